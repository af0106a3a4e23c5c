/*
 * Tests PrefsCipherHolder in three kinds: 5 and 6 both keep key-value entries in SharedPreferences
 * so that the raw file does not show them, and 0 only chooses one of them as its target.
 * checkStore puts either store through the same steps: write, read back, and remove. The chooser
 * test also drives CFPersistence through the file it uses. getNetworkTypes is checked on
 * capabilities built with Robolectric's shadow. Each test registers a fresh
 * AndroidKeyStoreProvider and removes it afterwards.
 */
package app.prefs;

import static android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.NetworkCapabilities;

import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.state.TxnState;

import java.security.Security;
import java.util.Arrays;
import java.util.List;

import keystore.AndroidKeyStoreProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The plain and encrypted key-value stores, the chooser between them, and getNetworkTypes. */
@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // Security.addProvider ignores a provider whose name is already installed, so the old one
        // is removed first to make this instance the one in use.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    @After
    public void tearDown() {
        Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void plainStoreKeepsAndRemovesObfuscatedEntries() {
        checkStore(new PrefsCipherHolder(ctx, 5, "plain_prefs"), "plain_prefs");
    }

    @Test
    public void encryptedStoreKeepsAndRemovesSealedEntries() {
        PrefsCipherHolder store = new PrefsCipherHolder(ctx, 6, "enc_prefs");
        checkStore(store, "enc_prefs");
        store.putString("TXN_ID", "txn-99");
        // A second holder on the same file reads the value back, so the sealed entry does not
        // depend on the holder that wrote it.
        assertEquals("txn-99", new PrefsCipherHolder(ctx, 6, "enc_prefs").getString("TXN_ID"));
    }

    @Test
    public void chooserPicksEncryptedUnlessDisabledOrBroken() throws Exception {
        assertEquals(6, chosen("choice_1").kind);
        CFPersistence persistence = CFPersistence.getInstance();
        persistence.setContext(ctx);
        persistence.store.putString("TXN_ID", "txn-1");
        persistence.setStatus(TxnState.SUCCESS);
        persistence.clearTxnID();
        // A chooser on CFPersistence's file finds its status under TXN_STATUS and finds TXN_ID
        // empty after clearTxnID, while the raw file holds no SUCCESS in clear.
        KeyValueStore reopened = chosen("cf_pg_store");
        assertEquals("SUCCESS", reopened.getString("TXN_STATUS"));
        assertEquals("", reopened.getString("TXN_ID"));
        assertFalse(ctx.getSharedPreferences("cf_pg_store", 0).getAll().toString().contains("SUCCESS"));

        // Without the provider the chooser falls back to kind 5; the provider is put back for the
        // steps after this one.
        Security.removeProvider("AndroidKeyStore");
        assertEquals(5, chosen("choice_2").kind);
        Security.addProvider(new AndroidKeyStoreProvider());

        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName())
                .applicationInfo.metaData.putBoolean("cashfree_pg_core_encrypt_pref_enabled", false);
        assertEquals(5, chosen("choice_3").kind);
        // With no meta-data at all the chooser returns to kind 6, so a missing flag counts as
        // enabled.
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName())
                .applicationInfo.metaData = null;
        assertEquals(6, chosen("choice_4").kind);
    }

    @Test
    public void networkTypesFollowTransports() {
        assertEquals(Arrays.asList("wifi"), types(NetworkCapabilities.TRANSPORT_WIFI));
        assertEquals(Arrays.asList("wifi"), types(5));
        assertEquals(Arrays.asList("ethernet"), types(NetworkCapabilities.TRANSPORT_ETHERNET));
        assertEquals(Arrays.asList("vpn"), types(NetworkCapabilities.TRANSPORT_VPN));
        assertEquals(Arrays.asList("mobile"), types(NetworkCapabilities.TRANSPORT_CELLULAR));
        assertEquals(Arrays.asList("bluetooth"), types(NetworkCapabilities.TRANSPORT_BLUETOOTH));
        // Both transports are named, wifi before vpn.
        assertEquals(Arrays.asList("wifi", "vpn"),
                types(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_VPN));
        assertEquals(Arrays.asList("other"), types(NetworkCapabilities.TRANSPORT_USB));
        // Capabilities lacking NET_CAPABILITY_INTERNET give none even with a wifi transport, and
        // so do null capabilities.
        NetworkCapabilities offline = ShadowNetworkCapabilities.newInstance();
        shadowOf(offline).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        assertEquals(Arrays.asList("none"), PrefsCipherHolder.getNetworkTypes(offline));
        assertEquals(Arrays.asList("none"), PrefsCipherHolder.getNetworkTypes(null));
    }

    /**
     * Both kinds must read values back, show no key or value in clear in the raw file, clear only
     * TXN_ID on removeTxnId, clear several keys in one remove call, and read a missing key as the
     * empty string.
     */
    private void checkStore(KeyValueStore store, String file) {
        store.putString("TXN_ID", "txn-42");
        store.putString("ORDER_TOKEN", "token-7");
        assertEquals("txn-42", store.getString("TXN_ID"));
        assertEquals("token-7", store.getString("ORDER_TOKEN"));
        String raw = ctx.getSharedPreferences(file, 0).getAll().toString();
        for (String clear : new String[] {"TXN_ID", "txn-42", "ORDER_TOKEN", "token-7"}) {
            assertFalse(clear + " in " + raw, raw.contains(clear));
        }
        store.removeTxnId();
        assertEquals("", store.getString("TXN_ID"));
        assertEquals("token-7", store.getString("ORDER_TOKEN"));
        store.putString("TXN_ID", "txn-43");
        store.remove(new String[] {"ORDER_TOKEN", "TXN_ID"});
        assertEquals("", store.getString("ORDER_TOKEN"));
        assertEquals("", store.getString("TXN_ID"));
    }

    /** The store the chooser picks, the way CFPersistence takes it. */
    private PrefsCipherHolder chosen(String file) {
        // Kind 0 only chooses; its target is the holder in use, and that holder's kind tells which
        // store was picked.
        return (PrefsCipherHolder) new PrefsCipherHolder(ctx, 0, file).target;
    }

    private static List<String> types(int... transports) {
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NET_CAPABILITY_INTERNET);
        for (int transport : transports) {
            shadowOf(caps).addTransportType(transport);
        }
        return PrefsCipherHolder.getNetworkTypes(caps);
    }
}
