// Stand-in for the appcompat cascading popup's open-submenu task.
package R;

import app.prefs.PrefsCipherHolder;

import m.f_2;
import m.m_2;
import m.o_2;

public class a0_2 implements Runnable {

    public final f_2 a;
    public final o_2 b;

    public a0_2(PrefsCipherHolder holder, f_2 nextInfo, o_2 item, m_2 menu) {
        this.a = nextInfo;
        this.b = item;
    }

    @Override
    public void run() {
        if (a != null) {
            a.b.c(true);
        }
        // This only marks the submenu open and skips the enabled check; appcompat instead performs
        // the item's action on the menu.
        if (b.a != null) {
            b.a.open = true;
        }
    }
}
