package android.support.v4.media.session;

import android.util.Log;

/**
 * Warning log of the image jobs.
 */
public final class a_2 {

    private a_2() {
    }

    /** Logs message as a warning. */
    public static void S(String message) {
        Log.w("ImageCompress", message);
    }
}
