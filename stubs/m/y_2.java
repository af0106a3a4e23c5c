// Stand-in for the appcompat menu presenter callback (MenuPresenter.Callback).
package m;

public interface y_2 {

    void a(m_2 menu, boolean all);

    boolean e(m_2 menu);
}
