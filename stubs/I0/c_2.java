// Stand-in for the obfuscated enum of value-sealing schemes of the encrypted store.
package I0;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.aead.AesGcmKeyManager;

/** How the store seals its values. */
public enum c_2 {
    AES256_GCM(AesGcmKeyManager.aes256GcmTemplate());

    /** The Tink key template. */
    public final KeyTemplate a;

    c_2(KeyTemplate a) {
        this.a = a;
    }
}
