/*
 * Shows three language pages in a ViewPager with matching action bar tabs, plus a banner ad unless
 * the "SundarGutka" app preference is nonzero. Selecting a tab moves the pager, and pager page
 * changes are reported to a TabbedActivityListener. The start page comes from
 * "pref_list_path_language", the setting edited in BaniPreferences; after returning from settings,
 * onResume reads it again and moves the pager. onDestroy destroys the banner when it is a Facebook
 * AdView.
 */
package com.telretix.sikhworld.banis;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.R;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.mediacenter.TabbedActivityListener;


import app.util.AppHelper;

import pager.BaniPagerAdapter;

public class BanisTabbedActivity extends AppCompatActivity implements 
ActionBar.TabListener, ActionBar.OnNavigationListener {

	public ViewPager viewPager;
	/**
	 * Holds whatever loadBanner returned; it stays null when ads are off.
	 */
	public Object adView;
	public boolean reloadOnResume = false;
	public ActionBar actionBar;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banis_tabbed);
		getSupportActionBar().setTitle("Gurbani Path/Nitnem");

		LinearLayout linearLayoutBannerAds = (LinearLayout) findViewById(R.id.linearLayout);
		SharedPreferences sPref = AppHelper.getAppPreferences(getApplicationContext());
        // A missing key reads as 0, so the banner loads unless the value is set to something else.
        if(sPref.getInt("SundarGutka", 0)==0){
        	BannerAdManager bannerAdManager = new BannerAdManager();
        	adView = bannerAdManager.loadBanner(this, linearLayoutBannerAds);
        }
		viewPager = (ViewPager) findViewById(R.id.banis_view_pager);
		BaniPagerAdapter appSectionsPagerAdapter  = new BaniPagerAdapter(getSupportFragmentManager());
		appSectionsPagerAdapter.firstPage = null;
		appSectionsPagerAdapter.secondPage = null;
		appSectionsPagerAdapter.thirdPage = null;
		// Set up the action bar.
		viewPager.setAdapter(appSectionsPagerAdapter);
		actionBar  = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// A limit of 2 keeps both neighbours of the current page alive, so with three pages all of
		// them stay in memory.
		viewPager.setOffscreenPageLimit(2) ;

		String[] languageNames = CommonUtils.languageNames;
		// Exactly three tabs are added in array order, so tab index equals page index;
		// languageNames must hold at least three entries.
		for (int i = 0; i < 3; i++) {
			String language = languageNames[i];
			ActionBar actionBar = this.actionBar;
			ActionBar.Tab ActionBar_Tab_Tab = actionBar.newTab();
			ActionBar_Tab_Tab.setText(language);
			ActionBar_Tab_Tab.setTabListener(this);
			actionBar.addTab(ActionBar_Tab_Tab);
		}

		viewPager.setOnPageChangeListener(new TabbedActivityListener(this, 1));

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences( this ) ;
		// Stored "1" to "3" selects page 0 to 2, e.g. "3" opens page 2; values of 0 or below leave
		// the pager on page 0, and non-numeric text throws NumberFormatException.
		String lang = sharedPreferences.getString("pref_list_path_language","1") ;
		int language = Integer.parseInt( lang ) ;
		if ( language > 0 ) {
			viewPager.setCurrentItem( language - 1 );
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.banisettings, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch(id){

			// The home button is treated as back, so it goes through the parent navigation in
			// onBackPressed.
			case android.R.id.home:
				onBackPressed();
				return true;

			case R.id.action_bani_settings: {
				Intent i = new Intent(getApplicationContext(), BaniPreferences.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// Set before starting settings so the following onResume re-applies the language
				// choice.
				reloadOnResume = true;
				startActivity(i);
				return true;
			}

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public final void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public final void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public final void onTabSelected(final ActionBar.Tab tab, FragmentTransaction ft) {

		final int ActionBarTab_position = tab.getPosition();
		// Tab position and pager page index are the same, so no mapping is needed.
		viewPager.setCurrentItem(ActionBarTab_position);
	}

	@Override
    public final boolean onNavigationItemSelected(int position, long id) {
        // The action bar uses tab mode here, so list navigation is never handled and false is
        // returned.
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        invalidateOptionsMenu();
      // Only after the settings screen was opened; the flag is cleared below either way.
      if ( reloadOnResume ) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences( this );
		String lang = sharedPreferences.getString("pref_list_path_language", "1");
		int language = Integer.parseInt(lang);
		if (language > 0) {
			viewPager.setCurrentItem(language - 1);
		}
	  }
	  reloadOnResume = false ;
    }

	@Override
	public final void onBackPressed() {
		// getParentActivityIntent reads the parent activity declared in the manifest.
		Intent intent = NavUtils.getParentActivityIntent(this);
		// When the parent must be recreated, or this activity is the task root, the parent stack
		// is rebuilt so back lands in the parent instead of leaving the app; otherwise
		// navigateUpTo returns to the existing parent.
		if (NavUtils.shouldUpRecreateTask(this, intent)
				|| isTaskRoot()) {
			TaskStackBuilder parentTaskBuilder = TaskStackBuilder.create(this);
			parentTaskBuilder.addNextIntentWithParentStack(intent);
			parentTaskBuilder.startActivities();

		} else 
			NavUtils.navigateUpTo(this, intent);
	}
	@Override
	public final void onDestroy() {
		super.onDestroy();
		if(adView!=null){
			// Only a Facebook AdView is destroyed; any other object returned by loadBanner is left
			// alone.
			if(adView instanceof AdView){
				AdView fbView = (AdView) adView;
				fbView.destroy();
			}
		}
	}
	
}
