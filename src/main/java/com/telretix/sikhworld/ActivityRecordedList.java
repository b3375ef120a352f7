/*
 * Lists recorded audio files and folders from a "SikhWorldAudio" folder under the app's storage
 * path. onCreate checks storage permissions on API 23 to 28, loads the root folder when storage is
 * mounted, and binds a MultiTypeListAdapter to the list along with click and long-click listeners.
 * loadRecordings records currentDirectory, and onBackPressed uses it to climb one folder at a time
 * until it reaches the root. playRecording opens the media player for a chosen file.
 */
package com.telretix.sikhworld;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.mediacenter.MediaPlayerActivityNew;
import com.telretix.sikhworld.model.AudioTemplate;

import java.io.File;
import java.util.ArrayList;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class ActivityRecordedList extends AppCompatActivity {

    /**
     * Holds whatever loadBanner returns; it is destroyed only when it is a Facebook AdView.
     */
    public Object adView;
    public ListView listView;
    public ProgressDialog progressDialog;
    public MultiTypeListAdapter adapter;
    /**
     * Files of the most recently loaded directory, in reverse listFiles order; each load replaces
     * this list with a new object.
     */
    public ArrayList<File> recordings;
    /**
     * Last directory that existed when loaded; it stays unchanged when a requested directory is
     * missing.
     */
    public File currentDirectory;

    public static final int DEFAULT_POSITION = 0;

    /**
     * Static helper that takes the activity explicitly. It wraps the file in an AudioTemplate
     * under a fixed parent title and passes deleteOnExit through as the deleteFile flag.
     */
    public static void playRecording(ActivityRecordedList activity, String title, String filename, boolean deleteOnExit) {
        Intent intent = new Intent(activity, MediaPlayerActivityNew.class);
        AudioTemplate selRow = new AudioTemplate();
        selRow.ParentTitle = "Recorded Live Kirtan";
        selRow.Title = title;
        selRow.url = filename;
        selRow.deleteFile = deleteOnExit;
        intent.putExtra("audioobject", selRow);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.animation_slide_in_up, R.anim.animation_slide_out_up);
    }

    /**
     * A null argument means the root "SikhWorldAudio" folder under CommonUtils.getStoragePath().
     */
    public final void loadRecordings(File DirToLoad) {
        File[] files;
        File internalPath = null;
        recordings = new ArrayList();
        if(DirToLoad == null) {
            String storagePath = CommonUtils.getStoragePath();
            internalPath= new File(storagePath, "SikhWorldAudio");
        }
        else{
            internalPath = DirToLoad;
        }
        // For a missing directory, recordings is left empty and currentDirectory keeps its
        // previous value.
        if (!internalPath.exists()) {
            return;
        }
        currentDirectory = internalPath;
        files = internalPath.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read, and then the
        // list stays empty.
        if(files != null && files.length > 0) {
            // Reverses the array order: for example [a, b, c] becomes [c, b, a]. The order of
            // listFiles itself is not guaranteed.
            for(int i= files.length-1; i>= 0; i--) {
                recordings.add(files[i]);
            }
        }
    }

    /**
     * Wraps the list object created by the last loadRecordings call, so every reload must be
     * followed by a new adapter.
     */
    public final void createAdapter(){
        adapter = new MultiTypeListAdapter(this, this.getApplicationContext(), recordings, DEFAULT_POSITION);
    }

    /**
     * Returns the absolute path of a fixed-name mp3 in the external cache directory, deleting any
     * existing file first when asked.
     */
    public static String getRecordedFilePath(ActivityRecordedList activity, boolean deleteIfExisting){
        String path = activity.getExternalCacheDir().getPath();
        File recordedFile = new File(path,"POI224"+".mp3");
        if(deleteIfExisting){
            if(recordedFile.exists()) {
                recordedFile.delete();
            }
        }
        return recordedFile.getAbsolutePath();
    }


    @Override public final void onBackPressed(){
        // Leaves the screen when no folder was loaded or the current folder is named
        // SikhWorldAudio (case-insensitive); otherwise it reloads the parent folder and rebinds
        // the list.
        if(currentDirectory == null || (currentDirectory != null && currentDirectory.getName().equalsIgnoreCase("SikhWorldAudio"))){
            super.onBackPressed();
        }
        else {//go back one directory
            loadRecordings(currentDirectory.getParentFile());
            createAdapter();
            listView.setAdapter(adapter);
            listView.invalidateViews();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsurl);
        getSupportActionBar().setTitle("Recorded Live Kirtan");
        getSupportActionBar().setSubtitle("Long press for more options.");
        LinearLayout linearLayout = findViewById(R.id.linearLayout);
        adView = new BannerAdManager().loadBanner(this, linearLayout);
        listView = (ListView) findViewById(R.id.listView);
        boolean permissionsGranted = true;

        // Runtime permissions are checked only from API 23 up to, but not including, API 29.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M) {
            if (!(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                // requestPermissions returns before the user answers, so this recheck sees the
                // state at the time of the request; when that is still denied, onCreate returns
                // without binding a list.
                permissionsGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                if (!permissionsGranted)
                    Toast.makeText(this, "Please grant the permission and try again.", Toast.LENGTH_SHORT).show();
            }
        }
        if (permissionsGranted == false) return;

        String readyStatus = Environment.getExternalStorageState();
        // Read-only media is accepted as well, since this screen only lists files.
        if (Environment.MEDIA_MOUNTED.equals(readyStatus) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(readyStatus)) {
            loadRecordings(null);
        } else {
            Toast.makeText(getApplicationContext(), "SD card is not ready.\nTry again later.", Toast.LENGTH_LONG).show();
        }

        // The adapter is created and set in both branches of the storage check.
        createAdapter();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ItemClickDispatcher(this, 0));

        listView.setOnItemLongClickListener(new RecordedFileLongClickListener(this));
    }

    /**
     * The banner ad is released only when it is a Facebook AdView.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(adView != null && adView instanceof AdView){
            ((AdView)adView).destroy();
        }
    }
}
