/*
 * Shows a page image in its view through a cached image loader, and sets that loader up. e takes
 * the screen size as the default target, replaces each side with a positive size read from the
 * view, and builds a cache key from the uri and that size. It then either shows a bitmap found
 * under the key at once, or shows the loading drawable and hands a display task to the engine's
 * executor. initImageLoader fills an ImageLoaderBuilder and passes the resulting configuration to
 * init, which installs it on the ImageLoader singleton.
 */
package com.telretix.sikhworld;

// Moved unchanged out of PageAdapter and EBookPinchZoomActivity: Universal Image Loader's internals,
// inlined by the build under minified names (now ImageLoader.getInstance().init / displayImage);
// this file stays out of the build.
import app.util.AppHelper;
import diskcache.DiskCache;
import downloader.DefaultImageDownloader;
import helpers.ExecutorFactory;
import imageloader.DisplayOptions;
import imageloader.ImageLoader;
import imageloader.ImageLoaderBuilder;
import imageloader.ImageLoaderConfig;
import imageloader.ImageLoaderEngine;
import memorycache.MemoryCache;
import naming.CacheFileNameGenerator;


final class EBookImageLoaderInlined {
    /**
     * Needs the loader's configuration to be set, and throws IllegalStateException before any
     * lookup when it is not.
     */
    public final Object e(ViewPager container, int position) {
        bb.d_2 imageLoader = EBookPinchZoomActivity.imageLoader;
        // Loads the page image into the view, from the memory cache or in the background
        ga.c_2 imageAware = new ga.c_2(20, false);
        // The view is held weakly, so a pending load does not keep a destroyed page alive; every
        // later get() may return null, and each read below checks for that.
        Reference viewReference = new WeakReference<>(iv);
        imageAware.D = viewReference;
        bb.f_2 configuration = (bb.f_2) imageLoader.D;
        if (configuration == null) {
            throw new IllegalStateException("ImageLoader must be init with configuration before using");
        }
        // TextUtils.isEmpty is true for null as well as "", so both skip loading: the view id's
        // entry is removed and the view shows the emptyUriImage drawable, or nothing.
        boolean emptyUri = TextUtils.isEmpty(uri);
        r8.f_2 defaultListener = (r8.f_2) imageLoader.F;
        bb.c_2 options = configuration.m;
        if (emptyUri) {
            bb.g_2 engine = (bb.g_2) imageLoader.E;
            Integer viewId = imageAware.u();
            ((Map) engine.G).remove(viewId);
            imageAware.y();
            // A zero resource id means no drawable is configured, so the view is cleared with
            // null.
            int emptyUriImage = options.b;
            if (emptyUriImage != 0) {
                Resources resources = ((bb.f_2) imageLoader.D).a;
                imageAware.D(resources.getDrawable(emptyUriImage));
            } else {
                imageAware.D(null);
            }
            imageAware.y();
        } else {
            // The screen size is the default target; each side below is replaced only by a
            // positive value taken from the view.
            DisplayMetrics displayMetrics = ((bb.f_2) imageLoader.D).a.getDisplayMetrics();
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            j0_2 defaultMaxSize = jb.a_2.a;
            View widthView = (View) viewReference.get();
            int width;
            if (widthView != null) {
                ViewGroup.LayoutParams layoutParams = widthView.getLayoutParams();
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so for such a view the current width
                // is not used and the search goes on.
                if (layoutParams != null && layoutParams.width != -2) {
                    width = widthView.getWidth();
                } else {
                    width = 0;
                }
                // A view that has not been laid out yet reports 0, so a fixed width from the
                // layout params is tried next; MATCH_PARENT (-1) and WRAP_CONTENT (-2) stay
                // non-positive and do not count.
                if (width <= 0 && layoutParams != null) {
                    width = layoutParams.width;
                }
            } else {
                width = 0;
            }
            // The last source is the view's mMaxWidth value.
            if (width <= 0) {
                ImageView maxWidthView = (ImageView) viewReference.get();
                if (maxWidthView != null) {
                    width = ga.c_2.v(maxWidthView, "mMaxWidth");
                }
            }
            // Example: a match_parent view before layout on a 1080-pixel-wide screen yields 0,
            // then -1, then no positive maximum, so widthPixels stays 1080.
            if (width > 0) {
                widthPixels = width;
            }
            // Height is resolved with the same three steps as width, falling back to the screen
            // height.
            View heightView = (View) viewReference.get();
            int height;
            if (heightView != null) {
                ViewGroup.LayoutParams layoutParams = heightView.getLayoutParams();
                if (layoutParams != null && layoutParams.height != -2) {
                    height = heightView.getHeight();
                } else {
                    height = 0;
                }
                if (height <= 0 && layoutParams != null) {
                    height = layoutParams.height;
                }
            } else {
                height = 0;
            }
            if (height <= 0) {
                ImageView maxHeightView = (ImageView) viewReference.get();
                if (maxHeightView != null) {
                    height = ga.c_2.v(maxHeightView, "mMaxHeight");
                }
            }
            if (height > 0) {
                heightPixels = height;
            }
            j0_2 targetSize = new j0_2(widthPixels, heightPixels, 2, (byte) 0);
            // Example: uri page3.jpg with a 1080x1920 target gives page3.jpg_1080x1920, so the
            // same page loaded at another size is a separate cache entry.
            String memoryCacheKey = new StringBuilder(uri).append("_").append(widthPixels).append("x").append(heightPixels).toString();
            bb.g_2 engine = (bb.g_2) imageLoader.E;
            // The key is stored under the view id, replacing any key stored earlier for the same
            // view.
            Integer viewId = imageAware.u();
            ((Map) engine.G).put(viewId, memoryCacheKey);
            imageAware.y();
            Bitmap bitmap = ((bb.f_2) imageLoader.D).i.g(memoryCacheKey);
            // A recycled bitmap can no longer be drawn, so it counts as a miss and the image is
            // loaded again.
            if (bitmap != null && !bitmap.isRecycled()) {
                r8.f_2.q(bitmap, imageAware);
                imageAware.y();
            } else {
                int loadingImage = options.a;
                if (loadingImage != 0) {
                    Resources resources = ((bb.f_2) imageLoader.D).a;
                    imageAware.D(resources.getDrawable(loadingImage));
                }
                WeakHashMap uriLocks = (WeakHashMap) ((bb.g_2) imageLoader.E).H;
                // Every load of one uri shares a single lock, created on first use; the map holds
                // its keys weakly, so the entry can disappear once the uri string is no longer
                // referenced elsewhere.
                ReentrantLock loadLock = (ReentrantLock) uriLocks.get(uri);
                if (loadLock == null) {
                    loadLock = new ReentrantLock();
                    uriLocks.put(uri, loadLock);
                }
                y3 loadingInfo = new y3();
                loadingInfo.C = uri;
                loadingInfo.E = imageAware;
                loadingInfo.F = targetSize;
                loadingInfo.G = options;
                loadingInfo.H = defaultListener;
                loadingInfo.I = loadLock;
                loadingInfo.D = memoryCacheKey;
                bb.g_2 taskEngine = (bb.g_2) imageLoader.E;
                // A Handler is created only on the main thread, where it binds to the main looper;
                // a call from any other thread gives the task null.
                Handler handler = Looper.myLooper() == Looper.getMainLooper() ? new Handler() : null;
                bb.j_2 displayTask = new bb.j_2(taskEngine, loadingInfo, handler);
                // The task goes to the engine's executor, so this method returns without waiting
                // for the image.
                bb.g_2 submitEngine = (bb.g_2) imageLoader.E;
                ((ExecutorService) submitEngine.F).execute(new f9.s_2(submitEngine, displayTask, 3, false));
            }
        }
    }

    /**
     * Clears every builder field first, then sets only the context, display options and
     * downloader. Defaults then fill each field still null.
     */
    private void initImageLoader(Context context) {
        ImageLoaderBuilder config2 = new ImageLoaderBuilder();
        config2.taskExecutor = null;
        config2.cacheTaskExecutor = null;
        config2.customTaskExecutor = false;
        config2.customCacheTaskExecutor = false;
        config2.memoryCache = null;
        config2.diskCache = null;
        config2.fileNameGenerator = null;
        config2.downloader = null;
        config2.defaultDisplayOptions = null;
        // The application context is kept rather than the caller's, so the configuration does not
        // hold on to a short-lived context.
        config2.context = context.getApplicationContext();
        config2.defaultDisplayOptions = displayOptions;
        // Because a downloader is set here, the later null check never creates a
        // DefaultImageDownloader.
        config2.downloader = new EBookImageDownloader(getApplicationContext());
        // Always null here because of the reset above, so a new executor is created and the custom
        // flag stays false.
        if (config2.taskExecutor == null) {
            config2.taskExecutor = ExecutorFactory.createExecutor(3, 3, 1);
        } else {
            config2.customTaskExecutor = true;
        }
        if (config2.cacheTaskExecutor == null) {
            config2.cacheTaskExecutor = ExecutorFactory.createExecutor(3, 3, 1);
        } else {
            config2.customCacheTaskExecutor = true;
        }
        if (config2.diskCache == null) {
            if (config2.fileNameGenerator == null) {
                config2.fileNameGenerator = new CacheFileNameGenerator();
            }
            CacheFileNameGenerator fileNameGenerator = config2.fileNameGenerator;
            // The images directory is created under the cache directory obtained with false; the
            // one obtained with true is passed to DiskCache as its first argument.
            File cacheDir = ExecutorFactory.getCacheDirectory(config2.context, false);
            File imagesDir = new File(cacheDir, "uil-images");
            // Fall back to the cache root when the subdirectory cannot be created
            File individualDir = imagesDir.exists() || imagesDir.mkdir() ? imagesDir : cacheDir;
            File reserveDir = ExecutorFactory.getCacheDirectory(config2.context, true);
            config2.diskCache = new DiskCache(reserveDir, individualDir, fileNameGenerator);
        }
        if (config2.memoryCache == null) {
            ActivityManager activityManager = (ActivityManager) config2.context.getSystemService("activity");
            // 0x100000 is ApplicationInfo.FLAG_LARGE_HEAP. With a 64 MB class, 64 * 1048576 / 8 =
            // 8388608 bytes of cache.
            int memoryClass = activityManager.getMemoryClass();
            // One eighth of the available heap in bytes, using the large heap class when the app requests it
            int cacheSize = ((config2.context.getApplicationInfo().flags & 0x100000) != 0
                    ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
            config2.memoryCache = new MemoryCache(cacheSize, 0);
        }
        if (config2.downloader == null) {
            config2.downloader = new DefaultImageDownloader(context.getApplicationContext());
        }
        if (config2.helper == null) {
            config2.helper = new AppHelper(11);
        }
        if (config2.defaultDisplayOptions == null) {
            // Reached only when the displayOptions field is itself null, because it was assigned
            // above.
            config2.defaultDisplayOptions = new DisplayOptions(new DisplayOptions());
        }
        // Only the first call in a process takes effect. See init.
        init(new ImageLoaderConfig(config2));
    }

    private void init(ImageLoaderConfig configuration) {
        // The singleton is stored in imageLoader before locking, so the field is set even when
        // this configuration is then ignored.
        imageLoader = ImageLoader.getInstance();
        ImageLoader loader = imageLoader;
        // Locks the singleton so two concurrent calls cannot both create an engine. Once config is
        // set, a new configuration is ignored and only a message is logged.
        synchronized (loader) {
            if (loader.config == null) {
                loader.engine = new ImageLoaderEngine(configuration);
                loader.config = configuration;
            } else {
                utilities.ParentActivityIntents.log(5, null, "Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first.");
            }
        }
    }
}
