/*
 * Opens an image stream on a background thread, hands it to the decoder with the target listener,
 * then runs onDone on the main thread. mode picks the source: a bundled asset, a contact photo or
 * any URI the content resolver can open. Any failure while opening or decoding is printed and
 * swallowed, so onDone still runs even when nothing was decoded.
 */
package app.imagecache;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import decoding.ImageDecoder;
import callbacks.CompletionCallback;

import java.io.InputStream;

public final class ImageLoadTask extends AsyncTask<Void, Void, Void> {
    public final ExitDialogListener target;
    public final Context context;
    public final String uri;
    public final ImageDecoder loader;
    public final CompletionCallback onDone;
    public final int mode; // 0 -> asset file, 1 -> contact photo, other -> content uri

    /**
     * Always asset mode; the uri and context parameters come in the opposite order to the other
     * constructor.
     */
    public ImageLoadTask(ExitDialogListener target, String uri, Context context, ImageDecoder loader, CompletionCallback onDone){
        this.mode = 0;
        this.target = target;
        this.uri = uri;
        this.context = context;
        this.loader = loader;
        this.onDone = onDone;
    }

    public ImageLoadTask(ExitDialogListener target, Context context, String uri, ImageDecoder loader, CompletionCallback onDone, int mode){
        this.mode = mode;
        this.target = target;
        this.context = context;
        this.uri = uri;
        this.loader = loader;
        this.onDone = onDone;
    }

    @Override
    public final Void doInBackground(Void[] voids) {
        switch(mode) {
            case 0: {
                InputStream stream;
                try {
                    String path = this.uri.replaceFirst("file:///android_asset/", "");
                    stream = this.context.getAssets().open(path);
                    this.loader.decode(this.target, stream, null);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return (Void) null;
            }
            case 1: {
                InputStream stream;
                try {
                    // openContactPhotoInputStream returns null for a contact without a photo, and
                    // the decoder then receives null.
                    stream = ContactsContract.Contacts.openContactPhotoInputStream(this.context.getContentResolver(), Uri.parse(this.uri));
                    this.loader.decode(this.target, stream, null);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return (Void) null;
            }
            default: {
                InputStream stream;
                try {
                    stream = this.context.getContentResolver().openInputStream(Uri.parse(this.uri));
                    this.loader.decode(this.target, stream, null);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return (Void) null;
            }
        }
    }

    @Override
    public final void onPostExecute(final Void result) {
        // Every mode runs the same callback.
        switch(mode) {
            case 0: {
                this.onDone.run();
                break;
            }
            case 1: {
                this.onDone.run();
                break;
            }
            default: {
                this.onDone.run();
                break;
            }
        }
    }
}
