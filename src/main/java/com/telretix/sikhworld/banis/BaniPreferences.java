/*
 * Settings screen for bani reading options, loaded from an XML resource, with a back button added
 * under the list. Each of the five list preferences shows its current choice in its summary: an
 * update method reads the stored value as a one-based index into the matching entries array and
 * builds the text from it. All five run once in onCreate; afterwards onSharedPreferenceChanged
 * calls only the one whose key changed, and it is registered only between onResume and onPause.
 */
package com.telretix.sikhworld.banis;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.widget.Button;

import com.telretix.sikhworld.CloseClickListener;

import com.telretix.sikhworld.R;

public class BaniPreferences extends PreferenceActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {


    /**
     * The value must be a numeric string from 1 to the array length: "2" picks entries[1], giving
     * "Current style - " plus that entry. A value of 0 or past the end throws
     * ArrayIndexOutOfBoundsException; a null or non-numeric value throws NumberFormatException.
     */
    public final void updatePathStyleSummary() {
        ListPreference listPref = (ListPreference) findPreference("pref_list_path_style");
        int position = Integer.parseInt(listPref.getValue());
        String text = "Current style - "+ getResources().getStringArray(R.array.entries_path_style)[position-1];
        listPref.setSummary(text);
    }

    /**
     * Same one-based lookup as the style summary, against the theme entries.
     */
    public final void updatePathThemeSummary() {
        ListPreference listPref = (ListPreference) findPreference("pref_list_path_theme");
        int position = Integer.parseInt(listPref.getValue());
        String text = "Current theme - "+ getResources().getStringArray(R.array.entries_path_theme)[position-1];
        listPref.setSummary(text);
    }

    /**
     * Same lookup for the language list, whose stored value the tabbed screen also reads to pick
     * its start page.
     */
    public final void updatePathLanguageSummary() {
        ListPreference listPref = (ListPreference) findPreference("pref_list_path_language");
        int position = Integer.parseInt(listPref.getValue());
        String text = "Current language - "+ getResources().getStringArray(R.array.entries_path_language)[position-1];
        listPref.setSummary(text);
    }

    /**
     * Same lookup against the pothi orientation entries.
     */
    public final void updatePothiOrientationSummary() {
        ListPreference listPref = (ListPreference) findPreference("pref_pothi_orientation");
        int position = Integer.parseInt(listPref.getValue());
        String text = "Current style - "+ getResources().getStringArray(R.array.entries_pothi_orientation)[position-1];
        listPref.setSummary(text);
    }

    /**
     * Same lookup against the font size entries.
     */
    public final void updateTextSizeSummary() {
        ListPreference listPref = (ListPreference) findPreference("pref_list_text_size");
        int position = Integer.parseInt(listPref.getValue());
        String text = "Current text size - "+ getResources().getStringArray(R.array.entries_path_font_list)[position-1];
        listPref.setSummary(text);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.bani_preferences);

        Button backButton = new Button(this);
        backButton.setText("Back to Gurbani Path");
        backButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellowbutton));
        backButton.setOnClickListener(new CloseClickListener(10, this));

        // The footer places the back button after the last preference row.
        setListFooter(backButton);

        // Fills every summary once up front, since the change listener only reports later edits.
        updatePathLanguageSummary();
        updatePathStyleSummary();
        updatePothiOrientationSummary();
        updatePathThemeSummary() ;
        updateTextSizeSummary();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set up a listener whenever a key changes
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stop listening for preference changes while paused
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Each key refreshes only its own summary; keys not listed here are ignored.
        if (key.equals("pref_list_path_language")) {
            updatePathLanguageSummary();
        }
        else if (key.equals("pref_list_path_style")) {
            updatePathStyleSummary();
        }else if (key.equals("pref_pothi_orientation")) {
            updatePothiOrientationSummary();
        }else if (key.equals("pref_list_path_theme")) {
            updatePathThemeSummary();

        }else if (key.equals("pref_list_text_size")) {
            updateTextSizeSummary();
        }
    }

}
