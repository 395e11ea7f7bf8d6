package com.sellarel.api.obj.lsnetwork;

/**
 * An account requirement of a job.
 */
public class LSNAcctReq {
}
