// Stand-in for androidx.appcompat.widget.Toolbar.
package androidx.appcompat.widget;

import android.view.MenuItem;

import n.o1_2;

/**
 * A plain object here, while the appcompat Toolbar is a ViewGroup.
 */
public class Toolbar {

    public final Host G;
    public final o1_2 I;

    public Toolbar(Host host, o1_2 listener) {
        this.G = host;
        this.I = listener;
    }

    /** The menu host (androidx.core MenuHostHelper). */
    public interface Host {

        boolean a(MenuItem item);
    }
}
