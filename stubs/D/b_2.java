// Stand-in for the obfuscated keyset manager / keyset handle.
package D;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.DeterministicAead;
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

    /** The primitive: M2.a_2 (AEAD) or M2.c_2 (deterministic AEAD). */
    public Object s(Class type) throws GeneralSecurityException {
        if (type == M2.a_2.class) {
            return new M2.a_2(a.getPrimitive(Aead.class));
        }
        return new M2.c_2(a.getPrimitive(DeterministicAead.class));
    }
}
