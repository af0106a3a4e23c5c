/*
 * Keeps back-press handlers in the order they were added and gives each press to one of them. The
 * press arrives either through the activity's onBackPressed or through a callback registered with
 * the window's dispatcher.
 */
package backpress;

import android.window.OnBackInvokedDispatcher;

import java.util.ArrayList;

/**
 * Hands a back press to the newest enabled callback.
 */
public final class BackDispatcher {

    public final ArrayList<BackCallback> callbacks = new ArrayList<>();

    public void addCallback(BackCallback callback) {
        callbacks.add(callback);
    }

    public void onBackPressed() {
        // Walking from the end lets the most recently added enabled callback win. When none is
        // enabled, the press is dropped and nothing happens.
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).enabled) {
                callbacks.get(i).handleOnBackPressed();
                return;
            }
        }
    }

    /** From API 33 the platform's back invocations come through the window's dispatcher. */
    public void setOnBackInvokedDispatcher(OnBackInvokedDispatcher dispatcher) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, this::onBackPressed);
    }
}
