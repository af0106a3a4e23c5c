package com.cashfree.pg.ui.hidden.checkout;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.security.Security;

import keystore.AndroidKeyStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start on its Robolectric host: the host registers the device keystore and one UPI
 * app, launches the checkout screen and prints the views on it.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutLauncherTest {

    @Test
    public void startsCheckoutScreen() {
        // Removing before adding makes this new provider the one registered under AndroidKeyStore.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new AndroidKeyStoreProvider());
        ResolveInfo upiApp = new ResolveInfo();
        upiApp.activityInfo = new ActivityInfo();
        upiApp.activityInfo.packageName = "com.example.upipay";
        upiApp.activityInfo.name = "com.example.upipay.PayActivity";
        upiApp.nonLocalizedLabel = "UPI Pay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay")), upiApp);

        CashfreeNativeCheckoutActivity activity = Robolectric.buildActivity(CashfreeNativeCheckoutActivity.class).setup().get();
        // Idling runs the work the activity posted to the main thread before the tree is read.
        shadowOf(Looper.getMainLooper()).idle();

        StringBuilder screen = new StringBuilder();
        print(activity.findViewById(android.R.id.content), screen);
        System.out.print(screen);
        // Each fragment may match anywhere in the dump; only the last one also requires its view
        // to be shown with the text UPI Pay.
        for (String shown : new String[]{"loader ProgressBar", "upiIdInputLayout TextInputLayout", "phoneInputLayout",
                "cardHolderInputLayout", "cardNumberInputLayout", "svItemTitle TextView \"UPI Pay\" shown"}) {
            assertTrue(shown, screen.indexOf(shown) >= 0);
        }
    }

    private static void print(View view, StringBuilder out) {
        // A view with no id prints as a dash.
        String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
        out.append(id).append(' ').append(view.getClass().getSimpleName());
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append(view.isShown() ? " shown\n" : " hidden\n");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
