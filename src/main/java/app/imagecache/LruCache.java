/*
 * One class plays several unrelated roles, picked by the constructor and recorded in variant, with
 * data, maxSize and size reinterpreted for each. As an access-ordered LinkedHashMap of bitmaps it
 * is a byte-bounded memory cache, where maxSize tracks the summed bitmap bytes and size holds the
 * limit passed to trimToSize. As an Object array it is a bounded list. With a Context it opens
 * image streams for network, file, content, asset and drawable URIs; with a View it applies window
 * insets; with a track reader it exposes an MP4 stsz sample size and count; with a byte array pool
 * it builds buffer pools.
 */
package app.imagecache;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.media3.common.Format;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import insets.WindowInsetsCompat;
import insets.InsetsListener;

import media.ByteReader;
import media.MediaLog;
import media.MediaUtil;

import datasource.BufferPool;
import datasource.DataSource;

import download.UriScheme;

import streams.ContentLengthStream;

import tracks.TrackReader;

public class LruCache implements InsetsListener, download.ImageSource, listeners.ImageListener, datasource.DataSourceFactory {

    /**
     * Role tag: 6 is the array list, 1 the insets listener, 2 the stream opener, 4 the stsz reader
     * and 7 the buffer-pool factory; the two-int constructor makes a map cache for any other id,
     * and 0 also makes toString print stats.
     */
    public final int variant;
    /**
     * Role-specific backing object (LinkedHashMap, Object[], Context, View, ByteReader or
     * ByteArrayPool), cast on every use, so calling a method meant for another role throws
     * ClassCastException.
     */
    public final Object data;
    /**
     * Map cache: current total bytes; list: capacity; opener: connect timeout in ms; insets: extra
     * height; stsz: fixed sample size or -1.
     */
    public int maxSize;
    /**
     * Map cache: byte limit; list: element count; opener: read timeout in ms; insets: extra top
     * padding; stsz: sample count.
     */
    public int size;

    /**
     * Stores the four values unchanged; nothing checks that data suits the given variant.
     */
    public LruCache(final Object data, final int logDepth, final int sampleCount, final int variant) {
        this.variant = variant;
        this.maxSize = logDepth;
        this.size = sampleCount;
        this.data = data;
    }

    /**
     * Byte cost of a bitmap entry, rowBytes times height: rows of 400 bytes at height 50 cost
     * 20000. A negative product throws; the key is used only in the message.
     */
    public static int sizeOf2(final Object o, final Object o2) {
        final String key = (String)o;
        final Bitmap bitmap = (Bitmap)o2;
        final int n = bitmap.getRowBytes() * bitmap.getHeight();
        if (n < 0) {
            throw new IllegalStateException("Negative size: " + key + "=" + bitmap);
        }
        return n;
    }

    private synchronized String formatStats() {
        return String.format("LruCache[maxSize=%d,hits=%d,misses=%d,hitRate=%d%%]", this.size, 0, 0, 0);
    }

    /**
     * Buffer-pool factory role: a byte array pool built with 26 and both size fields set to 8000,
     * which newBufferPool passes on.
     */
    public LruCache() {
        variant = 7;
        data = new pools.ByteArrayPool(26);
        size = 8000;
        maxSize = size;
    }

    /**
     * Builds the array list when id is 6 and the map cache for every other id; the map cache
     * requires a positive byte limit and returns early from the default branch.
     */
    public LruCache(int capacity, int id) {
        variant = id;

        switch(variant) {
            default:
                if (capacity <= 0) {
                    throw new IllegalArgumentException("maxSize <= 0");
                } else {
                    this.size = capacity;
                    // Access order makes iteration start at the least recently used entry, which
                    // trimToSize evicts first; maxSize stays 0 until entries are put.
                    this.data = new LinkedHashMap<>(0, 0.75F, true);
                    return;
                }
            // maxSize is the fixed capacity and size starts at 0, so capacity 0 gives a list that
            // rejects every add and a negative capacity throws NegativeArraySizeException.
            case 6: {
                maxSize = capacity;
                data = new Object[maxSize];
                break;
            }
        }
    }

    public LruCache(Context context) {
        variant = 2;
        data = context.getApplicationContext();
        maxSize = 5000;
        size = 20000;
    }

    /**
     * Shifts elements from index upward one slot right, walking from the end so nothing is
     * overwritten before it is copied: with size 3 and index 1, slot 3 gets slot 2, slot 2 gets
     * slot 1, then the element goes to 1. Throws when index is outside 0..size or the array is
     * full.
     */
    public void insert(int index, Object element) {
        if (index >= 0) {
            int size = this.size;
            if (index <= size && size < maxSize) {
                for(int i = size; i > index; --i) {
                    ((Object[])data)[i] = ((Object[])data)[i - 1];
                }

                ((Object[])data)[index] = element;
                ++this.size;
                return;
            }
        }

        throw new IndexOutOfBoundsException();
    }

    public void add(Object element) {
        int i = size;
        if (i < maxSize) {
            size = i + 1;
            ((Object[])data)[i] = element;
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public int getMaxSize() {
        return maxSize;
    }

    /**
     * Checks the combined count first, so a list that would overflow copies nothing; elements are
     * appended in the other list's order.
     */
    public void addAll(LruCache other) {
        if (this.size + other.getSize() <= this.maxSize) {
            for(int i = 0; i < other.getSize(); ++i) {
                int index = this.size++;
                Object sample = other.get(i);
                ((Object[])this.data)[index] = sample;
            }

        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public int getSize() {
        return this.size;
    }

    /**
     * Returns an unconnected connection; Uri.encode leaves the listed characters alone, so
     * separators and existing %xx escapes survive while spaces and other characters are
     * percent-encoded.
     */
    public HttpURLConnection openConnection2(final HashMap hashMap, final String str) throws IOException {
        final HttpURLConnection httpURLConnection = (HttpURLConnection)new URL(Uri.encode(str, "@#&=*+-_.,:!?()/~'%")).openConnection();
        httpURLConnection.setConnectTimeout(this.maxSize);
        httpURLConnection.setReadTimeout(this.size);
        return httpURLConnection;
    }

    @Override
    public int getSampleCount(){
        // Returns the fixed sample size, or when it is -1 reads the next unsigned int of the
        // per-sample table, so each such call advances the reader by one entry.
        return maxSize == -1 ? ((ByteReader)data).readUnsignedIntToInt() : maxSize;
    }

    /**
     * Each call makes a new BufferPool sharing the same byte array pool, with maxSize and size
     * (8000 each from the no-argument constructor).
     */
    public DataSource newBufferPool(){
        return new BufferPool(this.maxSize, this.size, (pools.ByteArrayPool)data);
    }

    /**
     * Bounds are checked against size, not the array length, so slots past the last element are
     * unreachable.
     */
    public Object get(int index) {
        if (index >= 0 && index < this.size) {
            return ((Object[])data)[index];
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * Shifts every remaining element one slot left, so the cost grows with size.
     */
    public Object removeFirst() {
        int i;
        if (size > 0) {
            Object first = ((Object[])data)[0];

            for(i = 0; i < size - 1; ++i) {
                ((Object[])data)[i] = ((Object[])data)[i + 1];
            }

            --size;
            return first;
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * Removal runs under the instance lock, which trimToSize and callers that put entries also
     * hold, and a found bitmap's bytes are subtracted from maxSize; a null key throws instead of
     * being looked up.
     */
    public Object remove2(String key) {
        if (key != null) {
            Object previous;
            synchronized(this) {
                previous = ((LinkedHashMap)this.data).remove(key);
                if (previous != null) {
                    this.maxSize -= sizeOf2(key, previous);
                }

                return previous;
            }
        } else {
            throw new NullPointerException("key == null");
        }
    }

    @Override
    public InputStream openStream(final HashMap hashMap, final String s) throws IOException {
        // Ordinals 0 and 1 are the network schemes, the rest are local sources
        final int ordinal = UriScheme.ofUri(s).ordinal();
        if (ordinal != 0 && ordinal != 1) {
            InputStream inputStream2 = null;
            // Ordinal 2 is a file path; 3 content, 4 asset and 5 drawable go through the context,
            // and any further ordinal throws.
            if (ordinal != 2) {
                final Context context = (Context)this.data;
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            throw new UnsupportedOperationException("UIL doesn't support scheme(protocol) by default [" + s + "]. You should implement this support yourself (BaseImageDownloader.getStreamFromOtherSource(...))");
                        }
                        // The text after the drawable prefix must be a numeric resource id;
                        // anything else throws NumberFormatException.
                        return context.getResources().openRawResource(Integer.parseInt(UriScheme.DRAWABLE.crop(s)));
                    }
                    return context.getAssets().open(UriScheme.ASSETS.crop(s));
                }
                final ContentResolver contentResolver = context.getContentResolver();
                final Uri parse = Uri.parse(s);
                final String type = context.getContentResolver().getType(parse);
                // Content video URIs get a PNG of a MediaStore thumbnail looked up with the last
                // path segment as the video id, which must parse as a long; with no thumbnail the
                // raw content stream is returned instead.
                if (type != null && type.startsWith("video/")) {
                    final Bitmap thumbnail = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, Long.valueOf(parse.getLastPathSegment()), 1, null);
                    if (thumbnail != null) {
                        final ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument 0 does not lower the output
                        // quality.
                        thumbnail.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream2);
                        return new ByteArrayInputStream(byteArrayOutputStream2.toByteArray());
                    }
                }
                else if (s.startsWith("content://com.android.contacts/")) {
                    // Contact URIs open the contact photo, preferring the high-resolution one.
                    return ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), parse, true);
                }
                return contentResolver.openInputStream(parse);
            }
            final String e = UriScheme.FILE.crop(s);
            final String extensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(s);
            final String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionFromUrl);
            // A video file yields a PNG thumbnail stream, or null when no thumbnail can be made;
            // other files are streamed through a 32 KB buffer with the file length as the known
            // content length.
            if (mimeTypeFromExtension != null && mimeTypeFromExtension.startsWith("video/")) {
                final Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(e, 2);
                if (videoThumbnail != null) {
                    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    videoThumbnail.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
                    inputStream2 = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                }
            }
            else {
                inputStream2 = new ContentLengthStream(new BufferedInputStream(new FileInputStream(e), 32768), (int)new File(e).length());
            }
            return inputStream2;
        }
        HttpURLConnection connection = this.openConnection2(hashMap, s);
        // Counts redirects: with 301, then 302, then 200, two reopens happen, and if five reopens
        // still end on a 3xx answer the non-200 check below throws.
        int n = 0;
        // Follow at most five redirects
        for (; connection.getResponseCode() / 100 == 3 && n < 5; connection = this.openConnection2(hashMap, connection.getHeaderField("Location")), n++) {}
        final InputStream inputStream;
        try {
            inputStream = connection.getInputStream();
        }
        catch (IOException ex) {
            // The error body is drained in 32 KB reads and closed before the original exception is
            // rethrown; a failure while draining is ignored.
            final InputStream errorStream = connection.getErrorStream();
            if (errorStream == null) {
                throw ex;
            }
            final byte[] buffer = new byte[32768];
            try {
                while (errorStream.read(buffer, 0, 32768) != -1);
            }
            catch (IOException ex2) {}
            finally {
                util.StreamUtil.closeQuietly(errorStream);
            }
            throw ex;
        }
        // Any other success code, such as 204, is rejected too, closing the stream first.
        if (connection.getResponseCode() != 200) {
            util.StreamUtil.closeQuietly(inputStream);
            throw new IOException("Image request failed with response code " + connection.getResponseCode());
        }
        // getContentLength gives -1 when the length is unknown, and that value is passed on as is.
        return new ContentLengthStream(new BufferedInputStream(inputStream, 32768), connection.getContentLength());
    }

    @Override
    public WindowInsetsCompat applyInsets(final View view, final WindowInsetsCompat windowInsetsCompat) {
        // The top inset is added to both stored offsets: with a top inset of 24, maxSize 56 and
        // size 8, the height becomes 80 and the top padding 32.
        final int b = windowInsetsCompat.mImpl.getInsets(7).top;
        final View view2 = (View)data;
        // A negative maxSize leaves the height alone; setting the same params again makes the view
        // request a new layout.
        if (this.maxSize >= 0) {
            view2.getLayoutParams().height = b + this.maxSize;
            view2.setLayoutParams(view2.getLayoutParams());
        }
        view2.setPadding(view2.getPaddingLeft(), b + this.size, view2.getPaddingRight(), view2.getPaddingBottom());
        return windowInsetsCompat;
    }

    /**
     * Evicts least recently used entries until the byte total is at most n, taking the lock per
     * eviction so other threads can use the cache between removals.
     */
    public void trimToSize(final int n) {
        do {
            synchronized (this) {
                // A negative total, or a nonzero total with no entries, means the byte accounting
                // no longer matches the contents, so it throws instead of looping.
                if (this.maxSize < 0 || (((LinkedHashMap)this.data).isEmpty() && this.maxSize != 0)) {
                    throw new IllegalStateException(LruCache.class.getName() + ".sizeOf() is reporting inconsistent results!");
                }
                if (this.maxSize <= n || ((LinkedHashMap)this.data).isEmpty()) {
                    return;
                }
                // The first entry in access order is the least recently used one.
                final Map.Entry<Object, Object> entry = ((LinkedHashMap<Object, Object>)this.data).entrySet().iterator().next();
                final Object key = entry.getKey();
                final Object value = entry.getValue();
                ((LinkedHashMap)this.data).remove(key);
                // With a total of 30000, a limit of 25000 and an eldest bitmap of 20000 bytes, one
                // eviction leaves 10000 and the next pass returns.
                this.maxSize -= LruCache.sizeOf2(key, value);
            }
        } while (true);
    }

    @Override
    public String toString() {
        switch(variant) {
            default: {
                return super.toString();
            }
            case 0: {
                return formatStats();
            }
        }
    }

    /**
     * Insets role: w is the extra height and h the extra top padding that applyInsets adds to the
     * top inset.
     */
    public LruCache(View view, int w, int h){
        variant = 1;
        maxSize = w;
        data = view;
        size = h;
    }

    // Reads the stsz sample size and sample count
    public LruCache(TrackReader trackReader, Format format) {
        // Keeps the reader itself, so getSampleCount can go on reading the per-sample table right
        // after the count.
        variant = 4;
        data = trackReader.data;
        ((ByteReader)data).setPosition(12);
        int sampleSize = ((ByteReader)data).readUnsignedIntToInt();
        if ("audio/raw".equals(format.sampleMimeType)) {
            int pcmFrameSize = MediaUtil.getPcmFrameSize(format.pcmEncoding, format.channelCount);
            // For raw PCM a zero or non-multiple size is replaced by the frame size: with a frame
            // size of 4 and an stsz size of 6, 6 % 4 is 2, so 4 is used.
            if (sampleSize == 0 || sampleSize % pcmFrameSize != 0) {

                MediaLog.warn("Audio sample size mismatch. stsd sample size: " + pcmFrameSize + ", stsz sample size: " + sampleSize);
                sampleSize = pcmFrameSize;
            }
        }

        // -1 marks that each sample has its own size in the table that follows.
        maxSize = sampleSize == 0 ? -1 : sampleSize;
        // The count is read after the size field, leaving the reader at the first table entry.
        size = ((ByteReader)data).readUnsignedIntToInt();
    }
}
