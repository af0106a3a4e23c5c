// Stand-in for the appcompat menu (MenuBuilder).
package m;

public class m_2 {

    public boolean open;

    /** The root menu. */
    public m_2 k() {
        return this;
    }

    /** Closes the menu. */
    public void c(boolean all) {
        open = false;
    }
}
