package com.sellarel.api.obj.lsnetwork;

/**
 * A misc charge on a job.
 */
public class LSNMiscCharge {
}
