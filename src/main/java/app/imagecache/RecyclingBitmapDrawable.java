/*
 * Wraps a cached bitmap as a drawable and ties its life to the memory cache through a reference
 * count. Creating one registers the bitmap in application.Cached, takes its key out of
 * application.ramCache, records a soft reference under the key in application.ioDevice.entries and
 * counts one use. When finalization brings the count to zero, the bitmap goes back into ramCache
 * unless marked recycled, the cache is trimmed to its limit, and the bitmap and soft reference are
 * unregistered.
 */
package app.imagecache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import storage.CacheBase;

import java.lang.ref.SoftReference;
import java.util.Hashtable;
import java.util.LinkedHashMap;

public final class RecyclingBitmapDrawable extends BitmapDrawable {
    public final String cacheKey;
    public final ReferenceCounter state;

    public RecyclingBitmapDrawable(String key, Resources resources, Bitmap bitmap){
        this(key, resources, bitmap, new ReferenceCounter());
    }
    /**
     * Drawables built with the same ReferenceCounter share one count, so the bitmap returns to the
     * cache only after the last of them is finalized.
     */
    public RecyclingBitmapDrawable(final String cacheKey, final Resources resources, final Bitmap bitmap, final ReferenceCounter state) {
        super(resources, bitmap);
        this.cacheKey = cacheKey;
        this.state = state;
        application.Cached.add(bitmap);
        application.ramCache.remove2(cacheKey);
        final SoftReference softReference = (SoftReference) ((Hashtable) application.ioDevice.entries).put(cacheKey, new SoftReference<>(this));
        if (softReference != null) {
            softReference.get();
        }
        synchronized (this.state) {
            ++this.state.refCount;
        }
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
        final ReferenceCounter state = this.state;
        final boolean last;
        synchronized (state) {
            last = --state.refCount == 0;
        }
        if (last) {
            if (!state.recycled) {
                // Return the bitmap to the memory cache once no drawable uses it
                final LruCache ramCache = application.ramCache;
                final String cacheKey = this.cacheKey;
                final Bitmap bitmap = this.getBitmap();
                if (cacheKey == null || bitmap == null) {
                    throw new NullPointerException("key == null || value == null");
                }
                synchronized (ramCache) {
                    // The new bitmap's bytes are added and any replaced entry's bytes subtracted
                    // under the cache lock, keeping maxSize equal to the stored total before
                    // trimming.
                    ramCache.maxSize += LruCache.sizeOf2(cacheKey, bitmap);
                    final Object put = ((LinkedHashMap) ramCache.data).put(cacheKey, bitmap);
                    if (put != null) {
                        ramCache.maxSize -= LruCache.sizeOf2(cacheKey, put);
                    }
                }
                ramCache.trimToSize(ramCache.size);
            }
            application.Cached.remove(this.getBitmap());
            final CacheBase ioDevice = application.ioDevice;
            final String cacheKey2 = this.cacheKey;
            final SoftReference softReference = (SoftReference) ((Hashtable) ioDevice.entries).remove(cacheKey2);
            if (softReference != null) {
                softReference.get();
            }
        }
    }
}
