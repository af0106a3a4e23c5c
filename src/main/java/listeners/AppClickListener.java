/*
 * Handles a tap on a UPI app card: with kind 1 it walks every card in the binding and leaves
 * checked only the card whose tag equals the tapped app's id.
 */
package listeners;

import android.view.View;

import com.cashfree.pg.core.api.utils.CFUPIApp;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import upiform.UpiFormBinding;

/**
 * A click on a UPI app's card, chosen by kind: 1 checks the tapped app's card and unchecks the
 * others.
 */
public final class AppClickListener implements View.OnClickListener {

    public final UpiFormBinding binding;
    public final CFUPIApp app;
    public final List<CFUPIApp> apps;
    public final int kind;

    public AppClickListener(UpiFormBinding binding, CFUPIApp app, List<CFUPIApp> apps, int kind) {
        this.binding = binding;
        this.app = app;
        this.apps = apps;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            for (MaterialCardView card : binding.appViews) {
                // Cards with no tag, or with another app's id as tag, are unchecked; if no tag
                // matches, every card ends up unchecked.
                card.setChecked(app.appId.equals(card.getTag()));
            }
        }
    }
}
