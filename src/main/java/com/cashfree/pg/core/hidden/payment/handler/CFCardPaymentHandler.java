/*
 * Passes false for opensApp, so a returned url goes to the callback's onWebPayment.
 */
package com.cashfree.pg.core.hidden.payment.handler;

import android.app.Activity;

/** Handles the response to a card payment. */
public final class CFCardPaymentHandler extends CFPaymentHandler {

    public CFCardPaymentHandler(Activity activity, CFPaymentCallback callback) {
        super(activity, callback, false);
    }
}
