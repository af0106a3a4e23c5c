/*
 * Passes true for opensApp, so the returned url is opened through a view intent in another app.
 */
package com.cashfree.pg.core.hidden.payment.handler;

import android.app.Activity;

/** Handles the response to a subscription UPI intent payment. */
public final class CFSubsUpiIntentPaymentHandler extends CFPaymentHandler {

    public CFSubsUpiIntentPaymentHandler(Activity activity, CFPaymentCallback callback) {
        super(activity, callback, true);
    }
}
