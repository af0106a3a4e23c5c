// Stand-in for the obfuscated encrypted SharedPreferences.
package I0;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.content.SharedPreferences;
import android.util.Base64;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.DeterministicAead;

import java.security.GeneralSecurityException;

/** SharedPreferences whose keys are sealed deterministically and values with an AEAD, both Base64. */
public class d_2 {

    public final String a;
    public final SharedPreferences b;
    public final Aead c;
    public final DeterministicAead d;

    public d_2(String fileName, SharedPreferences prefs, Aead valueAead, DeterministicAead keyDaead) {
        this.a = fileName;
        this.b = prefs;
        this.c = valueAead;
        this.d = keyDaead;
    }

    public String getString(String key, String defValue) {
        try {
            String sealedKey = sealKey(key);
            String sealed = b.getString(sealedKey, null);
            return sealed == null ? defValue
                    : new String(c.decrypt(Base64.decode(sealed, Base64.NO_WRAP), sealedKey.getBytes(UTF_8)), UTF_8);
        } catch (GeneralSecurityException e) {
            throw new SecurityException(e);
        }
    }

    public a_2 edit() {
        return new a_2(this, b.edit());
    }

    /** The key as stored: sealed with the file name as associated data. */
    public String sealKey(String key) throws GeneralSecurityException {
        return Base64.encodeToString(d.encryptDeterministically(key.getBytes(UTF_8), a.getBytes(UTF_8)), Base64.NO_WRAP);
    }

    /** The value as stored: sealed with its sealed key as associated data. */
    public String sealValue(String sealedKey, String value) throws GeneralSecurityException {
        return Base64.encodeToString(c.encrypt(value.getBytes(UTF_8), sealedKey.getBytes(UTF_8)), Base64.NO_WRAP);
    }
}
