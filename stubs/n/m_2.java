// Stand-in for the appcompat ActionMenuView.OnMenuItemClickListener.
package n;

public interface m_2 {
}
