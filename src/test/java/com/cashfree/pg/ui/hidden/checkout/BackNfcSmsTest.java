/*
 * Checks three behaviours of the checkout activity under Robolectric. Back finishes it, whether it
 * comes from the legacy call or the predictive-back dispatcher. An NFC adapter state broadcast
 * starts foreground dispatch only once the adapter is enabled. SmsOtpReceiver reports to the
 * method channel at most once per registration. send broadcasts and then idles the main looper, so
 * receivers have run before any assertion.
 */
package com.cashfree.pg.ui.hidden.checkout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.os.Looper;
import channel.MethodChannelHolder;
import com.google.android.gms.common.api.Status;
import io.flutter.plugin.common.MethodChannel;
import java.lang.ref.WeakReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowNfcAdapter;

@RunWith(RobolectricTestRunner.class)
public class BackNfcSmsTest {
    Application app = RuntimeEnvironment.getApplication();

    CashfreeNativeCheckoutActivity start() {
        return Robolectric.buildActivity(CashfreeNativeCheckoutActivity.class).setup().get();
    }

    void send(Intent i) {
        app.sendBroadcast(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backEndsScreen() {
        // the manifest's predictive-back opt-in, which aapt1 cannot compile
        app.getApplicationInfo().setEnableOnBackInvokedCallback(true);
        // a goes through onBackPressed and b through the top OnBackInvokedCallback, so both back
        // paths are covered.
        CashfreeNativeCheckoutActivity a = start(), b = start();
        a.onBackPressed();
        b.getWindow().getDecorView().getViewRootImpl().getOnBackInvokedDispatcher().getTopCallback().onBackInvoked();
        assertTrue(a.isFinishing() && b.isFinishing());
    }

    @Test
    public void nfcOnDispatches() {
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.nfc", true);
        NfcForegroundDispatcher d = start().nfcForegroundDispatcher;
        ShadowNfcAdapter nfc = shadowOf(d.adapter);
        Intent i = new Intent("android.nfc.action.ADAPTER_STATE_CHANGED");
        send(i);
        // The broadcast must not start dispatch while the adapter is disabled.
        assertNull(nfc.getIntent());
        nfc.setEnabled(true);
        send(i);
        // Once the adapter is enabled, the same broadcast hands over the dispatcher's own
        // PendingIntent and the shared static tech filters, as the same instances.
        assertSame(d.pendingIntent, nfc.getIntent());
        assertSame(NfcForegroundDispatcher.techFilters, nfc.getFilters());
    }

    @Test
    public void smsSendsCodeOnSuccessOnce() {
        MethodChannel ch = new MethodChannel();
        MethodChannelHolder h = new MethodChannelHolder(app, ch);
        String p = "com.google.android.gms.auth.api.phone.", act = p + "SMS_RETRIEVED";
        // A new receiver is registered for each message. Status 0 with a six-digit match sends the
        // match, status 0 without one sends the whole message, and status 16 sends nothing. Every
        // receiver unregisters itself, so none is left registered.
        for (Object[] c : new Object[][]{{0, "Code 123456."}, {0, "no code"}, {16, "Code 654321"}}) {
            app.registerReceiver(new SmsOtpReceiver(new WeakReference<>(h), "\\d{6}"),
                    new IntentFilter(act), Context.RECEIVER_EXPORTED);
            Intent i = new Intent(act).putExtra(p + "EXTRA_STATUS", new Status((int) c[0])).putExtra(p + "EXTRA_SMS_MESSAGE", (String) c[1]);
            send(i);
        }
        String s = "";
        for (Object[] m : ch.sent) s += m[0] + ":" + m[1] + ";";
        assertEquals("smscode:123456;smscode:no code;", s);
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }
}
