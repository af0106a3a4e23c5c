/*
 * Keeps image bytes with a timestamp in a concurrent map keyed by id, and offers one background
 * thread for writes.
 */
package imagestore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Image bytes kept by id, written on a background thread. */
public final class ImageCacheStore {

    /**
     * One thread, so writes queued here run one after another in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * ConcurrentHashMap takes no null keys or values.
     */
    public final Map<String, Entry> entries = new ConcurrentHashMap<>();

    public static final class Entry {
        /**
         * The array is stored as passed, without a copy.
         */
        public final byte[] bytes;
        public final long timestamp;

        public Entry(byte[] bytes, long timestamp) {
            this.bytes = bytes;
            this.timestamp = timestamp;
        }
    }
}
