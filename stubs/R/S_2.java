// Stand-in for androidx.core ViewCompat.
package R;

import java.util.WeakHashMap;

public class S_2 {

    public static final WeakHashMap<Object, Object> a = new WeakHashMap<>();
}
