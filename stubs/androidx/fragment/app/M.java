// Stand-in for androidx's FragmentActivity (renamed M) and its lifecycle: tells observers of ON_CREATE.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

public class M extends Activity {

    public static final int ON_CREATE = 1;

    public interface Observer {
        void onStateChanged(M owner, int event);
    }

    public final Lifecycle lifecycle = new Lifecycle();

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.created = true;
        // Only ON_CREATE is ever sent, while the androidx lifecycle also reports start, resume,
        // pause, stop and destroy.
        for (Observer observer : new ArrayList<>(lifecycle.observers)) {
            observer.onStateChanged(this, ON_CREATE);
        }
    }

    public final class Lifecycle {
        public final ArrayList<Observer> observers = new ArrayList<>();
        public boolean created;

        /** Adds an observer; one added after creation still hears ON_CREATE. */
        public void a(Observer observer) {
            observers.add(observer);
            if (created) {
                observer.onStateChanged(M.this, ON_CREATE);
            }
        }
    }
}
