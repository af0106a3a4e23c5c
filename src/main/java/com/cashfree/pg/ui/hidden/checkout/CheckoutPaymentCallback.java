/*
 * Both methods return as soon as they have posted, so a caller on any thread never waits for the
 * UI. The posted task carries 0 with the url or 1 with the error, together with this callback.
 */
package com.cashfree.pg.ui.hidden.checkout;

import android.os.Handler;
import android.os.Looper;

import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.hidden.payment.handler.CFPaymentCallback;

/**
 * The checkout screen's payment callback: each result is handed to CheckoutUiTask on the main
 * thread.
 */
public final class CheckoutPaymentCallback implements CFPaymentCallback {

    public final CashfreeNativeCheckoutActivity outerActivity;

    public CheckoutPaymentCallback(CashfreeNativeCheckoutActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onWebPayment(String url) {
        // A fresh Handler on the main looper is made for each call; tasks posted in order still
        // run in that order.
        new Handler(Looper.getMainLooper()).post(new CheckoutUiTask(0, this, url));
    }

    @Override
    public void onError(CFErrorResponse error) {
        new Handler(Looper.getMainLooper()).post(new CheckoutUiTask(1, this, error));
    }
}
