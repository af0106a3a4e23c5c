/*
 * Looks up the UPI form's views once from a root view and keeps them along with the grid's parent
 * and an inflater.
 */
package upiform;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.gridlayout.widget.GridLayout;

import com.cashfree.pg.ui.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

/** The UPI form's views: the UPI id field and the grid of UPI apps. */
public final class UpiFormBinding {

    public final TextInputLayout upiIdInputLayout;
    public final GridLayout appsGrid;
    public final ViewGroup container;
    public final LayoutInflater inflater;
    /**
     * Starts empty; AppClickListener walks this list to check the tapped card.
     */
    public final ArrayList<MaterialCardView> appViews = new ArrayList<>();

    /**
     * root must contain both ids: a missing appsGrid makes getParent throw, and the grid's parent
     * must be a ViewGroup.
     */
    public UpiFormBinding(View root) {
        upiIdInputLayout = root.findViewById(R.id.upiIdInputLayout);
        appsGrid = root.findViewById(R.id.appsGrid);
        container = (ViewGroup) appsGrid.getParent();
        inflater = LayoutInflater.from(root.getContext());
    }
}
