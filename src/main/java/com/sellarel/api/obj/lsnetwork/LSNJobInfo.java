package com.sellarel.api.obj.lsnetwork;

/**
 * A job's state.
 */
public class LSNJobInfo {
}
