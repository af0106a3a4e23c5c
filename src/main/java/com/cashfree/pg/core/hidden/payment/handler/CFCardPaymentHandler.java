package com.cashfree.pg.core.hidden.payment.handler;

import android.app.Activity;

import com.cashfree.pg.core.hidden.payment.model.response.PaymentResponse;

/** Handles the response to a card payment. */
public final class CFCardPaymentHandler extends CFPaymentHandler {

    public CFCardPaymentHandler(Activity activity, CFPaymentCallback callback) {
        super(activity, callback, false);
    }

    public static void a(CFCardPaymentHandler self, PaymentResponse response) {
        handle(self, response);
    }
}
