/*
 * Turns an error code name into its int error type by matching it against ErrorClassifier.NAMES,
 * ignoring case.
 */
package errors;

import errortypes.ErrorClassifier;

public final class ErrorCodeParser {

    /** The error type of a code, case ignored; an unknown or null code throws. */
    public static int parseErrorType(String code) {
        for (int i = 0; i < ErrorClassifier.NAMES.length; i++) {
            if (ErrorClassifier.NAMES[i].equalsIgnoreCase(code)) {
                // Example: "payment_failed" matches index 2 and gives type 3.
                return i + 1;
            }
        }
        throw new IllegalArgumentException("Unknown error code " + code);
    }
}
