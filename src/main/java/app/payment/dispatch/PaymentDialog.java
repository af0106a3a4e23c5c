/*
 * Builds a dialog whose whole content is one WebView, created and loaded with the url inside the
 * constructor. The activity passed as owner becomes the dialog's owner activity.
 */
package app.payment.dispatch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

import com.cashfree.pg.ui.api.CFTheme;

/**
 * Shows a web payment page; the theme's colour paints its background.
 */
public final class PaymentDialog extends Dialog {

    public final WebView webView;

    public PaymentDialog(Context context, String url, CFTheme theme, Activity owner) {
        super(context);
        setOwnerActivity(owner);
        webView = new WebView(context);
        webView.setBackgroundColor(theme.primaryColor);
        webView.loadUrl(url);
        setContentView(webView);
    }
}
