/*
 * Returns the same SdkLogger instance as SdkLogger.getInstance().
 */
package logging;

/** Another name of the SDK's logger. */
public final class Logger {

    public static SdkLogger getInstance() {
        return SdkLogger.getInstance();
    }
}
