/*
 * Four payment modes as plain constants, with no fields or methods.
 */
package com.cashfree.pg.core.api.state;

public enum PaymentMode {
    CARD, QR_CODE, UPI_COLLECT, UPI_INTENT
}
