/*
 * Passes true for opensApp, so a url goes to an external app rather than to the callback.
 */
package com.cashfree.pg.core.hidden.payment.handler;

import android.app.Activity;

/** Handles the response to a UPI intent payment. */
public final class CFUpiIntentPaymentHandler extends CFPaymentHandler {

    public CFUpiIntentPaymentHandler(Activity activity, CFPaymentCallback callback) {
        super(activity, callback, true);
    }
}
