/*
 * Runs CheckoutUiTask job 3 to render a SavedCardsResponse into the activity's saved-cards view
 * and job 4 to report a delete result; deletion itself goes through the confirm dialog. state
 * joins each row's first-child text, which is the upper-cased display, and then the ids the
 * adapter holds. So "ABab" means rows A and B with cards a and b.
 */
package com.cashfree.pg.ui.hidden.checkout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;
import com.cashfree.pg.core.api.card.vault.SavedCardsResponse;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SavedCardsTest {

    CashfreeNativeCheckoutActivity a = Robolectric.buildActivity(CashfreeNativeCheckoutActivity.class).setup().get();

    ViewGroup show(String... ids) throws Exception {
        String j = "";
        for (var id : ids) j += ",{instrument_id:" + id + ",instrument_display:" + id.toUpperCase() + "}";
        var r = new SavedCardsResponse();
        r.fromJSONObject(new JSONObject("{savedCards:[" + j.substring(1) + "]}"));
        new CheckoutUiTask(3, a, r).run();
        return a.savedCardsAdapter.savedCardsView;
    }

    // row texts + card ids
    String state(ViewGroup v) {
        String s = "";
        for (int i = 0; i < v.getChildCount(); i++) s += ((TextView) ((ViewGroup) v.getChildAt(i)).getChildAt(0)).getText();
        for (Object c : a.savedCardsAdapter.savedCards) s += ((SavedCardsResponse.SavedCards) c).getInstrumentID();
        return s;
    }

    @Test
    public void responseShowsRowPerCard() throws Exception {
        var v = show("a", "b");
        assertEquals("ABab", state(v));
        // A second response returns the same view and leaves the rows and cards already shown
        // unchanged; that view stays the last child of contentLayout.
        assertSame(v, show("c"));
        assertEquals("ABab", state(v));
        assertSame(v, a.contentLayout.getChildAt(a.contentLayout.getChildCount() - 1));
    }

    void delete(ViewGroup v, int row) {
        ((ViewGroup) v.getChildAt(row)).getChildAt(1).performClick();
        var d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        var main = shadowOf(Looper.getMainLooper());
        main.idle();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        main.runOneTask(); // the click only
        assertFalse(d.isShowing());
    }

    @Test
    public void confirmedDeleteRemovesCard() throws Exception {
        var v = show("a", "b", "c");
        delete(v, 1);
        assertEquals("ACac", state(v));
        // Job 4 with the reply nope leaves the rows, cards and visibility as they were.
        new CheckoutUiTask(4, new ActivityTagPair(a, "t"), "nope").run();
        assertEquals("ACac", state(v));
        assertEquals(View.VISIBLE, v.getVisibility());
        delete(v, 1);
        delete(v, 0);
        assertEquals("", state(v));
        // Removing the last card hides the list with GONE.
        assertEquals(View.GONE, v.getVisibility());
    }
}
