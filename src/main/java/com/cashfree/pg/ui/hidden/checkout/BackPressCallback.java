/*
 * Forwards each back press it receives to the checkout activity's handleBackPressed, so the
 * activity decides how back is handled.
 */
package com.cashfree.pg.ui.hidden.checkout;

import backpress.BackCallback;

public final class BackPressCallback extends BackCallback {

    public final CashfreeNativeCheckoutActivity activity;

    public BackPressCallback(CashfreeNativeCheckoutActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        this.activity.handleBackPressed();
    }
}
