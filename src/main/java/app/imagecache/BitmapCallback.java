/*
 * Single-method callback that receives a bitmap once it is ready.
 */
package app.imagecache;

import android.graphics.Bitmap;

public interface BitmapCallback
{
    void onBitmapReady(final Bitmap bitmap);
}
