/*
 * Bundles a checkout activity with a string tag so both can travel as one task target.
 */
package com.cashfree.pg.ui.hidden.checkout;

public final class ActivityTagPair {

    public final CashfreeNativeCheckoutActivity activity;
    public final String tag;

    public ActivityTagPair(CashfreeNativeCheckoutActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }
}
