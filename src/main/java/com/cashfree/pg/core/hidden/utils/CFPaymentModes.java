/*
 * Six payment mode constants, with no fields or methods.
 */
package com.cashfree.pg.core.hidden.utils;

public enum CFPaymentModes {
    UPI, EMI, NB, WALLET, PAY_LATER, CARD
}
