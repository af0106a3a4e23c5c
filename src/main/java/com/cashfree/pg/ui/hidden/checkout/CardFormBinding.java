/*
 * Holds the card holder and card number input layouts found in the checkout layout; both
 * references are final and set once.
 */
package com.cashfree.pg.ui.hidden.checkout;

import com.google.android.material.textfield.TextInputLayout;

public final class CardFormBinding {

    public final TextInputLayout cardHolderInputLayout;
    public final TextInputLayout cardNumberInputLayout;

    public CardFormBinding(TextInputLayout cardHolderInputLayout, TextInputLayout cardNumberInputLayout) {
        this.cardHolderInputLayout = cardHolderInputLayout;
        this.cardNumberInputLayout = cardNumberInputLayout;
    }
}
