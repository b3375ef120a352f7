/*
 * Shared singleton of size 5 whose entries map keys to soft references of drawables; the static
 * block runs after INSTANCE is set, so the assignment succeeds.
 */
package app.imagecache;

import storage.CacheBase;

import java.lang.ref.SoftReference;
import java.util.Hashtable;

public final class SoftRefCache extends CacheBase {
    public static final SoftRefCache INSTANCE = new SoftRefCache(5);

    public SoftRefCache(final int size) {
        super(size);
    }

    static {
        SoftRefCache.INSTANCE.entries = new Hashtable<String, SoftReference<RecyclingBitmapDrawable>>();
    }
}
