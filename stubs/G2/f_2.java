// Stand-in for Material SwipeDismissBehavior.OnDismissListener.
package G2;

import android.view.View;

public interface f_2 {

    void a(View view);
}
