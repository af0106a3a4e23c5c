/*
 * Builds, once when the class loads, a map from the integer format index to an encoder for the
 * matching bitmap compression format.
 */
package formats;

import android.graphics.Bitmap;

import encoders.FormatEncoder;

import java.util.HashMap;
import java.util.Map;

/**
 * The output formats by the index Dart sends: 0 JPEG, 1 PNG, 3 WEBP; 2 has none.
 */
public final class FormatRegistry {

    /**
     * Example: get(1) gives the PNG encoder, while get(2) gives null, since no key 2 is put.
     */
    public static final Map<Integer, FormatEncoder> formats = create();

    /**
     * Private, so the class serves only its static map.
     */
    private FormatRegistry() {
    }

    @SuppressWarnings("deprecation") // plain WEBP is what index 3 asks for
    private static Map<Integer, FormatEncoder> create() {
        Map<Integer, FormatEncoder> map = new HashMap<>();
        map.put(0, new FormatEncoder(Bitmap.CompressFormat.JPEG));
        map.put(1, new FormatEncoder(Bitmap.CompressFormat.PNG));
        map.put(3, new FormatEncoder(Bitmap.CompressFormat.WEBP));
        return map;
    }
}
