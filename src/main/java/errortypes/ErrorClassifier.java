/*
 * Maps between int error types, which start at 1, and positions in NAMES.
 */
package errortypes;

/**
 * The payment error types, kept as ints 1 to 8: a type is its name's position plus one.
 */
public final class ErrorClassifier {

    public static final String[] NAMES = {
            "UPI_ID_INVALID", "PHONE_INELIGIBLE", "PAYMENT_FAILED", "CARD_HOLDER_NAME_INVALID",
            "CARD_NUMBER_INVALID", "USER_DROPPED", "PAYMENT_CANCELLED", "UNKNOWN"
    };

    public static int indexOf(int type) {
        // Example: type 3 gives index 2, which is "PAYMENT_FAILED".
        return type - 1;
    }

    /**
     * Gives the types 1 to count in order, so count 3 gives {1, 2, 3} and count 0 gives an empty
     * array.
     */
    public static int[] valuesOf(int count) {
        int[] types = new int[count];
        for (int i = 0; i < count; i++) {
            types[i] = i + 1;
        }
        return types;
    }
}
