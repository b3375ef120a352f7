/*
 * Shows one page of a tracing slider. A bundled picture picked by the "page" argument is loaded
 * into an image view with Picasso. A clear button is wired to the signature pad on the same page.
 */
package com.telretix.sikhworld;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.squareup.picasso.Picasso;

public class SignaturePadFragment extends androidx.fragment.app.Fragment {
    /**
     * Holds 41 drawables, so valid page indexes run from 0 to 40; index 0 shows pa1 and index 40
     * shows pa41.
     */
    public final Integer[] padImages = {
            R.drawable.pa1, R.drawable.pa2, R.drawable.pa3, R.drawable.pa4,
            R.drawable.pa5, R.drawable.pa6, R.drawable.pa7, R.drawable.pa8, R.drawable.pa9,
            R.drawable.pa10, R.drawable.pa11, R.drawable.pa12, R.drawable.pa13, R.drawable.pa14,
            R.drawable.pa15, R.drawable.pa16, R.drawable.pa17, R.drawable.pa18, R.drawable.pa19,
            R.drawable.pa20, R.drawable.pa21, R.drawable.pa22, R.drawable.pa23, R.drawable.pa24,
            R.drawable.pa25, R.drawable.pa26, R.drawable.pa27, R.drawable.pa28, R.drawable.pa29,
            R.drawable.pa30, R.drawable.pa31, R.drawable.pa32, R.drawable.pa33, R.drawable.pa34,
            R.drawable.pa35, R.drawable.pa36, R.drawable.pa37, R.drawable.pa38, R.drawable.pa39,
            R.drawable.pa40, R.drawable.pa41
    };
    public int pageIndex;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getArguments() must be non-null; a missing "page" int reads as 0.
        this.pageIndex = getArguments().getInt("page");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_screen_slide_pad_page, container, false);
        ImageView imagePA = (ImageView) layout.findViewById(R.id.imageView);

        // An index below 0 or above 40 throws ArrayIndexOutOfBoundsException here.
        Picasso.get().load(padImages[this.pageIndex].intValue()).into(imagePA);

        SignaturePad signaturePad = (SignaturePad) layout.findViewById(R.id.signature_pad);
        Button button = (Button) layout.findViewById(R.id.clear_button);
        // Each page builds its own listener around its own pad, with the fixed mode 5.
        button.setOnClickListener(new ActionClickListener(signaturePad, 5));
        return layout;
    }
}
