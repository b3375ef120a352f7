/*
 * Image-load callback that fills a learning slide's text views once its picture loads. kind 11
 * reads letter arrays from an AlphabetPageFragment, and any other kind reads vowel names from a
 * VowelPageFragment.
 */
package callbacks;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.telretix.sikhworld.AlphabetPageFragment;
import com.telretix.sikhworld.VowelPageFragment;

/** When a learning slide's picture has loaded, shows its letter: kind 11 alphabets, 12 vowels. */
public final class ImageLoadCallback implements UrlImageViewCallback {
    public final Fragment fragment;
    public final ImageView image;
    public final TextView textEnglish, textGurmukhi;
    public final int kind;

    public ImageLoadCallback(Fragment fragment, ImageView image, TextView textEnglish, TextView textGurmukhi, int kind) {
        this.fragment = fragment;
        this.image = image;
        this.textEnglish = textEnglish;
        this.textGurmukhi = textGurmukhi;
        this.kind = kind;
    }

    @Override
    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
        // The loaded bitmap and URL are ignored; only the fragment's current pageIndex picks the
        // text.
        if (kind == 11) {
            AlphabetPageFragment page = (AlphabetPageFragment) fragment;
            // Each array is bounds-checked on its own, so an index past a shorter array leaves
            // that view's text unchanged rather than throwing.
            if (page.pageIndex < page.gurmukhiLetters.length) textEnglish.setText(page.gurmukhiLetters[page.pageIndex]);
            if (page.pageIndex < page.romanLetters.length) textGurmukhi.setText(page.romanLetters[page.pageIndex]);
        } else {
            VowelPageFragment page = (VowelPageFragment) fragment;
            if (page.pageIndex < page.vowelNames.length) textEnglish.setText(page.vowelNames[page.pageIndex]);
        }
    }
}
