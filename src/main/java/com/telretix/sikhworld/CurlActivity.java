/*
 * Shows a bani in a page-curl view, set up in onCreate from the bani's language and the saved
 * reading preferences. One CurlPageProvider, built on this activity, serves as both the page
 * provider and the size observer.
 */
package com.telretix.sikhworld;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.sikhworld.curl.CurlView;
import com.telretix.sikhworld.model.BaniLabel;
import com.telretix.sikhworld.model.LanguageEnum;

import java.util.ArrayList;

import app.version.ObjectWrapper;

/**
 * A bani as pages in the page-curl view (CurlPageProvider paints them). Leaving asks first and
 * remembers the page (DialogClickListener 1).
 */
public class CurlActivity extends AppCompatActivity {
    public CurlView curlView;
    public ArrayList pageList = new ArrayList();
    public TextPaginator pageProvider;
    public BaniLabel bani;
    public Typeface typeface;
    public ObjectWrapper prefsEditor;
    public int currentPage = 1;
    public int textSize = 24;
    public int savedTextSize = 0;
    public boolean nightMode, boldText, showBackground, linePauriSpacing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_bani_curl);
        bani = (BaniLabel) getIntent().getSerializableExtra("intent_bani");
        // The intent_bani extra must be present, or reading Language throws NullPointerException.
        // Languages other than Gurmukhi and Hindi leave typeface null.
        if (bani.Language == LanguageEnum.Gurmukhi) {
            typeface = Typeface.createFromAsset(getAssets(), "www/css/Gurblipi.ttf");
        } else if (bani.Language == LanguageEnum.Hindi) {
            typeface = Typeface.createFromAsset(getAssets(), "www/css/GurbaniHindi.ttf");
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The theme preference is stored as a string: only "2" turns on nightMode, and a
        // non-numeric value makes parseInt throw.
        nightMode = Integer.parseInt(prefs.getString("pref_list_path_theme", "1")) == 2;
        boldText = prefs.getBoolean("pref_check_text_bold", false);
        showBackground = prefs.getBoolean("pref_check_show_background", true);
        int size = Integer.parseInt(prefs.getString("pref_list_text_size", "2"));
        // Size 1 gives 18 and 3 gives 30; anything else, including the default 2, gives 24.
        textSize = size == 1 ? 18 : (size == 3 ? 30 : 24);
        curlView = (CurlView) findViewById(R.id.curl);
        CurlPageProvider provider = new CurlPageProvider(this);
        curlView.setPageProvider(provider);
        curlView.setSizeChangedObserver(provider);
        curlView.setAllowLastPageCurl(false);
    }

    @Override
    public void onBackPressed() {
        // The dialog cannot be cancelled, so only its buttons close it. No has a null listener, so
        // it just dismisses and the activity stays open.
        new AlertDialog.Builder(this).setMessage("Exit?").setCancelable(false)
                .setPositiveButton("Yes", new DialogClickListener(1, this)).setNegativeButton("No", null).show();
    }
}
