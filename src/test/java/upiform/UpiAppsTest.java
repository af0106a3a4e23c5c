package upiform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.*;
import app.payment.dispatch.TaskRunnable;
import com.cashfree.pg.core.api.utils.*;
import com.cashfree.pg.core.api.view.CFNetworkImageView;
import com.cashfree.pg.ui.R;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import font.FontCallback;
import imagestore.ImageCacheStore;
import java.io.ByteArrayOutputStream;
import java.security.Security;
import java.util.ArrayList;
import keystore.AndroidKeyStoreProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
public class UpiAppsTest {
    Context ctx = RuntimeEnvironment.getApplication();

    static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void findsInstalledUpiApps() {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = ri.activityInfo.name = "u.pay";
        ri.nonLocalizedLabel = "U Pay";
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay")), ri);
        ArrayList<CFUPIApp> apps = new ArrayList<>();
        new TaskRunnable(23, ctx, (CFUPIUtil.UPIAppsCallback) apps::addAll).run();
        CFUPIApp a = apps.get(0);
        assertEquals("u.pay U Pay \u0089PNG", a.appId + " " + a.displayName + " "
                + new String(Base64.decode(a.base64Icon, 0), 0, 4, java.nio.charset.StandardCharsets.ISO_8859_1));
    }

    @Test
    public void gridShowsSixCardsCachesIconsAndChecksTapped() throws Exception {
        Security.addProvider(new AndroidKeyStoreProvider());
        UpiFormBinding b = Robolectric.buildActivity(CashfreeNativeCheckoutActivity.class).setup().get().upiFormBinding;
        shadowOf(Looper.getMainLooper()).idle();
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        ArrayList<CFUPIApp> apps = new ArrayList<>();
        for (int i = 0; i < 7; i++) apps.add(new CFUPIApp("a" + i, "App" + i, i == 1 ? "AAAA" : Base64.encodeToString(png(), 2)));
        new TaskRunnable(1, b, apps).run();
        ImageCacheStore store = imagecache.ImageCacheManager.instance.store;
        store.executor.submit(() -> {}).get();
        assertEquals(6, b.appsGrid.getChildCount());
        for (int i = 0; i < 7; i++) {
            ImageCacheStore.Entry e = store.entries.get("upi:/a" + i);
            assertEquals(i != 1 && i < 6, e != null);
            if (i < 6) {
                assertEquals("App" + i, ((TextView) b.appsGrid.getChildAt(i).findViewById(R.id.svItemTitle)).getText());
                assertEquals(e != null, ((ImageView) b.appsGrid.getChildAt(i).findViewById(R.id.svItemIcon)).getDrawable() != null);
            }
            if (e != null) assertEquals(System.currentTimeMillis() / 1000, e.timestamp, 2);
        }
        b.appViews.get(2).performClick();
        b.appViews.get(4).performClick();
        for (int i = 0; i < 6; i++) assertEquals(i == 4, b.appViews.get(i).isChecked());
    }

    @Test
    public void networkImageShowsDownloadedBytes() {
        CFNetworkImageView v = new CFNetworkImageView(ctx, null);
        new TaskRunnable(99, v, png()).run();
        assertEquals(3, ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void fontCallbackAppliesTypeface() {
        TextView t = new TextView(ctx);
        new TaskRunnable(2, new FontCallback(t), Typeface.MONOSPACE).run();
        assertSame(Typeface.MONOSPACE, t.getTypeface());
    }
}
