// Stand-in for the appcompat submenu (SubMenuBuilder).
package m;

public class F_2 extends m_2 {

    public final m_2 z;
    public final o_2 A;

    public F_2(m_2 parent, o_2 item) {
        this.z = parent;
        this.A = item;
        item.a = this;
    }
}
