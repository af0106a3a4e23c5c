/*
 * A Runnable so that it can be posted to a Handler. It touches views, so it must run on the main
 * thread.
 */
package com.cashfree.pg.ui.hidden.checkout;

import android.view.View;

/**
 * A small UI action on the checkout screen, chosen by kind: 0 hides the loader.
 */
public final class CheckoutActivityTask implements Runnable {

    public final CashfreeNativeCheckoutActivity activity;
    public final int kind;

    public CheckoutActivityTask(CashfreeNativeCheckoutActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind does nothing.
        if (kind == 0) {
            activity.loader.setVisibility(View.GONE);
        }
    }
}
