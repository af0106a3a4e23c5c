/*
 * Drives PrefsCipherHolder, built over a target and an int kind, against the objects each test
 * sets up, and checks the calls it forwards and the state it leaves. Most tests use kind 0, while
 * kinds 15 and 16 handle window insets for AppBarLayout and CollapsingToolbarLayout. Menu tests
 * run the main looper by hand to time delayed tasks.
 */
package app.prefs;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import R.y0_2;
import i.L_2;
import m.F_2;
import m.f_2;
import m.g_2;
import m.k_2;
import m.m_2;
import m.o_2;
import m.y_2;
import n.j;
import n.k1_2;

@RunWith(RobolectricTestRunner.class)
public class PrefsCallbacksTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> calls = new ArrayList<>();

    @Test
    public void hoverPostsAndRemovesTheOpenTask() {
        g_2 popup = new g_2();
        m_2 menu = new m_2();
        m_2 next = new m_2();
        next.open = true;
        popup.h.add(new f_2(menu));
        popup.h.add(new f_2(next));
        o_2 item = new o_2();
        F_2 sub = new F_2(menu, item);
        PrefsCipherHolder holder = new PrefsCipherHolder(popup, 0);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());

        // c posts a message on popup.f with menu as its token.
        holder.c(menu, item);
        assertTrue(popup.f.hasMessages(0, menu));
        // At 199 ms the delayed task has not run yet, so next is still open.
        looper.idleFor(199, MILLISECONDS);
        assertTrue(next.open);
        // At 200 ms it runs: the other open entry, next, is closed and sub is opened.
        looper.idleFor(1, MILLISECONDS);
        assertFalse(next.open);
        assertTrue(sub.open);

        holder.c(menu, item);
        // i removes the pending message before it can run.
        holder.i(menu, item);
        assertFalse(popup.f.hasMessages(0, menu));

        m_2 other = new m_2();
        // other is not in popup.h, so nothing is posted for it.
        holder.c(other, item);
        assertFalse(popup.f.hasMessages(0, other));
    }

    @Test
    public void presenterCallbackClosesAndOpensSubmenus() {
        m_2 root = new m_2();
        root.open = true;
        F_2 sub = new F_2(root, new o_2());
        y_2 callback = new y_2() {
            public void a(m_2 menu, boolean all) { calls.add(menu); }
            public boolean e(m_2 menu) { return calls.add(menu); }
        };
        PrefsCipherHolder holder = new PrefsCipherHolder(new j(root, callback), 0);

        // a closes root and passes sub on to the callback.
        holder.a(sub, false);
        assertFalse(root.open);
        assertEquals(List.of(sub), calls);

        F_2 other = new F_2(new m_2(), new o_2());
        // e forwards other to the callback and returns its answer, which is true here.
        assertTrue(holder.e(other));
        assertEquals(List.of(sub, other), calls);
        assertFalse(holder.e(root));
    }

    @Test
    public void actionMenuViewPassesModeChangesAndItemClicks() {
        ActionMenuView view = new ActionMenuView(context);
        view.v = new k_2() {
            public void d(m_2 menu) { calls.add(menu); }
            public boolean g(m_2 menu, MenuItem item) { return false; }
        };
        PrefsCipherHolder holder = new PrefsCipherHolder(view, 0);
        m_2 menu = new m_2();
        // d is forwarded to the listener in view.v.
        holder.d(menu);
        assertEquals(List.of(menu), calls);

        MenuItem item = new RoboMenuItem(7);
        Window.Callback window = (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Window.Callback.class}, (proxy, method, args) -> calls.add(method.getName()));
        boolean[] hostTakes = {false};
        // The host listener logs host and returns hostTakes[0]; a false answer lets the item go on
        // to the window callback.
        Toolbar toolbar = new Toolbar(it -> calls.add("host") && hostTakes[0],
                new L_2(new L_2.Bar(new L_2.Wrapper(window))));
        // With view.A not yet set, g returns false.
        assertFalse(holder.g(menu, item));
        view.A = new k1_2(toolbar);
        calls.clear();
        assertTrue(holder.g(menu, item));
        // The host declines, so the window callback gets onMenuItemSelected.
        assertEquals(List.of("host", "onMenuItemSelected"), calls);
        hostTakes[0] = true;
        calls.clear();
        assertTrue(holder.g(menu, item));
        // The host takes the item, so the window callback is not reached.
        assertEquals(List.of("host"), calls);
    }

    @Test
    public void swipeDismissMovesFadesAndReports() {
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        behavior.b = calls::add;
        PrefsCipherHolder holder = new PrefsCipherHolder(behavior, 0);
        View view = new View(context);
        view.layout(0, 0, 100, 40);
        // A view 100 wide slides right by its width to left 100, fades to alpha 0, and is passed
        // to behavior.b.
        assertTrue(holder.b(view));
        assertEquals(100, view.getLeft());
        assertEquals(0f, view.getAlpha(), 0f);
        assertEquals(List.of(view), calls);

        View rtl = new View(context) {
            @Override
            public int getLayoutDirection() { return LAYOUT_DIRECTION_RTL; }
        };
        rtl.layout(0, 0, 100, 40);
        holder.b(rtl);
        // In right-to-left layout the same call moves the view left by 100, to -100.
        assertEquals(-100, rtl.getLeft());
        behavior.d = 1;
        holder.b(rtl);
        // With d set to 1 the direction flips, and the view moves right by 100, from -100 to 0.
        assertEquals(0, rtl.getLeft());
    }

    @Test
    public void insetsAreKeptByAppBarAndCollapsingToolbar() {
        y0_2 insets = new y0_2(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build());
        AppBarLayout bar = new AppBarLayout(context);
        bar.setFitsSystemWindows(true);
        bar.r = new ColorDrawable();
        // Kind 15 returns the insets unchanged and keeps them in bar.g; with bar.r set, the bar
        // also draws.
        assertSame(insets, new PrefsCipherHolder(bar, 15).k(bar, insets));
        assertSame(insets, bar.g);
        assertFalse(bar.willNotDraw());

        CollapsingToolbarLayout toolbar = new CollapsingToolbarLayout(context);
        toolbar.setFitsSystemWindows(true);
        y0_2 consumed = new PrefsCipherHolder(toolbar, 16).k(toolbar, insets);
        assertSame(insets, toolbar.y);
        // Kind 16 keeps the incoming insets in toolbar.y but returns consumed ones, so the top
        // inset of 24 becomes 0.
        assertEquals(0, consumed.a.a.getSystemWindowInsetTop());
    }
}
