// Stand-in for androidx.core AccessibilityViewCommand.
package S;

import android.view.View;

public interface p_2 {

    boolean b(View view);
}
