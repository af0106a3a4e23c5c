/*
 * A static switch; the private constructor keeps the class from being instantiated.
 */
package debug;

/**
 * Switches for debug output.
 */
public final class DebugFlags {

    /** When true, failed image jobs print their stack trace. */
    public static boolean enabled = false;

    private DebugFlags() {
    }
}
