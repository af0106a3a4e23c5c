// Stand-in for the obfuscated master-key spec holder of the encrypted store.
package I0;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

/** The keystore master key's spec: AES-256 GCM, encrypt and decrypt, no padding. */
public class e_2 {

    public static final KeyGenParameterSpec a = new KeyGenParameterSpec.Builder("_androidx_security_master_key_",
            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build();
}
