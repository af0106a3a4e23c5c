// Stand-in for the appcompat ToolbarActionBar's menu item listener.
package i;

import android.view.Window;

import n.o1_2;

public class L_2 implements o1_2 {

    public final Bar a;

    public L_2(Bar bar) {
        this.a = bar;
    }

    /** The action bar. */
    public static class Bar {

        public final Wrapper b;

        public Bar(Wrapper wrapper) {
            this.b = wrapper;
        }
    }

    /** Wraps the window's callback. */
    public static class Wrapper {

        public final Window.Callback a;

        public Wrapper(Window.Callback callback) {
            this.a = callback;
        }
    }
}
