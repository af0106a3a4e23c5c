/*
 * Bundles what one refresh runs with the source it belongs to and the key it is filed under.
 */
package refresh;

/** One refresh: its action, the source it came from (holding a RefreshState) and its key. */
public final class RefreshCall {

    public final Runnable action;
    public final Source source;
    public final Object key;

    public RefreshCall(Runnable action, Source source, Object key) {
        this.action = action;
        this.source = source;
        this.key = key;
    }

    public Object key() {
        return key;
    }

    public static final class Source {
        /**
         * Volatile, so a value written by one thread is seen by readers on other threads; the test
         * stores a RefreshState here.
         */
        public volatile Object value;
    }
}
