/*
 * Passes false for opensApp, so a url reaches callback.onWebPayment rather than another app.
 */
package com.cashfree.pg.core.hidden.payment.handler;

import android.app.Activity;

/** Handles the response to a pay later payment. */
public final class CFPayLaterPaymentHandler extends CFPaymentHandler {

    public CFPayLaterPaymentHandler(Activity activity, CFPaymentCallback callback) {
        super(activity, callback, false);
    }
}
