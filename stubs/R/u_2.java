// Stand-in for androidx.core OnApplyWindowInsetsListener.
package R;

import android.view.View;

public interface u_2 {

    y0_2 k(View view, y0_2 insets);
}
