/*
 * Base for back-press handlers. enabled is public and mutable, so flipping it decides whether
 * BackDispatcher picks this handler.
 */
package backpress;

/** A handler of back presses; only an enabled one takes them. */
public abstract class BackCallback {

    public boolean enabled;

    public BackCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();
}
