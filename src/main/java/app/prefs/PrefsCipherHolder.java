/*
 * Adapts one held object to several callback and storage interfaces, with kind choosing the
 * behaviour where a method serves more than one target type. The storage constructors open either
 * a plain SharedPreferences file, whose keys and values pass through a reversible Base64 shuffle,
 * or an encrypted store built from an Android Keystore key and two keysets. The default mode
 * chooses between these from manifest meta-data and falls back to plain storage on failure. The
 * menu, swipe and inset methods forward events to their target.
 */
package app.prefs;

import R.a0_2;
import R.u_2;
import R.y0_2;

import S.p_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.SystemClock;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.crypto.tink.Aead;
import com.google.crypto.tink.DeterministicAead;

import i.L_2;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

import javax.crypto.KeyGenerator;

import m.F_2;
import m.k_2;
import m.m_2;
import m.o_2;
import m.y_2;

import n.I0_2;
import n.b0_2;
import n.j;
import n.k1_2;
import n.o1_2;

public class PrefsCipherHolder implements
        KeyValueStore
        , I0_2, y_2, k_2
        , b0_2, u_2
        , p_2
        , t2.a_2

{

    /**
     * Interface methods cast this to the type they expect without checking kind. Calling one on an
     * instance built for another target therefore fails with ClassCastException.
     */
    public final Object target;

    // selects which of the wrapped behaviours this instance provides
    public final int kind;

    public PrefsCipherHolder(final Map map) {
        this.kind = 0;
        this.target = map;
    }

    public PrefsCipherHolder(final EditText editText) {
        this.kind = 7;
        this.target = new B.h_2(editText);
    }

    public PrefsCipherHolder(TextView textView) {
        this.kind = 8;
        this.target = new j0.g_2(textView);
    }

    public PrefsCipherHolder(final Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    /**
     * Mode 5 opens the plain file and mode 6 the encrypted store. Any other mode stores a nested
     * holder of kind 6 or 5, while this.kind keeps the given mode.
     */
    public PrefsCipherHolder(final Context context, int mode, final String name) {
        try {

            this.kind = mode;
            switch (this.kind) {


                case 5:
                    this.target = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                    break;

                case 6:
                    KeyGenParameterSpec spec = I0.e_2.a;
                    // The Keystore spec must be 256-bit, GCM, encrypt plus decrypt, with no
                    // padding. If user authentication is required, the validity window must be at
                    // least one second.
                    if (spec.getKeySize() != 256) {
                        throw new IllegalArgumentException("invalid key size, want 256 bits got " + spec.getKeySize() + " bits");
                    }
                    if (!Arrays.equals(spec.getBlockModes(), (new String[]{KeyProperties.BLOCK_MODE_GCM}))) {
                        throw new IllegalArgumentException("invalid block mode, want GCM got " + Arrays.toString(spec.getBlockModes()));
                    }
                    if (spec.getPurposes() != (KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)) {
                        throw new IllegalArgumentException("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got " + spec.getPurposes());
                    }
                    if (!Arrays.equals(spec.getEncryptionPaddings(), (new String[]{KeyProperties.ENCRYPTION_PADDING_NONE}))) {
                        throw new IllegalArgumentException("invalid padding mode, want NoPadding got " + Arrays.toString(spec.getEncryptionPaddings()));
                    }
                    if (spec.isUserAuthenticationRequired() && spec.getUserAuthenticationValidityDurationSeconds() < 1) {
                        throw new IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
                    }
                    String keystoreAlias = spec.getKeystoreAlias();
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    keyStore.load(null);
                    // The Keystore key is generated only when the alias is absent; later
                    // constructions reuse the stored key.
                    if (!keyStore.containsAlias(keystoreAlias)) {
                        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                        keyGenerator.init(spec);
                        keyGenerator.generateKey();
                    }

                    final I0.b_2 keyTemplate = I0.b_2.AES256_SIV;
                    final I0.c_2 valueTemplate = I0.c_2.AES256_GCM;

                    // reading the field initializes its class
                    int configInit = P2.a_2.a;
                    N2.d_2[] factories = {new N2.d_2(9, DeterministicAead.class)};
                    M2.k_2.e(new N2.f_2(T2.y_2.class, factories, 8), true);
                    M2.k_2.f(new P2.c_2());
                    N2.a_2.a();

                    // The key keyset is built from the AES256_SIV template and later read as a
                    // DeterministicAead, which yields equal ciphertext for equal input, so an
                    // encrypted preference key can be found again.
                    Q2.a_2 keyKeysetBuilder = new Q2.a_2(0);
                    keyKeysetBuilder.e = keyTemplate.a;
                    keyKeysetBuilder.k(context, "__androidx_security_crypto_encrypted_prefs_key_keyset__", name);
                    String keyUri = "android-keystore://" + keystoreAlias;
                    if (!keyUri.startsWith("android-keystore://")) {
                        throw new IllegalArgumentException("key URI must start with android-keystore://");
                    }
                    keyKeysetBuilder.a_3 = keyUri;
                    final D.b_2 keyKeysetManager = keyKeysetBuilder.c();
                    final D.b_2 keysetHandle;
                    synchronized (keyKeysetManager) {
                        keysetHandle = ((D.b_2) keyKeysetManager.b).r();
                    }

                    // The value keyset uses AES256_GCM and is read as a plain Aead. Both keysets
                    // are bound to the same Keystore alias through the android-keystore URI.
                    Q2.a_2 valueKeysetBuilder = new Q2.a_2(0);
                    valueKeysetBuilder.e = valueTemplate.a;
                    valueKeysetBuilder.k(context, "__androidx_security_crypto_encrypted_prefs_value_keyset__", name);
                    String valueUri = "android-keystore://" + keystoreAlias;
                    if (!valueUri.startsWith("android-keystore://")) {
                        throw new IllegalArgumentException("key URI must start with android-keystore://");
                    }
                    valueKeysetBuilder.a_3 = valueUri;
                    final D.b_2 valueKeysetManager = valueKeysetBuilder.c();
                    final D.b_2 valueKeysetHandle;
                    synchronized (valueKeysetManager) {
                        valueKeysetHandle = ((D.b_2) valueKeysetManager.b).r();
                    }


                    final DeterministicAead keyAead = (DeterministicAead) keysetHandle.s(DeterministicAead.class);

                    final Aead valueAead = (Aead) valueKeysetHandle.s(Aead.class);

                    // This is the same file name that mode 5 opens, so both modes address one
                    // preference file.
                    final SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                    this.target = new I0.d_2(name, preferences, valueAead, keyAead);
                    break;

                default:

                    // uses the encrypted store unless the manifest disables it, falling back to the plain one
                    boolean isEncryptEnabled = true;
                    try {
                        PackageManager pm = context.getPackageManager();
                        Bundle metaData = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                        // Encryption is off only when the meta-data bundle exists and its flag is
                        // explicitly false. A missing bundle, a missing flag, or
                        // NameNotFoundException leaves it on.
                        isEncryptEnabled = metaData == null || metaData.getBoolean("cashfree_pg_core_encrypt_pref_enabled", true);
                    } catch (PackageManager.NameNotFoundException e1) {
                        // encryption stays enabled
                    }

                    PrefsCipherHolder holder;
                    // Any Exception from building the encrypted store falls back to the plain one.
                    // Errors are not caught here and escape through the outer handler.
                    try {
                        if (isEncryptEnabled) {
                            holder = new PrefsCipherHolder(
                                    context, 6, name);
                        } else {
                            holder = new PrefsCipherHolder(
                                    context, 5, name);
                        }

                    } catch (Exception e) {
                        holder = new PrefsCipherHolder(
                                context, 5, name);


                    }
                    this.target = holder;


                    break;
            }
        } catch (Throwable throwable) {
            // Checked Keystore and key-generator exceptions leave the constructor as they are,
            // without being wrapped.
            throw rethrow0(throwable);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow0(Throwable exception) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The return type only lets callers write throw.
        throw (T) exception;
    }

    @Override
    public void c(m_2 menu, o_2 item) {

        final m.g_2 popup = (m.g_2) this.target;

        m.f_2 nextInfo = null;
        // A null token removes every pending callback on the handler, not only this menu's, so an
        // earlier delayed task is cancelled even when nothing new is posted.
        popup.f.removeCallbacksAndMessages(null);
        ArrayList<m.f_2> infos = popup.h;
        int size = infos.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else if (menu == infos.get(index).b) {
                break;
            } else {
                index++;
            }
        }
        // Example: with three entries and this menu at index 1, the task gets entry 2; at index 2
        // it gets null. If the menu is absent, nothing is posted.
        if (index != -1) {
            int nextIndex = index + 1;
            if (nextIndex < infos.size()) {
                nextInfo = infos.get(nextIndex);
            }
            a0_2 openTask = new a0_2(this, nextInfo, item, menu);
            long openTime = SystemClock.uptimeMillis() + 200;
            // Using the menu as the token lets i() cancel just this menu's task.
            popup.f.postAtTime(openTask, menu, openTime);
        }
    }

    @Override
    public void a(m_2 menu, boolean allMenusAreClosing) {

        // Only F_2 menus get z.k().c(false) before the close is forwarded to the optional callback
        // e.
        if (menu instanceof F_2) {
            ((F_2) menu).z.k().c(false);
        }
        y_2 callback = ((j) this.target).e;
        if (callback != null) {
            callback.a(menu, allMenusAreClosing);
        }
    }

    @Override
    public boolean e(m_2 menu) {

        final j presenter = (j) this.target;
        // The presenter's own menu c is reported unhandled without reaching the callback. Any
        // other menu must be an F_2 with a non-null A, or the cast or requireNonNull throws.
        if (menu == presenter.c) {
            return false;
        }
        Objects.requireNonNull(((F_2) menu).A);
        y_2 callback = presenter.e;
        if (callback != null) {
            return callback.e(menu);
        }
        return false;
    }

    @Override
    public void d(m_2 menu) {

        k_2 menuCallback = ((ActionMenuView) this.target).v;
        if (menuCallback != null) {
            menuCallback.d(menu);
        }
    }

    @Override
    public boolean g(m_2 menu, MenuItem menuItem) {

        ActionMenuView menuView = (ActionMenuView) this.target;
        n.m_2 itemClickListener = menuView.A;
        if (itemClickListener != null) {
            k1_2 toolbarListener = (k1_2) itemClickListener;
            Toolbar toolbar = toolbarListener.a;

            boolean handled = true;
            if (!toolbar.G.a(menuItem)) {
                o1_2 menuItemListener = toolbar.I;
                handled = menuItemListener != null ? ((L_2) menuItemListener).a.b.a.onMenuItemSelected(0, menuItem) : false;
            }

            if (handled) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void i(m_2 menu, o_2 item) {

        final m.g_2 popup = (m.g_2) this.target;
        // Cancels only tasks that c() posted with this menu as token.
        popup.f.removeCallbacksAndMessages(menu);
    }


    @Override
    public void h(int value) {

    }

    @Override
    public void m(int value) {


    }

    @Override
    public boolean b(final View view) {

        final SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;

        // Unless a(view) accepts the view, nothing changes and false is returned.
        if (swipeDismissBehavior.a(view)) {
            final int direction = view.getLayoutDirection();
            boolean isRtl = direction == View.LAYOUT_DIRECTION_RTL;
            int dir = swipeDismissBehavior.d;
            // Example: d = 0 on an RTL view, or d = 1 on an LTR view, gives -1, moving the view
            // left by its width. Every other pairing, including other values of d, moves it right.
            if (
                    (dir == 0 && isRtl)
                            || (dir == 1 && !isRtl)
            ) {
                dir = -1;
            } else {
                dir = 1;
            }

            view.offsetLeftAndRight(dir * view.getWidth());
            view.setAlpha(0.0f);
            final G2.f_2 dismissListener = swipeDismissBehavior.b;
            if (dismissListener != null) {
                dismissListener.a(view);
            }


            return true;
        }
        return false;
    }

    @Override
    public y0_2 k(View view, y0_2 insets) {

        // Kind 15 expects an AppBarLayout target; every other kind is treated as a
        // CollapsingToolbarLayout.
        switch (this.kind) {


            case 15:
                final AppBarLayout appBarLayout = (AppBarLayout) this.target;

                // Insets are kept only when the view fits system windows, otherwise null is
                // stored. Objects.equals accepts null on either side, and an unchanged value
                // triggers no relayout.
                y0_2 lastInsets = appBarLayout.getFitsSystemWindows() ? insets : null;
                if (!Objects.equals(appBarLayout.g, lastInsets)) {
                    appBarLayout.g = lastInsets;

                    // Drawing is enabled only when r is set and the top inset is positive; for
                    // example, a top inset of 0 leaves willNotDraw true.
                    boolean shouldDraw = appBarLayout.r != null && appBarLayout.getTopInset() > 0;
                    appBarLayout.setWillNotDraw(!shouldDraw);
                    appBarLayout.requestLayout();
                }

                return insets;
            default:

                final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.target;
                final y0_2 lastInsets1 = collapsingToolbarLayout.getFitsSystemWindows() ? insets : null;
                if (!Objects.equals(collapsingToolbarLayout.y, lastInsets1)) {
                    collapsingToolbarLayout.y = lastInsets1;
                    collapsingToolbarLayout.requestLayout();
                }

                // Unlike kind 15, which returns the insets unchanged, this branch returns
                // insets.a.c().
                return insets.a.c();
        }
    }




    public static ArrayList<String> getNetworkTypes(final NetworkCapabilities capabilities) {
        ArrayList<String> types = new ArrayList<>();
        // A null argument, or one without the internet capability, yields just "none". Labels
        // follow check order, so cellular plus VPN gives [vpn, mobile]. Wi-Fi and Wi-Fi Aware
        // together add a single "wifi", and "other" covers internet without a listed transport.
        if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                types.add("wifi");
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                types.add("ethernet");
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                types.add("vpn");
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                types.add("mobile");
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                types.add("bluetooth");
            }
            if (types.isEmpty() && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                types.add("other");
            }
        }

        if (types.isEmpty()) {
            types.add("none");
        }

        return types;
    }


    @Override
    public String getString(final String key) {

        switch (this.kind) {

            case 5:
                // Looks up the encoded key and reverses the shuffle: the last two characters
                // return to the front and the rest is reversed. For example, stored FEDCAB becomes
                // AB followed by CDEF before Base64 decoding. A missing entry returns "", the same
                // as an empty value.
                final String stored = ((SharedPreferences) this.target).getString(obfuscateKey(key), null);
                return stored == null ? "" : stored.length() < 3 ? new String(Base64.decode(stored, Base64.URL_SAFE)) : new String(Base64.decode(new StringBuilder().append(stored.substring(stored.length() - 2)).append(new StringBuilder(stored.substring(0, stored.length() - 2)).reverse().toString()).toString(), Base64.URL_SAFE));


            default:
                return ((I0.d_2) this.target).getString(key, "");
        }
    }

    @Override
    public void putString(final String key, final String value) {

        switch (this.kind) {


            case 5:

                final SharedPreferences.Editor edit = ((SharedPreferences) this.target).edit();
                edit.putString(obfuscateKey(key), obfuscateKey(value));
                edit.apply();
                break;
            default:

                final I0.a_2 editor = ((I0.d_2) this.target).edit();
                editor.putString(key, value);
                editor.apply();
                break;
        }

    }

    // URL-safe Base64, then the first two characters moved to the end and the rest reversed
    public static String obfuscateKey(final String text) {

        // Example: an encoding ABCDEF becomes CDEF reversed to FEDC, followed by AB, giving
        // FEDCAB. Encodings shorter than three characters pass through unchanged, which getString
        // mirrors; both directions use the platform default charset.
        final String encodeToString = Base64.encodeToString(text.getBytes(), Base64.URL_SAFE);
        if (encodeToString.length() < 3) {
            return encodeToString;
        }
        return new StringBuilder().append(encodeToString.substring(2)).reverse().append(encodeToString.substring(0, 2)).toString();
    }

    @Override
    public void remove(final String[] keys) {

        switch (this.kind) {

            case 5:
                final SharedPreferences.Editor edit = ((SharedPreferences) this.target).edit();
                for (String key : keys) {
                    edit.remove(obfuscateKey(key));
                }
                // Removals use commit(), which writes synchronously, unlike putString's apply();
                // keys in the other branch go in unencoded.
                edit.commit();
                break;
            default:
                final I0.a_2 editor = ((I0.d_2) this.target).edit();
                for (String key : keys) {
                    editor.remove(key);
                }
                editor.commit();
                break;
        }
    }

    @Override
    public void removeTxnId() {

        switch (this.kind) {


            case 5:
                final SharedPreferences.Editor edit = ((SharedPreferences) this.target).edit();
                // TXN_ID is encoded like every other key, so it matches entries written by
                // putString in kind 5.
                edit.remove(obfuscateKey("TXN_ID"));
                edit.commit();
                break;
            default:
                final I0.a_2 editor = ((I0.d_2) this.target).edit();
                editor.remove("TXN_ID");
                editor.commit();
                break;
        }
    }



}
