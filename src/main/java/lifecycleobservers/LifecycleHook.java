/*
 * Reacts to lifecycle events of the given activity: when kind is 1 and the event is ON_CREATE, it
 * passes the activity's back-invoked dispatcher to the BackDispatcher held in target.
 */
package lifecycleobservers;

import android.os.Build;

import androidx.fragment.app.M;

import backpress.BackDispatcher;

/**
 * A lifecycle observer chosen by kind: 1 gives the back dispatcher the activity's
 * OnBackInvokedDispatcher once the activity is created.
 */
public final class LifecycleHook implements M.Observer {

    public final int kind;
    public final Object target;
    public final M activity;

    public LifecycleHook(int kind, Object target, M activity) {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public void onStateChanged(M owner, int event) {
        // Below API level 33, for other events or for other kinds nothing happens; with kind 1,
        // target must be a BackDispatcher or the cast throws.
        if (kind == 1 && event == M.ON_CREATE && Build.VERSION.SDK_INT >= 33) {
            ((BackDispatcher) target).setOnBackInvokedDispatcher(activity.getOnBackInvokedDispatcher());
        }
    }
}
