/*
 * Displays an e-book as a pager of zoomable page images. onCreate copies the book id and page
 * count from the intent into static fields and builds shared image options that carry a header map
 * for the downloader. It then configures the global ImageLoader with those options, an
 * EBookImageDownloader and a disk cache in the app cache directory, and finally attaches a
 * PageAdapter. The options menu offers a page picker that maps between the picker's 1-based
 * numbers and the pager's 0-based positions.
 */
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
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.telretix.sikhworld.DialogChoiceListener;

import java.io.File;
import java.util.HashMap;

public class EBookPinchZoomActivity extends AppCompatActivity {
    /**
     * Static like imageLoader, bookId and pageCount, so these can be read without a reference to
     * this activity; each onCreate overwrites them.
     */
    public static DisplayImageOptions displayOptions;
    public static ImageLoader imageLoader;
    public static int bookId = 0;
    public static int pageCount = 10;
    /**
     * A raw map handed to every download through extraForDownloader; onCreate puts the SWTKN
     * header value into it.
     */
    public final HashMap headers = new HashMap<>();
    public ExtendedViewPager viewPager = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_pinchzoom);
        getSupportActionBar().hide();
        Intent mainIntent = getIntent();
        bookId = mainIntent.getIntExtra("id", 0);
        // A missing "id" or "pages" extra reads as 0.
        pageCount = mainIntent.getIntExtra("pages", 0);
        // The header is added before the options are built, so the map already holds it when the
        // options receive it.
        this.headers.put("SWTKN", AppHelper.getInstance().createEncryptedToken());
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.showImageForEmptyUri(R.drawable.loadingo);
        builder.showImageOnLoading(R.drawable.loadingo);
        builder.showImageOnFail(R.drawable.loadingo);
        // Universal Image Loader passes this extra to the ImageDownloader's getStream call, which
        // is how EBookImageDownloader receives the headers.
        builder.extraForDownloader(headers);
        displayOptions = builder.build();
        // Must come after build(), because the loader configuration takes displayOptions as its
        // default options.
        initImageLoader(getApplicationContext());
        this.viewPager = (ExtendedViewPager) findViewById(R.id.view_pager);
        PageAdapter mContext = new PageAdapter();
        mContext.hostContext = getApplicationContext();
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
            // Pager positions start at 0 and picker values at 1, so on pager item 4 the picker
            // opens at 5.
            numberPicker.setValue(this.viewPager.getCurrentItem() + 1);
            // The picker is centred in the dialog.
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(50, 50);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layout.setLayoutParams(params1);
            layout.addView(numberPicker, params2);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Enter page: (1-" + pageCount + ")");
            alertDialogBuilder.setView(layout);
            // Not cancelable, so the dialog closes only through Ok or Cancel; the Ok listener is
            // given this activity and the picker.
            alertDialogBuilder.setCancelable(false).setPositiveButton("Ok", new DialogChoiceListener(this, numberPicker, 4))
                    .setNegativeButton("Cancel", new DialogCancelListener(2));
            alertDialogBuilder.create().show();
        }
        // Falls through to super even after showing the dialog, so a handled item still returns
        // the superclass result.
        return super.onOptionsItemSelected(item);
    }

    private void initImageLoader(Context context) {
        imageLoader = ImageLoader.getInstance();
        // Images are cached on disk under "uil-images" in the app cache directory, with no size
        // limit.
        imageLoader.init(new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(displayOptions)
                .imageDownloader(new EBookImageDownloader(getApplicationContext()))
                .diskCache(new UnlimitedDiskCache(new File(context.getCacheDir(), "uil-images"))).build());
    }
}
