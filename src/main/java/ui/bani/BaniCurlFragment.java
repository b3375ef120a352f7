/*
 * Displays one bani as pages in a CurlView. onCreateView reads the bani, position and sub-page
 * from the fragment arguments. It then wires the curl view to a page provider and a size observer,
 * both built around this fragment. It also picks a font for Gurmukhi or Hindi and loads theme,
 * bold, background and text-size preferences into public fields. onPause passes the current page
 * and sub-page to putIntPref, keyed by the bani tag.
 */
package ui.bani;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.overlay.DelegatingListener;
import app.version.ObjectWrapper;

import com.telretix.sikhworld.R;
import com.telretix.sikhworld.curl.CurlView;
import com.telretix.sikhworld.model.BaniLabel;
import com.telretix.sikhworld.model.LanguageEnum;
import com.telretix.sikhworld.model.clsPageStats;
import com.telretix.sikhworld.TextPaginator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A fragment showing a bani as pages in a curl view.
 */
public class BaniCurlFragment extends Fragment {

    public final HashMap pageMap;
    /**
     * Its size marks the last page in onPause. Nothing in this class adds to it.
     */
    public final ArrayList baniList;
    public TextPaginator pageLayout;
    public View rootView;
    public CurlView curlView;
    public float baseFontSize;
    public Typeface typeface;
    public BaniLabel bani;
    public String pageTag;
    public int position, textSize, subPage;
    public clsPageStats pageStats, subPageStats;
    public ProgressDialog progressDialog;
    public ObjectWrapper analytics;
    public boolean darkTheme, boldText, showBackground;

    public BaniCurlFragment() {
        baniList = new ArrayList();
        // Stays 24 unless the text-size preference is "1" or "3".
        textSize = 24;
        typeface = null;
        bani = null;
        pageTag = "";
        position = 0;
        pageStats = null;
        subPageStats = null;
        pageMap = new HashMap();
        analytics = null;
        darkTheme = false;
        boldText = false;
        subPage = 0;
        showBackground = true;

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bani_curl, container, false);

        Bundle arguments = getArguments();
        // getArguments must be non-null, and "intent_bani" must hold a BaniLabel, because Language
        // and Tag are read from it below without a check.
        bani = (BaniLabel) arguments.getSerializable("intent_bani");
        position = arguments.getInt("position");
        // A missing key gives 0. A negative value is clamped to 0.
        subPage = arguments.getInt("SubPage");
        if (subPage < 0) {
            subPage = 0;
        }

        curlView = (CurlView) rootView.findViewById(R.id.curl);
        curlView.setPageProvider(new callbacks.ContentInfoHolder(11, this));
        curlView.setSizeChangedObserver(new DelegatingListener(this));
        curlView.setBackgroundColor(0xff202830);

        // Pixel size of the FontSizeLarge dimension, rounded to whole pixels by
        // getDimensionPixelSize.
        baseFontSize = getResources().getDimensionPixelSize(R.dimen.FontSizeLarge);

        // Only Gurmukhi and Hindi load an asset font. Every other language leaves typeface null,
        // so the default font is used.
        if (bani.Language == LanguageEnum.Gurmukhi) {
            typeface = Typeface.createFromAsset(getActivity().getAssets(), "www/css/Gurblipi.ttf");
        } else if (bani.Language == LanguageEnum.Hindi) {
            typeface = Typeface.createFromAsset(getActivity().getAssets(), "www/css/GurbaniHindi.ttf");
        }

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(bani.Tag);

        analytics = new ObjectWrapper(15, getActivity());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Preferences are stored as strings and parsed here, so a non-numeric value throws
        // NumberFormatException. Only "2" sets darkTheme; any other value keeps the constructor's
        // false.
        int themeId = Integer.parseInt(prefs.getString("pref_list_path_theme", "1"));

        if (themeId == 2) {
            darkTheme = true;
        }
        boldText = prefs.getBoolean("pref_check_text_bold", false);
        showBackground = prefs.getBoolean("pref_check_show_background", true);

        // "1" gives 18, "3" gives 30, and "2" or any other number keeps the default 24.
        int textSizeID = Integer.parseInt(prefs.getString("pref_list_text_size", "2"));
        if (textSizeID == 1)
            textSize = 18;
        else if (textSizeID == 3)
            textSize = 30;

        analytics = null;
        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The page is saved only when it is neither the first nor the last. For example, with 10
        // entries in baniList, indices 1 through 8 are saved, while 0 and 9 are skipped.
        if (subPageStats != null && curlView.getCurrentIndex() != 0 && curlView.getCurrentIndex() < baniList.size() - 1) {
            analytics = new ObjectWrapper(15, getActivity());
            // Keys are the bani tag plus "_Page" and "_SubPage", for example "Japji Sahib_Page".
            analytics.putIntPref(subPageStats.page, (new StringBuilder()).append(bani.Tag).append("_Page").toString());
            analytics.putIntPref(subPageStats.subpage, (new StringBuilder()).append(bani.Tag).append("_SubPage").toString());
            analytics = null;
        }
    }
}
