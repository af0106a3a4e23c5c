// Stand-in for the obfuscated editor of the encrypted SharedPreferences.
package I0;

import android.content.SharedPreferences;

import java.security.GeneralSecurityException;

/** Editor of a d_2 store: seals keys and values on the way in. */
public class a_2 {

    public final d_2 a;
    public final SharedPreferences.Editor b;

    public a_2(d_2 store, SharedPreferences.Editor editor) {
        this.a = store;
        this.b = editor;
    }

    public a_2 putString(String key, String value) {
        try {
            String sealedKey = a.sealKey(key);
            b.putString(sealedKey, a.sealValue(sealedKey, value));
            return this;
        } catch (GeneralSecurityException e) {
            throw new SecurityException(e);
        }
    }

    public a_2 remove(String key) {
        try {
            b.remove(a.sealKey(key));
            return this;
        } catch (GeneralSecurityException e) {
            throw new SecurityException(e);
        }
    }

    /**
     * Only applies the inner editor; androidx EncryptedSharedPreferences also notifies its change
     * listeners here.
     */
    public void apply() {
        b.apply();
    }

    public boolean commit() {
        return b.commit();
    }
}
