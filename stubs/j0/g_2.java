// Stand-in for an androidx TextView helper.
package j0;

import android.widget.TextView;

public class g_2 {

    public g_2(TextView textView) {
    }
}
