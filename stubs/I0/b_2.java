// Stand-in for the obfuscated enum of key-sealing schemes of the encrypted store.
package I0;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.daead.AesSivKeyManager;

/** How the store seals its keys. */
public enum b_2 {
    AES256_SIV(AesSivKeyManager.aes256SivTemplate());

    /** The Tink key template. */
    public final KeyTemplate a;

    b_2(KeyTemplate a) {
        this.a = a;
    }
}
