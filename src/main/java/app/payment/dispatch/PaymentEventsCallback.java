/*
 * One-method callback; the list is raw, so receivers must cast its elements.
 */
package app.payment.dispatch;

import java.util.List;

/** Receives the stored payment events. */
public interface PaymentEventsCallback {
    void onResult(List paymentEvents);
}
