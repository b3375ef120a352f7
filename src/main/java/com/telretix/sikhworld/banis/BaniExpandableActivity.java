/*
 * Shows a list of expandable groups whose labels come in one of three languages, picked from a
 * drop-down list in the action bar. onCreate sets up the list navigation and the list view, then
 * reads the saved language id from the "preference_language" store and selects the matching entry.
 * The list is never given an adapter in onCreate; it is filled only by onNavigationItemSelected,
 * which saves the choice and builds a fresh adapter. Language ids are one-based while navigation
 * positions are zero-based.
 */
package com.telretix.sikhworld.banis;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import com.telretix.sikhworld.R;
import com.telretix.sikhworld.VaarBaniExpandableAdapter;

import java.util.ArrayList;

import app.overlay.DelegatingListener;

import ui.bani.ActivityGroupClickListener;
import ui.bani.NoOpChildClickListener;

public class BaniExpandableActivity extends AppCompatActivity implements ActionBar.OnNavigationListener {

	public ActionBar supportActionBar;
    public ExpandableListView expandableListView = null;

    /**
     * Array order fixes the positions: position 0 (Gurmukhi) becomes language id 1 and position 2
     * (English) becomes id 3.
     */
    public final String[] languageNames = { "Gurmukhi", "Hindi", "English" };

    @Override
    public final boolean onNavigationItemSelected(int position, long id) {
        // Turns the zero-based position into the one-based id, e.g. Hindi at position 1 becomes
        // the string "2", the form onCreate parses back.
        int languageId = position + 1;
        String lang = ""+languageId;

        SharedPreferences mPrefs = getSharedPreferences("preference_language", MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("preference_language",lang);
        // commit writes synchronously, so the choice is stored before the list is rebuilt.
        editor.commit();

        ArrayList items = new DelegatingListener().buildBaniLabels(languageId);
        // A new adapter is made on every selection, so switching language replaces every group in
        // the list.
        VaarBaniExpandableAdapter baniExpandableAdapter = new VaarBaniExpandableAdapter(1);
        baniExpandableAdapter.context = this;
        baniExpandableAdapter.items = items;

        expandableListView.setAdapter(baniExpandableAdapter);

        return true;
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expendablelistview);
        supportActionBar = getSupportActionBar();
        ActionBar
                actionBar = getSupportActionBar();

        actionBar.setTitle("Vaars/Religious Poetry");
        // With options 0, each mask clears only that flag, hiding the logo and then the home icon
        // while other display options stay as they are.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_USE_LOGO);
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_HOME);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
                getBaseContext(),R.layout.language_spinner_layout, R.id.text1, languageNames);

        actionBar.setListNavigationCallbacks(spinnerAdapter, this);

        spinnerAdapter.setDropDownViewResource(R.layout.language_spinner_dropdown_layout);

        expandableListView = (ExpandableListView)findViewById(R.id.expandableListview);
        // A null indicator removes the default expand and collapse arrow from each group.
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnGroupClickListener(new ActivityGroupClickListener(this));
        expandableListView.setOnChildClickListener(new NoOpChildClickListener());

        SharedPreferences sp = getSharedPreferences("preference_language", MODE_PRIVATE);
        // Defaults to "1" (Gurmukhi) when nothing is saved; a stored non-numeric value would make
        // parseInt throw NumberFormatException.
        String lang = sp.getString("preference_language","1");

        int languageId = Integer.parseInt(lang);
        // Back to a zero-based position, e.g. stored "3" selects position 2.
        actionBar.setSelectedNavigationItem(languageId-1);
	}

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items.
        return true;
    }

}
