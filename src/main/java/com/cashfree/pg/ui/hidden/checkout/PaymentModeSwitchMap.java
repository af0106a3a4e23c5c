/*
 * Holds two int lookup tables that are filled once when the class loads. The first maps each
 * listed CFPaymentModes constant, by ordinal, to a case number from 1 to 6, so a switch can use
 * fixed numbers; modes not listed keep 0. The second, errorTypes, maps fixed slots to 1 to 6, and
 * its size is taken from ErrorClassifier.valuesOf(8).length.
 */
package com.cashfree.pg.ui.hidden.checkout;

import com.cashfree.pg.core.hidden.utils.CFPaymentModes;

import errortypes.ErrorClassifier;

public abstract class PaymentModeSwitchMap {

    public static final int[] $SwitchMap$com$cashfree$pg$core$hidden$utils$CFPaymentModes = new int[CFPaymentModes.values().length];
    public static final int[] errorTypes;

    static {
        // Each write sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError that skips only that one slot.
        try {
            $SwitchMap$com$cashfree$pg$core$hidden$utils$CFPaymentModes[CFPaymentModes.UPI.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$com$cashfree$pg$core$hidden$utils$CFPaymentModes[CFPaymentModes.EMI.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$com$cashfree$pg$core$hidden$utils$CFPaymentModes[CFPaymentModes.NB.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$com$cashfree$pg$core$hidden$utils$CFPaymentModes[CFPaymentModes.WALLET.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$com$cashfree$pg$core$hidden$utils$CFPaymentModes[CFPaymentModes.PAY_LATER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$com$cashfree$pg$core$hidden$utils$CFPaymentModes[CFPaymentModes.CARD.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}

        // Indexes 0, 1, 3, 4, 5 and 6 are written, so the array needs at least seven slots; slot 2
        // and any slot beyond 6 stay 0.
        errorTypes = new int[ErrorClassifier.valuesOf(8).length];
        try {
            errorTypes[0] = 1;
        } catch (NoSuchFieldError ignored) {}

        try {
            errorTypes[3] = 2;
        } catch (NoSuchFieldError ignored) {}

        try {
            errorTypes[4] = 3;
        } catch (NoSuchFieldError ignored) {}

        try {
            errorTypes[1] = 4;
        } catch (NoSuchFieldError ignored) {}

        try {
            errorTypes[6] = 5;
        } catch (NoSuchFieldError ignored) {}

        try {
            errorTypes[5] = 6;
        } catch (NoSuchFieldError ignored) {}
    }
}
