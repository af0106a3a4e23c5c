// Stand-in for the appcompat menu item hover listener (MenuItemHoverListener).
package n;

import m.m_2;
import m.o_2;

public interface I0_2 {

    void c(m_2 menu, o_2 item);

    void i(m_2 menu, o_2 item);
}
