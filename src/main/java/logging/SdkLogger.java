/*
 * Debug-logs SDK messages through Android's log, using one instance created when the class loads.
 */
package logging;

import android.util.Log;

/** Writes the SDK's log lines. */
public class SdkLogger {

    private static final SdkLogger INSTANCE = new SdkLogger();

    public static SdkLogger getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String message) {
        // String.valueOf turns a null message into "null".
        Log.d(tag, String.valueOf(message));
    }
}
