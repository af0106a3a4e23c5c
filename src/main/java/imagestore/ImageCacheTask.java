/*
 * Carries one write for an ImageCacheStore, meant to run on its executor; run acts only when kind
 * is 1.
 */
package imagestore;

/**
 * A write to the image cache, chosen by kind: 1 puts the entry.
 */
public final class ImageCacheTask implements Runnable {

    public final ImageCacheStore store;
    public final String id;
    public final byte[] bytes;
    public final long timestamp;
    public final int kind;

    public ImageCacheTask(ImageCacheStore store, String id, byte[] bytes, long timestamp, int kind) {
        this.store = store;
        this.id = id;
        this.bytes = bytes;
        this.timestamp = timestamp;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            // Replaces any entry already under id; any other kind leaves the store untouched.
            store.entries.put(id, new ImageCacheStore.Entry(bytes, timestamp));
        }
    }
}
