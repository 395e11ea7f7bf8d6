package com.sellarel.api.obj.lsnetwork;

/**
 * A job's payment.
 */
public class LSNPayment {
}
