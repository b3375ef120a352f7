/*
 * Shows one page of an alphabet slider. The page number comes from the "page" argument, and the
 * view loads a numbered picture from the web into an image. The image and two text views go to an
 * ImageLoadCallback for when the load ends. The host activity is kept while attached and cleared
 * on detach.
 */
package com.telretix.sikhworld;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class AlphabetPageFragment extends androidx.fragment.app.Fragment {
    /**
     * Holds 35 entries; the backslash entry is written escaped as "\\".
     */
    public final String[] romanLetters = {"a", "A", "e", "s", "h", "k", "K", "g", "G", "|", "c", "C", "j", "J", "\\", "t", "T",
            "f", "F", "x", "q", "Q", "d", "D", "n", "p", "P", "b", "B", "m", "X", "r", "l", "v", "V"};
    /**
     * Holds 41 entries, so its positions cannot pair one to one with the 35 in romanLetters.
     */
    public final String[] gurmukhiLetters = {"OU", "A", "E", "Sa", "Ha", "Ka", "Kha", "Ga", "Gha", "nGa", "Cha", "Chha", "Jjha",
            "JHa", "nJa", "Ta", "Tha", "Da", "Dha", "nRa", "ta", "tha", "da", "dha", "Na", "Pa", "Fa", "Ba", "BHa",
            "Ma", "Ya", "Ra", "La", "Va", "rDa", "Sha", "Khha", "Ghha", "Za", "Pha", "La"};
    public Activity hostActivity;
    public int pageIndex;

    @Override
    public final void onAttach(Activity activity) {
        // With androidx, the onAttach(Context) override below reaches this overload through its
        // super call, so both store the same host.
        super.onAttach(activity);
        this.hostActivity = activity;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // hostActivity is set only for an Activity context. onDetach() clears it again.
        if (context instanceof Activity) {
            this.hostActivity = (Activity) context;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getArguments() must be non-null here; a Bundle without a "page" int yields 0, the first
        // page.
        this.pageIndex = getArguments().getInt("page");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_screen_slide_page, container, false);
        ImageView imageAlpha = (ImageView) layout.findViewById(R.id.image_alpha);
        TextView textEnglish = (TextView) layout.findViewById(R.id.textEnglish);
        TextView textGurmukhi = (TextView) layout.findViewById(R.id.textGurmukhi);
        // This is the same view as textGurmukhi, made visible before the load starts.
        layout.findViewById(R.id.textGurmukhi).setVisibility(View.VISIBLE);
        callbacks.ImageLoadCallback listener = new callbacks.ImageLoadCallback(this, imageAlpha, textEnglish, textGurmukhi, 11);
        // page images are numbered from 1
        String imageUrl = "https://media.example/pictures/learning_session/alphabets/" + (this.pageIndex + 1) + ".png";
        // A transparent placeholder fills the image until the download ends; after that the
        // listener is called.
        com.koushikdutta.urlimageviewhelper.UrlImageViewHelper.setUrlDrawable(imageAlpha, imageUrl, new ColorDrawable(Color.TRANSPARENT), 2147483647L, listener);
        return layout;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.hostActivity = null;
    }
}
