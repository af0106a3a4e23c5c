package com.cashfree.pg.core.hidden.payment.handler;

import android.app.Activity;

import com.cashfree.pg.core.hidden.payment.model.response.PaymentResponse;

/** Handles the response to a pay later payment. */
public final class CFPayLaterPaymentHandler extends CFPaymentHandler {

    public CFPayLaterPaymentHandler(Activity activity, CFPaymentCallback callback) {
        super(activity, callback, false);
    }

    public static void a(CFPayLaterPaymentHandler self, PaymentResponse response) {
        handle(self, response);
    }
}
