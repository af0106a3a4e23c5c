/*
 * Builds one row per saved card inside a vertical LinearLayout and attaches it to the given parent
 * during construction. A Delete tap opens a confirmation dialog, and its positive button runs a
 * CheckoutUiTask with the card's instrument id. Rows are added in list order, so a row's index
 * equals its card's position, and Observable.notifyRemoved removes a row by that index.
 */
package cards;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cashfree.pg.core.api.card.vault.SavedCardsResponse;
import com.cashfree.pg.ui.api.CFTheme;
import com.cashfree.pg.ui.hidden.checkout.ActivityTagPair;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.cashfree.pg.ui.hidden.checkout.CheckoutUiTask;

import java.util.List;

/**
 * The saved cards list: one row per card, with its text and a Delete button.
 */
public final class SavedCardsAdapter {

    public static final String TAG = "SavedCards";

    /**
     * The caller's own list, not a copy. Each element must be a SavedCardsResponse.SavedCards, or
     * the cast in the constructor throws.
     */
    public final List savedCards;
    public final LinearLayout savedCardsView;
    public final ListAdapter listAdapter = new ListAdapter();

    public SavedCardsAdapter(ViewGroup parent, List savedCards, CashfreeNativeCheckoutActivity activity, CFTheme theme) {
        this.savedCards = savedCards;
        savedCardsView = new LinearLayout(activity);
        savedCardsView.setOrientation(LinearLayout.VERTICAL);
        for (Object item : savedCards) {
            SavedCardsResponse.SavedCards card = (SavedCardsResponse.SavedCards) item;
            LinearLayout row = new LinearLayout(activity);
            TextView text = new TextView(activity);
            text.setText(card.getInstrumentDisplay());
            text.setTextColor(theme.primaryColor);
            row.addView(text);
            Button delete = new Button(activity);
            delete.setText("Delete");
            // The new dialog replaces any earlier one in activity.savedCardDeleteDialog. The
            // lambda captures this iteration's card, so each button acts on its own card.
            delete.setOnClickListener(v -> activity.savedCardDeleteDialog = new AlertDialog.Builder(activity)
                    .setMessage("Delete this card?")
                    .setPositiveButton("Delete", (dialog, which) ->
                            new CheckoutUiTask(4, new ActivityTagPair(activity, TAG), card.getInstrumentID()).run())
                    .setNegativeButton("Cancel", null)
                    .show());
            row.addView(delete);
            savedCardsView.addView(row);
        }
        parent.addView(savedCardsView);
    }

    public final class ListAdapter {
        public final Observable observable = new Observable();
    }

    public final class Observable {
        /** Removes the row of the card that was at this position. */
        public void notifyRemoved(int position) {
            // Removes only the view and leaves savedCards unchanged. The matching list entry must
            // be dropped as well, or later row indices and list positions drift apart.
            savedCardsView.removeViewAt(position);
        }
    }
}
