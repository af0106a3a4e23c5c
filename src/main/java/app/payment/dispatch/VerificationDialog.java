/*
 * A plain dialog that only carries a listener. The listener is fixed at construction, and this
 * class itself never calls it.
 */
package app.payment.dispatch;

import android.app.Dialog;
import android.content.Context;

/** The dialog shown while a payment is verified; its listener hears of the verified order. */
public final class VerificationDialog extends Dialog {

    public interface Listener {
        void onPVVerified(String orderId);
    }

    public final Listener listener;

    public VerificationDialog(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }
}
