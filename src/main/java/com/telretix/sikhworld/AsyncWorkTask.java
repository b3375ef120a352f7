/*
 * Runs one background job and hands its result to the UI thread, where the branch for the same
 * taskType consumes it. For the download, onPreExecute shows dialog 0, doInBackground streams to
 * storage while publishing percent strings that onProgressUpdate puts on the activity's progress
 * dialog, and onPostExecute registers the file as media, sets it as a default sound and dismisses
 * the dialog. For favorites and recents, the database is read off the UI thread and the rows are
 * bound to a list adapter afterwards.
 */
package com.telretix.sikhworld;

import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.telretix.sikhworld.mediacenter.FavoriteAdapter;
import com.telretix.sikhworld.mediacenter.FavoriteLongClickListener;
import com.telretix.sikhworld.mediacenter.FavoritesFragment;
import com.telretix.sikhworld.mediacenter.RecentsAdapter;
import com.telretix.sikhworld.mediacenter.RecentsFragment;
import com.telretix.sikhworld.sqlite.SqliteHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

/**
 * One AsyncTask whose callbacks all switch on taskType. 0 downloads a file for RingtoneActivity, 1
 * loads favorites, 2 loads recents, and any other value does nothing (doInBackground returns
 * null). target must be the matching type, or the casts throw ClassCastException.
 */
public final class AsyncWorkTask extends AsyncTask<Object, Object, Object> {

    /**
     * Picks the branch in every callback and is fixed for the task's life.
     */
    public final int taskType;
    /**
     * The activity or fragment that each branch casts to and writes into.
     */
    public final Object target;

    public AsyncWorkTask(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (taskType) {
            case 0: {
                File file = null;
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    // params must hold three strings: the source URL, the file name to write, and
                    // a numeric index as text; the index picks the ringtoneNames entry used as the
                    // public storage directory and, later, the kind of sound to assign (1
                    // ringtone, 2 notification, 3 alarm).
                    URL url = new URL((String) params[0]);
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    // The length comes from this connection, while the bytes are read through a
                    // second stream opened by openStream.
                    int fileLength = connection.getContentLength();
                    inputStream = new BufferedInputStream(url.openStream(), 8192);
                    String destinationFileName = ((RingtoneActivity)
                            target).ringtoneNames[Integer.parseInt((String) params[2])];
                    file = new File(Environment.getExternalStoragePublicDirectory(destinationFileName),
                            (String) params[1]);

                    // Creates the directory if absent, so opening the output stream does not fail
                    // on a missing parent.
                    file.getParentFile().mkdirs();

                    outputStream = new FileOutputStream(file);
                    byte dataBuffer[] = new byte[1024];
                    int count;
                    long total = 0;
                    while ((count = inputStream.read(dataBuffer)) != -1) {
                        total += count;
                        // Percent of bytes so far: with fileLength 4096, after the first 1024-byte
                        // read total is 1024 and 1024*100/4096 gives 25. A fileLength of zero
                        // throws ArithmeticException here and lands in the catch.
                        String[] progress = {"" + (int) ((total*100)/fileLength)};
                        publishProgress(progress);
                        outputStream.write(dataBuffer, 0, count);

                    }
                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();
                } catch (Exception e) {
                    // Any failure, including a bad URL, drops the partly written file; the
                    // reference stays set, so onPostExecute sees exists() false and registers
                    // nothing.
                    if (file != null) {
                        file.delete();
                    }
                } finally {
                    // These closes cover the paths where an exception skipped the closes above.
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (Exception ignored) {
                    }
                }
                // A FileEntry is returned even after a failure, with file null or deleted, so
                // onPostExecute can still dismiss the dialog.
                FileEntry fileEntry = new FileEntry();
                fileEntry.file = file;
                fileEntry.index = Integer.parseInt((String) params[2]);

                return fileEntry;
            }
            case 1: {
                FavoritesFragment myTarget = ((FavoritesFragment) target);
                // The database is opened with the application context and closed right after the
                // read, so no handle outlives this call.
                SqliteHelper sqliteHelper =
                        new SqliteHelper((myTarget).getActivity().getApplicationContext());
                // The list is stored on the fragment and also returned; onPostExecute binds the
                // returned reference.
                myTarget.favorites = sqliteHelper.getAllFavorites();
                sqliteHelper.close();
                return ((FavoritesFragment) target).favorites;
            }
            case 2: {
                RecentsFragment myTarget = ((RecentsFragment) target);
                SqliteHelper sqliteHelper =
                        new SqliteHelper((myTarget).getActivity().getApplicationContext());
                // Same pattern as favorites, filling the fragment's recentItems.
                myTarget.recentItems = sqliteHelper.getAllRecents();
                sqliteHelper.close();
                return ((RecentsFragment) target).recentItems;
            }
            default:
                // Any other taskType produces null, and onPostExecute has no branch for it.
                return null;
}
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (taskType) {
            case 0: {
                final int PROGRESS_DIALOG_ID = 0;
                RingtoneActivity myTarget = (RingtoneActivity) target;
                File file = ((FileEntry) result).file;
                // Only a file that still exists after the download is registered; a null or
                // deleted file skips straight to dismissing the dialog.
                if (file != null && file.exists()) {
                    ContentValues content = new ContentValues();
                    content.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                    content.put(MediaStore.MediaColumns.TITLE, file.getName());
                    content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                    content.put(MediaStore.MediaColumns.SIZE, file.length());
                    content.put(MediaStore.Audio.Media.ARTIST, "Artist");
                    content.put(MediaStore.Audio.Media.DURATION, 30);
                    // At most one of the three flags is true, for index 1, 2 or 3; any other index
                    // leaves all three false.
                    if (((FileEntry) result).index == 1) {
                        content.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                    } else {
                        content.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                    }
                    if (((FileEntry) result).index == 2) {
                        content.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                    } else {
                        content.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                    }
                    if (((FileEntry) result).index == 3) {
                        content.put(MediaStore.Audio.Media.IS_ALARM, true);
                    } else {
                        content.put(MediaStore.Audio.Media.IS_ALARM, false);
                    }
                    content.put(MediaStore.Audio.Media.IS_MUSIC, false);

                    //Insert it into the database
                    Uri uriOfFileORImage;
                    uriOfFileORImage = MediaStore.Audio.Media
                            .getContentUriForPath(file.getAbsolutePath());
                    // Removes any earlier media row for the same path before inserting, so
                    // repeated downloads to one file do not leave duplicate entries.
                    myTarget.getContentResolver().delete(uriOfFileORImage,
                            MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});

                    Uri newUri = myTarget.getContentResolver().insert(uriOfFileORImage, content);
                    try {
                        int index = ((FileEntry) result).index;
                        // Index 2 maps to notification, 3 to alarm, and every other value,
                        // including 1, to ringtone.
                        int ringtoneType = index == 2 ? RingtoneManager.TYPE_NOTIFICATION
                                : index == 3 ? RingtoneManager.TYPE_ALARM : RingtoneManager.TYPE_RINGTONE;
                        RingtoneManager.setActualDefaultRingtoneUri(myTarget, ringtoneType,
                                newUri);
                        Toast.makeText(myTarget, "Assigned " + "", Toast.LENGTH_LONG)
                                .show();
                    } catch (Exception ex) {
                        // Any exception from setting the default is shown as a short toast instead
                        // of crashing the task.
                        Toast.makeText(myTarget.getApplicationContext(), ex.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs whether or not a file was registered, closing the dialog that onPreExecute
                // opened with the same id 0.
                myTarget.dismissDialog(PROGRESS_DIALOG_ID);
                return;
            }
            case 1: {
                FavoritesFragment myTarget = ((FavoritesFragment) target);
                // The list view is looked up only now, on the UI thread, from the fragment's
                // rootView.
                myTarget.favoriteList = myTarget.rootView.findViewById(R.id.audio_favorite_list);
                List items = (List) result;
                final FavoriteAdapter favoriteAdapter = new FavoriteAdapter();
                favoriteAdapter.favorites = items;
                // The inflater is a static field, so the last fragment to load sets it for every
                // FavoriteAdapter.
                FavoriteAdapter.inflater =
                        (LayoutInflater)((myTarget).getActivity()).getSystemService
                                (Context.LAYOUT_INFLATER_SERVICE);
                myTarget.favoriteList.setAdapter(favoriteAdapter);
                // Both handlers are given this task and a numeric code, 4 for item clicks and 1
                // for long clicks.
                myTarget.favoriteList.setOnItemClickListener(new ListClickDispatcher(4, this));
                myTarget.favoriteList.setOnItemLongClickListener
                        (new FavoriteLongClickListener(1, this));
                return;
            }
            case 2: {
                RecentsFragment myTarget = ((RecentsFragment) target);
                myTarget.listView = myTarget.rootView.findViewById(R.id.audio_recent_list);
                List items = (List) result;
                final RecentsAdapter recentsAdapter = new RecentsAdapter();
                recentsAdapter.items = items;
                RecentsAdapter.inflater =
                        (LayoutInflater) ((myTarget).getActivity()).getSystemService
                                (Context.LAYOUT_INFLATER_SERVICE);
                myTarget.listView.setAdapter(recentsAdapter);
                // Recents get item clicks through code 5 but no long-click handler.
                myTarget.listView.setOnItemClickListener(new ListClickDispatcher(5, this));
                return;
            }
        }
    }



    @Override
    public void onProgressUpdate(Object[] values) {
        switch (taskType) {
            // The cast to String[] holds because publishProgress was passed the String[] itself as
            // its varargs array.
            case 0: {
                ((RingtoneActivity) target).progressDialog.setProgress(Integer.parseInt(((String[]) values)[0]));
                break;
            }
            default: {
                super.onProgressUpdate(values);
            }
        }
    }

    @Override
    public void onCancelled(Object o) {
        // No task type handles cancellation itself; every type goes to the default branch.
        switch (taskType) {
            default: {
                super.onCancelled(o);
            }
        }
    }

    @Override
    public void onPreExecute() {
        switch (taskType) {
            case 0: {
                // Shows managed dialog 0 and resets it to 0 percent, since showDialog reuses the
                // dialog and would otherwise show the previous download's progress.
                super.onPreExecute();
                (((RingtoneActivity) target)).showDialog(0);
                (((RingtoneActivity) target)).progressDialog.setProgress(0);
                return;
            }
            case 1: {
                super.onPreExecute();
                return;
            }
            default: {
                super.onPreExecute();
            }
        }
    }
}
