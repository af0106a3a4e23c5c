// Stand-in for an androidx EditText helper.
package B;

import android.widget.EditText;

public class h_2 {

    public h_2(EditText editText) {
    }
}
