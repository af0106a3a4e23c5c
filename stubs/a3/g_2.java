// Stand-in for Gson's JsonTreeReader (renamed g_2): reads a tree kept on a stack.
package a3;

import java.util.ArrayList;
import java.util.Iterator;

public class g_2 extends app.json.writer.JsonReader {

    public final ArrayList<Object> stack = new ArrayList<>();

    public g_2(Object root) {
        super("");
        stack.add(root);
    }

    /** Expects a token; only a name (5) is read here: the top is an object's entry iterator with one left. */
    public void C(int expected) {
        Object top = E();
        if (expected != 5 || !(top instanceof Iterator) || !((Iterator) top).hasNext()) {
            throw new IllegalStateException("Expected " + e2.c_2.A(expected));
        }
    }

    public Object E() {
        return stack.get(stack.size() - 1);
    }

    public void G(Object value) {
        stack.add(value);
    }
}
