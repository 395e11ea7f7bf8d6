package com.sellarel.api.obj.lsnetwork;

/**
 * A job's fare.
 */
public class LSNFare {
}
