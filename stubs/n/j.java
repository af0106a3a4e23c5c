// Stand-in for the appcompat action menu presenter (ActionMenuPresenter).
package n;

import m.m_2;
import m.y_2;

public class j {

    public final m_2 c;
    public final y_2 e;

    public j(m_2 menu, y_2 callback) {
        this.c = menu;
        this.e = callback;
    }
}
