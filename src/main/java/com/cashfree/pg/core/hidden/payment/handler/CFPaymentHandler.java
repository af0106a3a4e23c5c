/*
 * Subclasses only fix opensApp in their constructors; the static handleResponse then routes one
 * PaymentResponse according to that flag.
 */
package com.cashfree.pg.core.hidden.payment.handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cashfree.pg.core.hidden.payment.model.response.PaymentResponse;

/**
 * Hands a payment response on: an error to the callback, a url either to the callback's web
 * payment or, for the UPI apps, to the app that opens it.
 */
public abstract class CFPaymentHandler {

    public final Activity activity;
    public final CFPaymentCallback callback;
    public final boolean opensApp;

    protected CFPaymentHandler(Activity activity, CFPaymentCallback callback, boolean opensApp) {
        this.activity = activity;
        this.callback = callback;
        this.opensApp = opensApp;
    }

    public static void handleResponse(CFPaymentHandler self, PaymentResponse response) {
        // The error is checked first, so a response carrying both a url and an error reports only
        // the error.
        if (response.error != null) {
            self.callback.onError(response.error);
        } else if (self.opensApp) {
            // Hands the url to whichever app the system resolves for a view intent; the callback
            // hears nothing in this case.
            self.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.url)));
        } else {
            self.callback.onWebPayment(response.url);
        }
    }
}
