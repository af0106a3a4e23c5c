/*
 * Holds only an immutable order id, set by the constructor.
 */
package com.cashfree.pg.core.api;

/** A payment session of one order. */
public final class CFSession {

    public final String orderId;

    public CFSession(String orderId) {
        this.orderId = orderId;
    }
}
