/*
 * Unchecked exception carrying the message of a strict-mode policy violation.
 */
package strictmode;

/** A strict-mode policy violation. */
public final class StrictModeViolation extends RuntimeException {

    public StrictModeViolation(String message) {
        super(message);
    }
}
