// Stand-in for the appcompat Toolbar's menu item click listener.
package n;

import androidx.appcompat.widget.Toolbar;

public class k1_2 implements m_2 {

    public final Toolbar a;

    public k1_2(Toolbar toolbar) {
        this.a = toolbar;
    }
}
