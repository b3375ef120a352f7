/*
 * Downloads an image over HTTP in the background and shows it in a zoomable view. The constructor
 * opens a cancelable "Loading..." progress dialog, stores it in the activity's loadingDialog
 * field, and attaches a cancel listener that gets this task. doInBackground fetches the URL passed
 * as the first argument and decodes it into a Bitmap. onPostExecute dismisses the dialog and, when
 * both the bitmap and the view still exist, displays the image with a hint toast.
 */
package com.telretix.sikhworld;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageLoadTask extends AsyncTask {
    public final WeakReference imageViewRef;
    public final PinchAndZoomActivity activity;

    @Override
    public final Object doInBackground(Object[] paramVarArgs) {
        HttpURLConnection connection = null;
        InputStream input = null;
        // The first execute argument must be a URL String; any other type throws
        // ClassCastException.
        String url = (String) paramVarArgs[0];
        Bitmap myBitmap = null;
        try {
            connection = (HttpURLConnection)new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            // decodeStream returns null when the data is not a decodable image, and an IOException
            // also leaves the result null.
            myBitmap = BitmapFactory.decodeStream(input);
        }
        catch (IOException e ) {
            e.printStackTrace();

        }
        finally {
            // The finally block closes the stream and disconnects on success and on failure alike.
            if (input != null) {
                try {
                    input.close();
                }
                catch (IOException e) {}
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        return myBitmap;
    }

    @Override
    public final void onPostExecute(Object result) {
        Bitmap bmp = (Bitmap)result;
        PinchAndZoomActivity activity = this.activity;
        try {
            Dialog loadingDialog = activity.loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
        catch (Exception e) {}
        // The view is held weakly so that the task does not keep it alive. If the view is gone or
        // the bitmap is null, nothing is shown and no toast appears.
        if (this.imageViewRef != null && bmp != null) {
            TouchImageView imageView = (TouchImageView)this.imageViewRef.get();
            if (imageView != null) {
                imageView.setImageBitmap(bmp);
                Toast.makeText(activity,"Tap twice or pinch zoom to enlarge the calander.",Toast.LENGTH_LONG).show();
            }
        }
    }

    public ImageLoadTask(PinchAndZoomActivity activity, TouchImageView imageView) {
        this.activity = activity;

        // The dialog is created and shown when the task is constructed, so it is already visible
        // before execute is called.
        ProgressDialog dialog = new ProgressDialog(activity);
        this.activity.loadingDialog = dialog;
        this.activity.loadingDialog.setMessage("Loading...");
        this.activity.loadingDialog.setCancelable(true);
        this.activity.loadingDialog.show();
        // The cancel listener is attached only after show, and it receives this task.
        this.activity.loadingDialog.setOnCancelListener(new DialogCancelListener(this));

        this.imageViewRef = new WeakReference(imageView);
    }

}
