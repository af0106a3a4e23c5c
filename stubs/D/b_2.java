// Stand-in for the obfuscated keyset manager / keyset handle.
package D;

import com.google.crypto.tink.KeysetHandle;

import java.security.GeneralSecurityException;

/** A keyset: manager and handle in one, so {@link #b} and {@link #r()} give itself. */
public class b_2 {

    public final Object b = this;
    public final KeysetHandle a;

    public b_2(KeysetHandle a) {
        this.a = a;
    }

    public b_2 r() {
        return this;
    }

    /** The primitive of the given type: Tink's Aead or DeterministicAead. */
    public Object s(Class<?> type) throws GeneralSecurityException {
        return a.getPrimitive(type);
    }
}
