/*
 * One colour int, fixed at construction; PaymentDialog and SavedCardsAdapter both read it.
 */
package com.cashfree.pg.ui.api;

/** The checkout's colours. */
public final class CFTheme {

    public final int primaryColor;

    public CFTheme(int primaryColor) {
        this.primaryColor = primaryColor;
    }
}
