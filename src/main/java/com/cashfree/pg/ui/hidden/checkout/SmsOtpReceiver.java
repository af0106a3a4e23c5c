/*
 * Broadcast receiver with two modes chosen by constructor. Mode 0 passes every broadcast to the
 * checkout activity's NFC state handler along with the stored adapter. Mode 1 waits for the SMS
 * Retriever broadcast and unregisters itself. On a success status it sends either the first match
 * of a regex or the whole SMS text to a method channel as smscode.
 */
package com.cashfree.pg.ui.hidden.checkout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.BaseBundle;

import channel.MethodChannelHolder;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SmsOtpReceiver extends BroadcastReceiver {

    /**
     * 0 for NFC state forwarding and 1 for SMS code retrieval; data and reference change type with
     * it.
     */
    public final int caseId;
    public final Object data;
    public final Object reference;

    public SmsOtpReceiver(CashfreeNativeCheckoutActivity activity, NfcAdapter adapter) {
        this.caseId = 0;
        this.data = activity;
        this.reference = adapter;
    }

    public SmsOtpReceiver(WeakReference<MethodChannelHolder> reference, String data) {
        this.caseId = 1;
        this.reference = reference;
        this.data = data;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.caseId) {
            case 0: {
                CashfreeNativeCheckoutActivity activity = (CashfreeNativeCheckoutActivity) this.data;
                // Any broadcast this receiver gets triggers the handler, because the intent's
                // action is not checked in this mode.
                NfcAdapter nfcAdapter = (NfcAdapter) this.reference;
                activity.handleNfcStateChange(nfcAdapter);
                return;
            }

            default: {
                // Broadcasts with other actions are ignored and leave the receiver registered.
                if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                    WeakReference<MethodChannelHolder> weakMethodChannelHolder = (WeakReference<MethodChannelHolder>) this.reference;
                    // If the holder has been garbage-collected, nothing is sent and the receiver
                    // stays registered.
                    if (weakMethodChannelHolder.get() != null) {
                        // Unregistering before the message is read means this receiver handles at
                        // most one retrieved SMS.
                        weakMethodChannelHolder.get().context.unregisterReceiver(this);
                        BaseBundle extras = intent.getExtras();
                        if (extras != null) {
                            Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                            if (status != null) {
                                // Non-success statuses, such as a timeout, end handling without
                                // sending anything.
                                if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                                    String message = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                                    // data must be a valid regular expression; otherwise
                                    // Pattern.compile throws PatternSyntaxException out of
                                    // onReceive.
                                    Pattern pattern = Pattern.compile((String) this.data);
                                    if (message != null) {
                                        Matcher matcher = pattern.matcher(message);
                                        // find returns the first match anywhere in the text. With
                                        // pattern \d{6} and the message "Code 482913 for login",
                                        // smscode receives 482913; when nothing matches, the whole
                                        // message is sent instead.
                                        if (matcher.find()) {
                                            weakMethodChannelHolder.get().methodChannel.invokeMethod("smscode", matcher.group(0));
                                        } else {
                                            weakMethodChannelHolder.get().methodChannel.invokeMethod("smscode", message);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
