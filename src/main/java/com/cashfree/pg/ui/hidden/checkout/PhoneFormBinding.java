/*
 * Holds the phone input layout found by the checkout activity, fixed at construction.
 */
package com.cashfree.pg.ui.hidden.checkout;

import com.google.android.material.textfield.TextInputLayout;

public final class PhoneFormBinding {

    public final TextInputLayout phoneInputLayout;

    public PhoneFormBinding(TextInputLayout phoneInputLayout) {
        this.phoneInputLayout = phoneInputLayout;
    }
}
