// Stand-in for the appcompat Toolbar.OnMenuItemClickListener.
package n;

public interface o1_2 {
}
