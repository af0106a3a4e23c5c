/*
 * Asks the package manager for every activity that handles a view intent on a bare UPI pay link.
 * It renders each one's icon to a PNG, encodes that as Base64 text, and passes the list to the
 * callback. Everything, the callback included, runs synchronously on the caller's thread, and an
 * empty list is passed when nothing matches.
 */
package com.cashfree.pg.core.api.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Finds the installed apps that pay a upi://pay link.
 */
public final class CFUPIUtil {

    public interface UPIAppsCallback {
        void onUPIApps(ArrayList<CFUPIApp> apps);
    }

    public static void findUpiApps(Context context, UPIAppsCallback callback) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay"));
        ArrayList<CFUPIApp> apps = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            Drawable icon = info.loadIcon(packageManager);
            // Drawables without an intrinsic size report -1, and createBitmap rejects non-positive
            // sizes, so each side is held at 1 pixel or more.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()), Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            icon.draw(new Canvas(bitmap));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            apps.add(new CFUPIApp(info.activityInfo.packageName, info.loadLabel(packageManager).toString(),
                    Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)));
        }
        callback.onUPIApps(apps);
    }
}
