// Stand-in for androidx's GridLayout over the platform one; z is its FILL alignment.
package androidx.gridlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Extends the platform GridLayout, whereas androidx's GridLayout extends ViewGroup directly.
 */
public class GridLayout extends android.widget.GridLayout {

    public static final Alignment z = FILL;

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Spec spec(int start, int size, Alignment alignment, float weight) {
        return android.widget.GridLayout.spec(start, size, alignment, weight);
    }
}
