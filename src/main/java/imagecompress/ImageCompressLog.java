/*
 * Sends warnings to Android's log under the fixed tag ImageCompress.
 */
package imagecompress;

import android.util.Log;

/**
 * Warning log of the image jobs.
 */
public final class ImageCompressLog {

    /**
     * Private, so the class cannot be instantiated.
     */
    private ImageCompressLog() {
    }

    /** Logs message as a warning. */
    public static void warn(String message) {
        Log.w("ImageCompress", message);
    }
}
