package com.sellarel.api.obj.lsnetwork;

/**
 * An address of a job.
 */
public class LSNAddress {
}
