// Stand-in for the obfuscated deterministic AEAD primitive type.
package M2;

import com.google.crypto.tink.DeterministicAead;

/** A deterministic AEAD primitive (Tink's). */
public class c_2 {

    public final DeterministicAead a;

    public c_2(DeterministicAead a) {
        this.a = a;
    }
}
