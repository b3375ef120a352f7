/*
 * Hosts a reading page for one bani passed in the launching intent, with a side drawer listing
 * page names from a string array resource. On a fresh start it restores the last page and sub-page
 * saved in preference files named after the bani's Tag, and showPage swaps a BaniCurlFragment
 * carrying those values into the content frame. Opening the settings screen sets reloadOnResume,
 * so the next onResume reads the saved position again and rebuilds the page fragment. Saved
 * positions are treated as one-based and shifted down by one before use.
 */
package com.telretix.sikhworld.banis;

import app.wrapper.ApiConfig;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import com.telretix.sikhworld.ListClickDispatcher;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telretix.sikhworld.R;
import com.telretix.sikhworld.model.BaniLabel;
import com.telretix.sikhworld.model.LanguageEnum;


import ui.bani.BaniCurlFragment;
import bani.DrawerListAdapter;
import bani.NavDrawerToggle;

public class BaniNavigationActivity extends AppCompatActivity {
	
	public NavDrawerToggle drawerToggle;
	public CharSequence title;
	public DrawerLayout drawerLayout;
	public String[] drawerItems;
	public ListView drawerList;
	public static final int DEFAULT_POSITION = 0;
	/**
	 * Read from the "intent_bani" extra and dereferenced throughout, so a launch without that
	 * extra throws a NullPointerException in onCreate.
	 */
	public BaniLabel baniLabel = null;
	/**
	 * Set just before the settings screen starts and cleared at the end of every onResume, so only
	 * the resume after settings reloads the page.
	 */
	public boolean reloadOnResume = false;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bani_navigation);

		baniLabel = (BaniLabel) getIntent().getSerializableExtra("intent_bani");

		title = getTitle();
		drawerItems = getResources().getStringArray(R.array.navigation_drawer_items_array);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.left_drawer);

        // Initialize Drawer Item ListView
        ApiConfig[] drawerListItem = new ApiConfig[drawerItems.length];

        // Each drawer entry wraps one string from the array, keeping drawer rows and array indices
        // aligned.
        for (int i = 0; i < drawerItems.length; i++) {
            ApiConfig item = new ApiConfig(5);
            item.name = drawerItems[i];
            drawerListItem[i] = item;
        }

        // The bani's language is handed to the drawer adapter along with the entries.
        LanguageEnum lang = baniLabel.Language;
        DrawerListAdapter adapter = new DrawerListAdapter(this,R.layout.list_layout_drawer,drawerListItem) ;
        adapter.context = this;
        adapter.items = drawerListItem;
        adapter.language = lang;
        adapter.inflater = getLayoutInflater();

        drawerList.setAdapter(adapter);
		getSupportActionBar().setSubtitle("Tap here to select Asatpadee");
		drawerList.setOnItemClickListener(new ListClickDispatcher(17, this));
	
	    drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	    drawerToggle = new NavDrawerToggle(this, this, drawerLayout);
	    // The toggle is registered as the drawer listener so it receives drawer open and close
	    // events.
	    drawerLayout.setDrawerListener(drawerToggle);
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    getSupportActionBar().setHomeButtonEnabled(true);
	    
	    // Only on a fresh start; a recreated activity gets its fragment back from the fragment
	    // manager, so no new page is shown here.
	    if (savedInstanceState == null) {
	    	// Each value sits in its own preference file whose name equals its key: for Tag T the
	    	// files are "T_Page" and "T_SubPage".
	    	String key = baniLabel.Tag+"_Page";
	    	SharedPreferences sPages = getSharedPreferences(key, MODE_PRIVATE);
	    	int lastPage = sPages.getInt(key,DEFAULT_POSITION);
	    	
	    	key = baniLabel.Tag+"_SubPage";
	    	SharedPreferences sSubPages = getSharedPreferences(key, MODE_PRIVATE);
	    	int lastSubPage = sSubPages.getInt(key,DEFAULT_POSITION);
	    	// Stored values are one-based: a stored 4 becomes sub-page 3; a missing value (0)
	    	// becomes -1 and is passed on unchanged.
	    	lastSubPage = lastSubPage - 1;
	            
	        lastPage = lastPage - 1;
	    	// Only the page is clamped: a missing or 0 page gives -1, which becomes
	    	// DEFAULT_POSITION 0; a stored 3 gives page 2.
	    	int position = lastPage >= 0 ? lastPage : DEFAULT_POSITION;
		    showPage(position, lastSubPage);
		    // Highlights the drawer row that matches the page being shown.
		    drawerList.setItemChecked(position, true);
	    }
	}
	
    /**
     * Puts a new fragment with the bani, position and SubPage arguments into content_frame,
     * replacing the current one; the transaction is not added to the back stack.
     */
    public final void showPage(int position, int subPage) {
        Fragment fragment = new BaniCurlFragment();
        Bundle args = new Bundle();
        args.putSerializable("intent_bani", baniLabel);
        args.putInt("position", position);
        args.putInt("SubPage", subPage);
        fragment.setArguments(args);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment, null);
		fragmentTransaction.commit();
     }

	@Override
	public final void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the drawer indicator with the current drawer state
		drawerToggle.syncState();
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.banisettings, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// The home button opens or closes the drawer
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		// NO_HISTORY keeps the settings screen out of the task once it is left, and CLEAR_TOP with
		// SINGLE_TOP reuses an existing instance instead of stacking another.
		if (item.getItemId() == R.id.action_bani_settings) {
			Intent i = new Intent(getApplicationContext(), BaniPreferences.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			reloadOnResume = true;
			startActivity(i);

			return true;
		}

		return super.onOptionsItemSelected(item);
	}

    @Override
    public final void onResume() {
        super.onResume();
        // Rebuilds the options menu on every resume.
        invalidateOptionsMenu();
        if(reloadOnResume){
            getSupportFragmentManager().popBackStack();

            String Key = baniLabel.Tag+"_Page";
    		SharedPreferences SPages = getSharedPreferences(Key, MODE_PRIVATE);
    		int PageNumber = SPages.getInt(Key,DEFAULT_POSITION);

    		Key = baniLabel.Tag+"_SubPage";
    		SharedPreferences SSubPages = getSharedPreferences(Key, MODE_PRIVATE);
    		int SubPageNumber = SSubPages.getInt(Key,DEFAULT_POSITION);

    		// Same one-based shift as onCreate: a missing or 0 page becomes 0, while the sub-page
    		// is passed as stored minus one, e.g. 0 gives -1.
    		PageNumber = PageNumber - 1;
    		PageNumber = PageNumber < 0 ? DEFAULT_POSITION : PageNumber;
    		showPage(PageNumber,SubPageNumber-1);
        }
        reloadOnResume = false;
    }

	@Override
	public final void setTitle(CharSequence nTitle) {
		// Keeps the title in the field as well as showing it in the action bar.
		title = nTitle;
		ActionBar supportActionBar = getSupportActionBar();
		supportActionBar.setTitle(title);
	}
}
