// Stand-in for the appcompat menu item (MenuItemImpl).
package m;

public class o_2 {

    // the item's submenu, or null
    public F_2 a;
}
