/*
 * Shows one vowel page of a slide-through lesson: onCreate reads the page index from the fragment
 * arguments, and onCreateView inflates the page layout and starts an asynchronous download of that
 * page's picture into the image view, handing the text views to an ImageLoadCallback. The
 * arguments must be set before onCreate runs, since getArguments() is read without a null check.
 */
package com.telretix.sikhworld;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import callbacks.ImageLoadCallback;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

public class VowelPageFragment extends androidx.fragment.app.Fragment {
	
    public final String[] vowelNames = {	
			"A", "AA", "I", "EE", "U", "OO", "AE", "AI",  "O", "AU", "Tipee", "Adhak", "Bindi", "Haha", "Rara"};
    
    public VowelPageFragment() { }
    public int pageIndex;
    
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    
    public void onAttach(Context context) {
    	super.onAttach(context);        

        if (context instanceof Activity){
        }
    }
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "page" key yields 0, which loads the first picture.
        pageIndex = getArguments().getInt("page");
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
 
            // Inflate the layout resource that'll be returned
            ViewGroup rootView = (ViewGroup) inflater.inflate(
                            R.layout.fragment_screen_slide_page, container, false);
                    
          ImageView alpha = (ImageView) rootView.findViewById(R.id.image_alpha);
          TextView textEnglish = (TextView) rootView.findViewById(R.id.textEnglish);
                    TextView textGurmukhi = (TextView) rootView.findViewById(R.id.textGurmukhi);   
              
                    // Uses the same id as textGurmukhi, so this makes the Gurmukhi text view
                    // visible rather than a separate view.
                    TextView textMahan = (TextView) rootView.findViewById(R.id.textGurmukhi);
          textMahan.setVisibility(View.VISIBLE);
                    
                  ImageLoadCallback callback = new ImageLoadCallback(this, alpha, textEnglish, textGurmukhi, 12);
            
                    // Pictures are numbered from 1: page index 0 loads 1.png and index 14 loads
                    // 15.png.
                    String pictureName = String.valueOf(pageIndex + 1); 
                    
                    String albumArtUri = "https://content.example/pictures/learning_session/vowels/" + pictureName + ".png";
                    int defaultImageResId = 0;
                    
                    // Color 0 is fully transparent, so the image area stays empty until the
                    // download finishes.
                    ColorDrawable colorDrawable = new ColorDrawable(defaultImageResId);
                    // The long argument is the cache duration in milliseconds, Integer.MAX_VALUE,
                    // roughly 24.8 days.
                    UrlImageViewHelper.setUrlDrawable(alpha, albumArtUri, colorDrawable, 2147483647L, callback);                    
                    
        return rootView;
    }
        
    public void onDetach() {
        super.onDetach();
    }
}
