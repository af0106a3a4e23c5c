/*
 * Wraps one CFSession in a final field; the order id is reached through cfSession.
 */
package com.cashfree.pg.ui.api;

import com.cashfree.pg.core.api.CFSession;

/** A checkout payment of one session. */
public final class CFDropCheckoutPayment {

    public final CFSession cfSession;

    public CFDropCheckoutPayment(CFSession cfSession) {
        this.cfSession = cfSession;
    }
}
