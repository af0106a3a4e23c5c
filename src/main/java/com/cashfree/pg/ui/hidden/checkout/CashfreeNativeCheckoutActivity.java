/*
 * Sets up the checkout screen. It binds the form views, points the persistence and analytics
 * singletons at this context, and installs back-press routing. When the device has an NFC adapter,
 * it also registers a receiver for the adapter's state changes. Work that needs onCreate to have
 * finished is posted to the main looper. Back presses go through backDispatcher, and a payment
 * failure runs a CheckoutUiTask before the activity finishes.
 */
package com.cashfree.pg.ui.hidden.checkout;

import android.app.Dialog;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.M;

import app.payment.dispatch.PaymentDialog;
import app.payment.dispatch.TaskRunnable;

import backpress.BackDispatcher;

import cards.SavedCardsAdapter;

import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.api.utils.CFUPIUtil;
import com.cashfree.pg.ui.R;
import com.cashfree.pg.ui.api.CFTheme;

import upiform.UpiFormBinding;

/**
 * The checkout screen and the program's start.
 */
public final class CashfreeNativeCheckoutActivity extends M {

    public PaymentDialog paymentDialog;
    public CFTheme cfTheme;
    public UpiFormBinding upiFormBinding;
    public PhoneFormBinding phoneFormBinding;
    public CardFormBinding cardFormBinding;
    public QuickCheckoutOption selectedPaymentOption;
    public SavedCardsAdapter savedCardsAdapter;
    public ViewGroup contentLayout;
    public Dialog savedCardDeleteDialog;
    public View loader;
    /** Handed to the payment handlers; it brings their results back to this screen. */
    public final CheckoutPaymentCallback paymentCallback = new CheckoutPaymentCallback(this);
    public BackDispatcher backDispatcher;
    public NfcForegroundDispatcher nfcForegroundDispatcher;
    public SmsOtpReceiver nfcStateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, which would otherwise return null.
        setContentView(R.layout.activity_checkout);
        contentLayout = findViewById(R.id.contentLayout);
        loader = findViewById(R.id.loader);
        cfTheme = new CFTheme(getColor(R.color.cf_primary));
        upiFormBinding = new UpiFormBinding(contentLayout);
        phoneFormBinding = new PhoneFormBinding(findViewById(R.id.phoneInputLayout));
        cardFormBinding = new CardFormBinding(findViewById(R.id.cardHolderInputLayout), findViewById(R.id.cardNumberInputLayout));
        // Both singletons must have a context before any store write or addEvent call, since those
        // dereference what these calls set.
        CFPersistence.getInstance().setContext(this);
        AnalyticsUtil.setContext(this);

        Handler mainHandler = new Handler(Looper.getMainLooper());
        backDispatcher = new BackDispatcher();
        backDispatcher.addCallback(new BackPressCallback(this));
        // onCreate runs on the main thread, so this posted task runs only after onCreate returns.
        mainHandler.post(new TaskRunnable(9, this, backDispatcher));

        nfcForegroundDispatcher = new NfcForegroundDispatcher(this);
        // The receiver is registered only when there is an adapter, and onDestroy unregisters only
        // a non-null receiver, so the two calls always stay paired.
        if (nfcForegroundDispatcher.adapter != null) {
            nfcStateReceiver = new SmsOtpReceiver(this, nfcForegroundDispatcher.adapter);
            registerReceiver(nfcStateReceiver, new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED));
        }

        // The callback runs its TaskRunnable synchronously on whichever thread invokes it.
        CFUPIUtil.UPIAppsCallback appsCallback = apps -> new TaskRunnable(1, upiFormBinding, apps).run();
        mainHandler.post(new TaskRunnable(23, this, appsCallback));
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }

    public void handleBackPressed() {
        finish();
    }

    public void handleNfcStateChange(NfcAdapter adapter) {
        // Foreground dispatch is turned on only while NFC is enabled; a disabled adapter is left
        // untouched here.
        if (adapter.isEnabled()) {
            adapter.enableForegroundDispatch(this, nfcForegroundDispatcher.pendingIntent, NfcForegroundDispatcher.techFilters, null);
        }
    }

    public void onPaymentFailure(CFErrorResponse errorResponse) {
        // Runs before finish. The order id comes from the launching intent's orderId extra and is
        // null if that extra is absent.
        new CheckoutUiTask(getIntent().getStringExtra("orderId"), errorResponse).run();
        finish();
    }

    @Override
    protected void onDestroy() {
        if (nfcStateReceiver != null) {
            unregisterReceiver(nfcStateReceiver);
        }
        super.onDestroy();
    }
}
