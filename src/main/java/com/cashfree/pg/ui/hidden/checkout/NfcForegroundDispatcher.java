/*
 * Gathers what NFC foreground dispatch needs for one activity. It holds the device's default NFC
 * adapter, which is null where the device has no NFC, three intent filters for tag, tech and NDEF
 * discovery, and a PendingIntent that reopens the same activity class.
 */
package com.cashfree.pg.ui.hidden.checkout;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.os.Build;

public final class NfcForegroundDispatcher {

    public final Activity activity;
    public final NfcAdapter adapter;

    public static final IntentFilter[] techFilters = new IntentFilter[]{
            new IntentFilter("android.nfc.action.TECH_DISCOVERED"),
            new IntentFilter("android.nfc.action.TAG_DISCOVERED"),
            new IntentFilter("android.nfc.action.NDEF_DISCOVERED")
    };
    public PendingIntent pendingIntent = null;

    public NfcForegroundDispatcher(Activity activity) {
        this.activity = activity;
        this.adapter = NfcAdapter.getDefaultAdapter(activity);

        // From Android 12 (S), a PendingIntent must state its mutability, and FLAG_MUTABLE lets
        // the system add tag extras. FLAG_ACTIVITY_SINGLE_TOP delivers the intent to the top
        // instance instead of starting a new one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            this.pendingIntent = PendingIntent.getActivity(activity, 0,
                    new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        } else {
            this.pendingIntent = PendingIntent.getActivity(activity, 0,
                    new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                    PendingIntent.FLAG_MUTABLE);
        }
    }
}
