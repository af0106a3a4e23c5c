package com.cashfree.pg.ui.hidden.checkout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.cashfree.pg.core.api.card.vault.SavedCardsResponse;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SavedCardsTest {

    CashfreeNativeCheckoutActivity a;

    ViewGroup list(String json) throws Exception {
        a = Robolectric.buildActivity(CashfreeNativeCheckoutActivity.class).setup().get();
        SavedCardsResponse r = new SavedCardsResponse();
        r.fromJSONObject(new JSONObject("{savedCards:[" + json + "]}"));
        new CheckoutUiTask(3, a, r).run();
        return a.savedCardsAdapter.savedCardsView;
    }

    String row(ViewGroup v, int i) {
        return ((TextView) ((ViewGroup) v.getChildAt(i)).getChildAt(0)).getText().toString();
    }

    @Test
    public void responseShowsOneRowPerCardOnce() throws Exception {
        ViewGroup v = list("{instrument_id:'a',instrument_display:'VISA 1111'},{instrument_id:'b',instrument_display:'MC 2222'}");
        assertSame(a.contentLayout, v.getParent());
        assertEquals(2, v.getChildCount());
        assertEquals("VISA 1111", row(v, 0));
        assertEquals("MC 2222", row(v, 1));
        int shown = a.contentLayout.getChildCount();
        SavedCardsResponse later = new SavedCardsResponse();
        later.fromJSONObject(new JSONObject("{savedCards:[{instrument_id:'c'}]}"));
        new CheckoutUiTask(3, a, later).run();
        assertSame(v, a.savedCardsAdapter.savedCardsView);
        assertEquals(shown, a.contentLayout.getChildCount());
        assertEquals(2, v.getChildCount());
    }

    void delete(ViewGroup v, int i) {
        ((ViewGroup) v.getChildAt(i)).getChildAt(1).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
    }

    @Test
    public void confirmedDeleteRemovesThatCard() throws Exception {
        ViewGroup v = list("{instrument_id:'a',instrument_display:'A'},{instrument_id:'b',instrument_display:'B'},{instrument_id:'c',instrument_display:'C'}");
        delete(v, 1);
        assertEquals(2, v.getChildCount());
        assertEquals("C", row(v, 1));
        assertEquals(2, a.savedCardsAdapter.savedCards.size());
        new CheckoutUiTask(4, new ActivityTagPair(a, "t"), "nope").run();
        assertEquals(2, v.getChildCount());
        assertEquals(2, a.savedCardsAdapter.savedCards.size());
        assertEquals(View.VISIBLE, v.getVisibility());
        delete(v, 1);
        delete(v, 0);
        assertEquals(0, a.savedCardsAdapter.savedCards.size());
        assertEquals(View.GONE, v.getVisibility());
    }
}
