// Stand-in for the cascading popup's per-menu info (CascadingMenuPopup.CascadingMenuInfo).
package m;

public class f_2 {

    public final m_2 b;

    public f_2(m_2 menu) {
        this.b = menu;
    }
}
