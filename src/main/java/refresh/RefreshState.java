/*
 * An immutable flag telling whether a refresh source is still active.
 */
package refresh;

/** Whether the source of a refresh is still in use. */
public final class RefreshState {

    public final boolean active;

    public RefreshState(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
