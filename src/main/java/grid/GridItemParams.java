/*
 * Layout params for one GridLayout cell that centre the item once applyDefaults is called.
 */
package grid;

import android.view.Gravity;

import androidx.gridlayout.widget.GridLayout;

/** The layout of one cell of the UPI apps grid. */
public final class GridItemParams extends GridLayout.LayoutParams {

    /** Centres the item in its cell. */
    public void applyDefaults() {
        setGravity(Gravity.CENTER);
    }
}
