// Stand-in for androidx.core WindowInsetsCompat.
package R;

import android.view.WindowInsets;

public class y0_2 {

    public final Impl a;

    public y0_2(WindowInsets insets) {
        this.a = new Impl(insets);
    }

    public static class Impl {

        public final WindowInsets a;

        Impl(WindowInsets insets) {
            this.a = insets;
        }

        /** A copy with the system window insets consumed. */
        public y0_2 c() {
            return new y0_2(a.consumeSystemWindowInsets());
        }
    }
}
