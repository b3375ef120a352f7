/*
 * Runs the decoder on a background thread with only the URI, passing null for target and stream,
 * then runs onDone on the main thread after decoding returns. Each load needs a new task, since an
 * AsyncTask executes once.
 */
package app.imagecache;

import android.os.AsyncTask;

import decoding.ImageDecoder;
import callbacks.CompletionCallback;

public final class DiskCacheTask extends AsyncTask<Void, Void, Void> {
    public final ImageDecoder loader;
    public final String uri;
    public final CompletionCallback onDone;

    public DiskCacheTask(final ImageDecoder loader, final String uri, final CompletionCallback onDone) {
        super();
        this.loader = loader;
        this.uri = uri;
        this.onDone = onDone;
    }

    @Override
    public final Void doInBackground(Void[] voids) {
        this.loader.decode(null, null, this.uri);
        return (Void)null;
    }

    @Override
    public final void onPostExecute(final Void result) {
        this.onDone.run();
    }
}
