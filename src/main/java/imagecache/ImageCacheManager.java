/*
 * Holds a single ImageCacheStore behind one instance created when the class loads.
 */
package imagecache;

import imagestore.ImageCacheStore;

/** The app's one image cache. */
public final class ImageCacheManager {

    public static final ImageCacheManager instance = new ImageCacheManager();

    public final ImageCacheStore store = new ImageCacheStore();
}
