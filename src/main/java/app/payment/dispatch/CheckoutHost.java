/*
 * A mutable slot for the dialog, which stays null until something assigns it.
 */
package app.payment.dispatch;

/** Holds the verification dialog that is open while a payment is verified. */
public final class CheckoutHost {

    public VerificationDialog dialog;
}
