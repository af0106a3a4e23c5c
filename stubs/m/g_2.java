// Stand-in for the appcompat cascading menu popup (CascadingMenuPopup).
package m;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class g_2 {

    public final Handler f = new Handler(Looper.getMainLooper());
    public final ArrayList<f_2> h = new ArrayList<>();
}
