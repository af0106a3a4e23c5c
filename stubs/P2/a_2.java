// Stand-in for the obfuscated AEAD config holder.
package P2;

import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.daead.DeterministicAeadConfig;

import java.security.GeneralSecurityException;

/** Reading {@link #a} registers Tink's AEAD and deterministic AEAD config. */
public class a_2 {

    public static int a;

    static {
        try {
            AeadConfig.register();
            DeterministicAeadConfig.register();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
