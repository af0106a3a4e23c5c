// Stand-in for the appcompat menu callback (MenuBuilder.Callback).
package m;

import android.view.MenuItem;

public interface k_2 {

    void d(m_2 menu);

    boolean g(m_2 menu, MenuItem item);
}
