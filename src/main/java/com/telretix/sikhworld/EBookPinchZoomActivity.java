package com.telretix.sikhworld;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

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

import com.google.android.gms.internal.ads.w6;

import java.io.File;
import java.util.HashMap;

/**
 * Pager of e-book page images, loaded through the process-wide ImageLoader.
 */
public class EBookPinchZoomActivity extends AppCompatActivity {
    /**
     * These fields are static, so each launch overwrites the values seen by every instance.
     */
    public static DisplayOptions displayOptions;
    public static ImageLoader imageLoader;
    public static int bookId = 0;
    public static int pageCount = 10;
    public final HashMap headers = new HashMap<>();
    public ExtendedViewPager viewPager = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_pinchzoom);
        C().d0();
        Intent mainIntent = getIntent();
        // Both extras fall back to 0 when missing.
        bookId = mainIntent.getIntExtra("id", 0);
        pageCount = mainIntent.getIntExtra("pages", 0);
        // The map is attached to the display options so it reaches each page download.
        this.headers.put("SWTKN", AppHelper.getInstance().createEncryptedToken());
        DisplayOptions builder = new DisplayOptions();
        builder.cacheInMemory = true;
        builder.emptyUriImageRes = R.drawable.loadingo;
        builder.loadingImageRes = R.drawable.loadingo;
        builder.failImageRes = R.drawable.loadingo;
        builder.extraForDownloader = headers;
        displayOptions = new DisplayOptions(builder);
        // Must run after displayOptions is assigned, because initImageLoader reads that static
        // field.
        initImageLoader(getApplicationContext());
        this.viewPager = (ExtendedViewPager) findViewById(R.id.view_pager);
        PageAdapter mContext = new PageAdapter();
        mContext.context = getApplicationContext();
        this.viewPager.setAdapter(mContext);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ebookmenu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_goto_page) {
            RelativeLayout layout = new RelativeLayout(this);
            NumberPicker numberPicker = new NumberPicker(this);
            numberPicker.setMaxValue(pageCount);
            numberPicker.setMinValue(1);
            // The pager index is zero-based and the picker is one-based, so page index 0 shows as
            // 1.
            numberPicker.setValue(this.viewPager.getCurrentItem() + 1);
            // -2 is WRAP_CONTENT and rule 14 is CENTER_HORIZONTAL, so the picker is centred in the
            // dialog.
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(50, 50);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-2, -2);
            params2.addRule(14);
            layout.setLayoutParams(params1);
            layout.addView(numberPicker, params2);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Enter page: (1-" + pageCount + ")");
            alertDialogBuilder.setView(layout);
            alertDialogBuilder.setCancelable(false).setPositiveButton("Ok", new w6(this, numberPicker, 4))
                    .setNegativeButton("Cancel", new DialogCancelListener(2));
            alertDialogBuilder.create().show();
        }
        return super.onOptionsItemSelected(item);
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
        config2.context = context.getApplicationContext();
        config2.defaultDisplayOptions = displayOptions;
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
            config2.defaultDisplayOptions = new DisplayOptions(new DisplayOptions());
        }
        // Only the first call in a process takes effect. See init.
        init(new ImageLoaderConfig(config2));
    }

    private void init(ImageLoaderConfig configuration) {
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
