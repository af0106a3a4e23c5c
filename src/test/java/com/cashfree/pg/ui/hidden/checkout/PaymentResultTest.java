package com.cashfree.pg.ui.hidden.checkout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import app.payment.dispatch.PaymentDialog;
import app.payment.dispatch.TaskRunnable;
import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.hidden.payment.handler.*;
import com.cashfree.pg.core.hidden.payment.model.response.PaymentResponse;
import com.cashfree.pg.ui.R;
import com.google.android.material.textfield.TextInputLayout;
import events.EventPublisherHolder;
import events.PublishedEvent;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentResultTest {

    static CashfreeNativeCheckoutActivity start() {
        CashfreeNativeCheckoutActivity a = Robolectric.buildActivity(CashfreeNativeCheckoutActivity.class,
                new Intent().putExtra("orderId", "o1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static void pay(CashfreeNativeCheckoutActivity a, int t, String url, CFErrorResponse err) {
        CFPaymentCallback c = a.paymentCallback;
        Object h = t == 5 ? new CFCardPaymentHandler(a, c) : t == 6 ? new CFPayLaterPaymentHandler(a, c)
                : t == 7 ? new CFSubsUpiIntentPaymentHandler(a, c) : new CFUpiIntentPaymentHandler(a, c);
        new TaskRunnable(t, h, new PaymentResponse(url, err)).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void webResponseShowsDialogAndReplacesOpenOne() {
        CashfreeNativeCheckoutActivity a = start();
        pay(a, 5, "https://pay/1", null);
        PaymentDialog first = a.paymentDialog;
        assertEquals(View.GONE, a.loader.getVisibility());
        assertTrue(first.isShowing());
        assertEquals("https://pay/1", shadowOf(first.webView).getLastLoadedUrl());
        pay(a, 6, "https://pay/2", null);
        assertFalse(first.isShowing());
        assertTrue(a.paymentDialog.isShowing());
        assertEquals("https://pay/2", shadowOf(a.paymentDialog.webView).getLastLoadedUrl());
        a.finish();
        pay(a, 5, "https://pay/3", null);
        assertEquals("https://pay/3", shadowOf(a.paymentDialog.webView).getLastLoadedUrl());
        assertFalse(a.paymentDialog.isShowing());
    }

    @Test
    public void upiIntentResponseOpensApp() {
        CashfreeNativeCheckoutActivity a = start();
        for (int t = 7; t <= 8; t++) {
            pay(a, t, "upi://pay?t=" + t, null);
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertEquals("upi://pay?t=" + t, i.getDataString());
        }
        assertNull(a.paymentDialog);
    }

    @Test
    public void errorTypesDriveFieldEventsTxnAndFailure() throws Exception {
        AnalyticsUtil.repository = null;
        int u = R.id.upiIdInputLayout, p = R.id.phoneInputLayout, h = R.id.cardHolderInputLayout, n = R.id.cardNumberInputLayout;
        Object[][] rows = {{"UPI_ID_INVALID", u, "cancelled", "t1"}, {"PHONE_INELIGIBLE", p, "cancelled", ""},
                {"PAYMENT_FAILED", 0, "failed", ""}, {"CARD_HOLDER_NAME_INVALID", h, "cancelled", ""},
                {"card_number_invalid", n, "cancelled", ""}, {"USER_DROPPED", 0, "cancelled", ""},
                {"PAYMENT_CANCELLED", 0, "cancelled", ""}, {"UNKNOWN", 0, "failed", ""}, {"NEW_CODE", 0, "failed", ""}};
        for (int r = 0; r < rows.length; r++) {
            Object[] row = rows[r];
            CashfreeNativeCheckoutActivity a = start();
            a.selectedPaymentOption = new QuickCheckoutOption();
            a.selectedPaymentOption.paymentMode = PaymentMode.UPI_INTENT;
            a.selectedPaymentOption.name = "gpay";
            AnalyticsUtil.repository.dbHelper.getWritableDatabase().delete("USER_EVENT", null, null);
            CFPersistence.getInstance().store.putString("TXN_ID", "t1");
            List<PublishedEvent> got = new ArrayList<>();
            EventPublisherHolder.publisher.subscribe(got::add);
            CFErrorResponse err = new CFErrorResponse((String) row[0], "m");
            pay(a, 5 + r % 4, "upi://x", err);
            EventPublisherHolder.publisher.subscribers.clear();

            for (int f : new int[]{u, p, h, n}) {
                assertEquals(row[0], f == (int) row[1], ((TextInputLayout) a.findViewById(f)).getError() != null);
            }
            CountDownLatch done = new CountDownLatch(1);
            AnalyticsUtil.repository.executor.execute(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));
            StringBuilder ev = new StringBuilder();
            try (Cursor c = AnalyticsUtil.repository.dbHelper.getReadableDatabase()
                    .rawQuery("SELECT name, extra_params FROM USER_EVENT ORDER BY rowid", null)) {
                while (c.moveToNext()) {
                    JSONObject x = new JSONObject(c.getString(1));
                    ev.append(c.getString(0).substring(15)).append('/').append(x.optString("payment_attempt_status"))
                            .append(x.optString("error_code")).append(',');
                }
            }
            boolean failed = row[2].equals("failed");
            assertEquals((int) row[1] != 0 ? "processing_error/" + row[0] + ",ended/" + row[2] + "," : "ended/" + row[2] + ",", ev.toString());
            assertEquals(row[0], row[3], CFPersistence.getInstance().store.l("TXN_ID"));
            assertEquals(row[0], failed, a.isFinishing());
            assertEquals(row[0], failed ? 1 : 0, got.size());
            if (failed) {
                assertEquals(2, got.get(0).type);
                assertEquals("o1", got.get(0).orderId);
                assertSame(err, got.get(0).error);
            }
            assertNull(shadowOf(a).getNextStartedActivity());
            assertNull(a.paymentDialog);
        }
    }
}
