/*
 * The test refreshDone checks that activeCall already holds the call when onFinished runs.
 */
package refresh;

/** A request for a refresh; onFinished runs once its call has run. */
public final class RefreshRequest {

    public RefreshCall activeCall;
    public final Runnable onFinished;

    public RefreshRequest(Runnable onFinished) {
        this.onFinished = onFinished;
    }
}
