package upiform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.*;
import android.graphics.*;
import android.util.Base64;
import android.widget.*;
import app.payment.dispatch.TaskRunnable;
import com.cashfree.pg.core.api.utils.*;
import com.cashfree.pg.ui.R;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class UpiAppsTest {
    android.content.Context ctx = RuntimeEnvironment.getApplication();
    ArrayList<CFUPIApp> apps = new ArrayList<>();

    static byte[] png() {
        var out = new ByteArrayOutputStream();
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void findsApps() throws Exception {
        var ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "u.pay";
        ri.nonLocalizedLabel = "U Pay";
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(android.content.Intent.parseUri("upi://pay", 0), ri);
        new TaskRunnable(23, ctx, (CFUPIUtil.UPIAppsCallback) apps::addAll).run();
        var a = apps.get(0);
        // Bytes 1 to 3 of the decoded icon spell PNG, so the icon is PNG-encoded.
        assertEquals("u.pay U Pay PNG", a.appId + " " + a.displayName + " " + new String(Base64.decode(a.base64Icon, 0), 1, 3));
    }

    @Test
    public void sixCards() throws Exception {
        java.security.Security.addProvider(new keystore.AndroidKeyStoreProvider());
        var b = Robolectric.buildActivity(com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity.class)
                .setup().get().upiFormBinding;
        // Undecodable data now decodes to null, so app a1, whose icon is AAAA, gets no drawable
        // and no cache entry.
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false);
        for (int i = 0; i < 7; i++) apps.add(new CFUPIApp("a" + i, "App" + i, i == 1 ? "AAAA" : Base64.encodeToString(png(), 0)));
        new TaskRunnable(1, b, apps).run();
        var store = imagecache.ImageCacheManager.instance.store;
        // An empty task submitted to the cache executor is awaited before the grid and cache are
        // read.
        store.executor.submit(() -> {}).get();
        // Seven apps are given, but the grid holds only six cards.
        assertEquals(6, b.appsGrid.getChildCount());
        for (int i = 0; i < 6; i++) {
            var card = b.appsGrid.getChildAt(i);
            assertEquals("App" + i, ((TextView) card.findViewById(R.id.svItemTitle)).getText());
            assertEquals(i != 1, ((ImageView) card.findViewById(R.id.svItemIcon)).getDrawable() != null);
            // Cache keys are upi:/ followed by the app id.
            assertEquals(i != 1, store.entries.containsKey("upi:/a" + i));
        }
        var e = store.entries.get("upi:/a0");
        // The cached bytes equal a fresh png(), and the timestamp is in seconds, within 2 of now.
        assertArrayEquals(png(), e.bytes);
        assertEquals(System.currentTimeMillis() / 1000, e.timestamp, 2);
        b.appViews.get(2).performClick();
        b.appViews.get(4).performClick();
        // Clicking card 4 after card 2 leaves only card 4 checked.
        for (int i = 0; i < 6; i++) assertEquals(i == 4, b.appViews.get(i).isChecked());
    }

    @Test
    public void networkImage() {
        var v = new com.cashfree.pg.core.api.view.CFNetworkImageView(ctx, null);
        new TaskRunnable(99, v, png()).run();
        // The 3 x 2 PNG gives a drawable 3 pixels wide.
        assertEquals(3, v.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void typeface() {
        var t = new TextView(ctx);
        new TaskRunnable(2, new font.FontCallback(t), Typeface.MONOSPACE).run();
        assertSame(Typeface.MONOSPACE, t.getTypeface());
    }
}
