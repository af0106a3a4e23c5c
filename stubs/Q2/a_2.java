// Stand-in for the obfuscated keyset manager builder.
package Q2;

import android.content.Context;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;

import java.io.IOException;
import java.security.GeneralSecurityException;

/** Builds a keyset kept in a prefs file, sealed by the keystore key {@link #a_3}; {@link #e} is its template. */
public class a_2 {

    public KeyTemplate e;
    public String a_3;
    public final AndroidKeysetManager.Builder b = new AndroidKeysetManager.Builder();

    public a_2(int unused) {
    }

    /** Keeps the keyset in {@code prefFileName} under {@code prefKey}. */
    public a_2 k(Context ctx, String prefKey, String prefFileName) throws IOException {
        b.withSharedPref(ctx, prefKey, prefFileName);
        return this;
    }

    /** Reads the keyset or makes and stores a new one. */
    public D.b_2 c() throws GeneralSecurityException, IOException {
        return new D.b_2(b.withKeyTemplate(e).withMasterKeyUri(a_3).build().getKeysetHandle());
    }
}
