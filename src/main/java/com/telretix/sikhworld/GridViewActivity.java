/*
 * Shows a grid of entries that are loaded in the background. onCreate records whether a plugin
 * package newer than version 2 is installed, attaches the click dispatcher and, only when online,
 * starts loader 0. onCreateLoader builds the HomeDataLoader and gives it a reference back to this
 * activity. onLoadFinished wraps the result in an ItemListAdapter and attaches it to the grid.
 */
package com.telretix.sikhworld;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.List;

public class GridViewActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks {

    public List<SettingEntry> items;

    /**
     * Both arrays are empty, yet they are still passed to the adapter alongside the loaded items.
     */
    public static final String[] titles = new String[] {
    };
    public static final int[] imageIds = new int[] {
    };

    public GridView gridView;
    public AlertDialog dialog;

    public boolean pluginAvailable=false;

    public final DialogClickListener pluginDialogListener=new DialogClickListener(2,this);

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // The activity reference is set on the loader before it is handed to LoaderManager, so it
        // is available as soon as loading starts.
        HomeDataLoader loader = new HomeDataLoader(this, 1);
        loader.activity = this;
        return loader;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super. onCreate(savedInstanceState);

        setContentView(R.layout.activity_grid);

        getSupportActionBar().setTitle("Gurbani TV");

        gridView = findViewById(R.id.gridview);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi=pm.getPackageInfo("com.telretix.sikhworld.video.plugin", PackageManager.GET_ACTIVITIES);
            // The plugin counts as available only when its versionCode is above 2: version 2 gives
            // false and version 3 gives true. A package that is not installed lands in the catch
            // and also gives false.
            if (pi.versionCode<=2)
                pluginAvailable=false;
            else
                pluginAvailable=true;
        } catch (PackageManager.NameNotFoundException e) {
            pluginAvailable=false;
        }

        gridView.setOnItemClickListener(new ItemClickDispatcher(this,6));

        // When offline, no loader is started, so the grid keeps no adapter.
        if (!DataUtils.isNetworkConnected(getApplicationContext()))
        {
            Toast.makeText(getApplicationContext(), "Internet connection not available.", Toast.LENGTH_SHORT).show();
        }
        else
            LoaderManager.getInstance(this).initLoader(0, null, this).forceLoad();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The loader result is cast without checking and is expected to be a List.
        items=(List) data;
        ItemListAdapter adapter = new ItemListAdapter(this,
                items,
                titles,imageIds
        );

        if(gridView!=null)
            gridView.setAdapter(adapter);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }
}
