/*
 * Feeds PaymentResponse objects to the activity's paymentCallback through handlers run by
 * TaskRunnable, then checks what the screen does with each. A web URL loads into paymentDialog,
 * and a upi URL starts a VIEW activity. An error response publishes events, marks input fields and
 * logs analytics rows; it also clears or keeps TXN_ID and may finish the activity. Each run idles
 * the main looper before the assertions.
 */
package com.cashfree.pg.ui.hidden.checkout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.payment.dispatch.*;
import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.utils.*;
import com.cashfree.pg.core.hidden.payment.handler.*;
import com.cashfree.pg.core.hidden.payment.model.response.PaymentResponse;
import com.cashfree.pg.ui.R;
import com.google.android.material.textfield.TextInputLayout;
import events.EventPublisherHolder;
import java.util.concurrent.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PaymentResultTest {

    CashfreeNativeCheckoutActivity a;

    void start() {
        a = Robolectric.buildActivity(CashfreeNativeCheckoutActivity.class, new Intent().putExtra("orderId", "o1")).setup().get();
    }

    void pay(int t, String url, CFErrorResponse err) {
        var c = a.paymentCallback;
        // Job numbers 5, 6 and 7 pick the card, pay-later and subscription UPI-intent handlers;
        // any other number, 8 in these tests, picks the UPI-intent handler.
        Object h = t == 5 ? new CFCardPaymentHandler(a, c) : t == 6 ? new CFPayLaterPaymentHandler(a, c)
                : t == 7 ? new CFSubsUpiIntentPaymentHandler(a, c) : new CFUpiIntentPaymentHandler(a, c);
        new TaskRunnable(t, h, new PaymentResponse(url, err)).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String url() {
        return shadowOf(a.paymentDialog.webView).getLastLoadedUrl();
    }

    @Test
    public void webResponseShowsDialog() {
        start();
        pay(5, "https://a", null);
        var first = a.paymentDialog;
        assertFalse(a.loader.isShown());
        assertEquals("https://a", url());
        pay(6, "https://b", null);
        // A second web response dismisses the first dialog and shows a new one.
        assertFalse(first.isShowing());
        assertTrue(a.paymentDialog.isShowing());
        assertEquals("https://b", url());
        a.finish();
        // After finish a response still loads its URL, but the dialog is not shown.
        pay(5, "https://c", null);
        assertEquals("https://c", url());
        assertFalse(a.paymentDialog.isShowing());
    }

    @Test
    public void upiIntentResponseOpensApp() {
        start();
        for (int t = 7; t <= 8; t++) {
            pay(t, "upi://pay?t=" + t, null);
            var i = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertEquals("upi://pay?t=" + t, i.getDataString());
        }
    }

    @Test
    public void errorResponseByCode() throws Exception {
        AnalyticsUtil.repository = null;
        int[] f = {R.id.upiIdInputLayout, R.id.phoneInputLayout, R.id.cardHolderInputLayout, R.id.cardNumberInputLayout};
        // code, field (f[i - 1]) with the error, status, TXN_ID kept
        String[] rows = {"UPI_ID_INVALID 1 cancelled t1", "PHONE_INELIGIBLE 2 cancelled", "PAYMENT_FAILED 0 failed",
                "CARD_HOLDER_NAME_INVALID 3 cancelled", "card_number_invalid 4 cancelled", "USER_DROPPED 0 cancelled",
                "PAYMENT_CANCELLED 0 cancelled", "UNKNOWN 0 failed", "NEW_CODE 0 failed"};
        // Each expected string is built in order. Failed codes, including unknown ones, first get
        // publisher event 2 for order o1 carrying the same error object. A field index means that
        // layout shows an error and a row named processing_error, after its first 16 characters,
        // is logged with the code. Every code then logs an ended row with its status, followed by
        // the TXN_ID left and the finishing flag. For example, UPI_ID_INVALID gives "1
        // processing_errorUPI_ID_INVALID endedcancelled t1 false".
        for (int r = 0; r < rows.length; r++) {
            var x = rows[r].split(" ");
            start();
            a.selectedPaymentOption = QuickCheckoutOption.fromJSON(new JSONObject("{paymentMode:UPI_INTENT,name:gpay}"));
            // TXN_ID is set to t1 before each run so the result shows whether the code cleared it;
            // only UPI_ID_INVALID keeps it.
            CFPersistence.getInstance().store.putString("TXN_ID", "t1");
            var err = new CFErrorResponse(x[0], "m");
            var seen = new StringBuilder();
            EventPublisherHolder.publisher.subscribe(e -> seen.append(e.type + e.orderId + (e.error == err) + " "));
            // 5 + r % 4 cycles the rows through job numbers 5 to 8, so the codes pass through
            // different handlers and the outcome must not depend on the handler.
            pay(5 + r % 4, "upi://x", err);
            // The publisher is static, so its subscribers are cleared before the next run adds its
            // own.
            EventPublisherHolder.publisher.subscribers.clear();
            for (int i = 0; i < 4; i++) if (((TextInputLayout) a.findViewById(f[i])).getError() != null) seen.append(i + 1);
            var done = new CountDownLatch(1);
            // A marker task queued on the repository's executor after the run is awaited for up to
            // 9 seconds before the database is read.
            AnalyticsUtil.repository.executor.execute(done::countDown);
            assertTrue(done.await(9, TimeUnit.SECONDS));
            var db = AnalyticsUtil.repository.dbHelper.getWritableDatabase();
            try (var c = db.rawQuery("SELECT name, extra_params FROM USER_EVENT ORDER BY rowid", null)) {
                while (c.moveToNext()) {
                    var p = new JSONObject(c.getString(1));
                    seen.append(" " + c.getString(0).substring(16) + p.optString("payment_attempt_status") + p.optString("error_code"));
                }
            }
            // Rows are deleted so the next run reads only its own.
            db.delete("USER_EVENT", null, null);
            seen.append(" " + CFPersistence.getInstance().store.getString("TXN_ID") + " " + a.isFinishing());
            assertEquals(x[0], (x[2].equals("failed") ? "2o1true " : "") + (x[1].equals("0") ? "" : x[1] + " processing_error" + x[0])
                    + " ended" + x[2] + " " + (x.length > 3 ? x[3] : "") + " " + x[2].equals("failed"), seen.toString());
        }
    }
}
