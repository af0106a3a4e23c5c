// Stand-in for the obfuscated AEAD primitive type.
package M2;

import com.google.crypto.tink.Aead;

/** An AEAD primitive (Tink's). */
public class a_2 {

    public final Aead a;

    public a_2(Aead a) {
        this.a = a;
    }
}
