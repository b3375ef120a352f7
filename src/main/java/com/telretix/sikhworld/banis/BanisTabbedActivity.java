package com.telretix.sikhworld.banis;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.a_2;
import androidx.appcompat.app.b_2;
import androidx.appcompat.app.s0_2;
import androidx.appcompat.app.t0_2;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.R;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.mediacenter.TabbedActivityListener;

import i0.h0_2;
import i0.r_2;

import app.util.AppHelper;

import pager.BaniPagerAdapter;

/**
 * Three language tabs over a ViewPager. Tab i shows pager page i.
 */
public class BanisTabbedActivity extends AppCompatActivity implements 
b_2, a_2 {

	public ViewPager viewPager;
	public Object adView;
	public boolean reloadOnResume = false;
	public t0_2 actionBar;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banis_tabbed);
		C().n0("Gurbani Path/Nitnem");

		LinearLayout linearLayoutBannerAds = (LinearLayout) findViewById(R.id.linearLayout);
		SharedPreferences sPref = AppHelper.getAppPreferences(getApplicationContext());
        // The banner loads only when "SundarGutka" is 0, which is also the default when it is
        // unset. Otherwise adView stays null.
        if(sPref.getInt("SundarGutka", 0)==0){
        	BannerAdManager bannerAdManager = new BannerAdManager();
        	adView = bannerAdManager.loadBanner(this, linearLayoutBannerAds);
        }
		viewPager = (ViewPager) findViewById(R.id.banis_view_pager);
		BaniPagerAdapter appSectionsPagerAdapter  = new BaniPagerAdapter(z());
		appSectionsPagerAdapter.firstPage = null;
		appSectionsPagerAdapter.secondPage = null;
		appSectionsPagerAdapter.thirdPage = null;
		// Set up the action bar.
		viewPager.setAdapter(appSectionsPagerAdapter);
		actionBar  = C();
		actionBar.k0(2);
		// With three pages, a limit of 2 keeps all of them alive, so switching tabs does not
		// rebuild pages.
		viewPager.setOffscreenPageLimit(2) ;

		String[] languageNames = CommonUtils.languageNames;
		// Expects CommonUtils.languageNames to have at least three entries.
		for (int i = 0; i < 3; i++) {
			String language = languageNames[i];
			t0_2 actionBar = this.actionBar;
			s0_2 ActionBar_Tab_Tab = new s0_2(actionBar);
			ActionBar_Tab_Tab.a(language);
			ActionBar_Tab_Tab.a = this;
			actionBar.Z(ActionBar_Tab_Tab);
		}

		viewPager.setOnPageChangeListener(new TabbedActivityListener(this, 1));

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences( this ) ;
		String lang = sharedPreferences.getString("pref_list_path_language","1") ;
		// Language n opens page n-1, with the default "1" giving page 0. A value of 0 or below
		// leaves the pager where it is, and a non-integer throws NumberFormatException.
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

			case android.R.id.home:
				// The home button takes the same path as the back key.
				onBackPressed();
				return true;

			case R.id.action_bani_settings: {
				Intent i = new Intent(getApplicationContext(), BaniPreferences.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// Makes the next onResume re-read the language preference after settings close.
				reloadOnResume = true;
				startActivity(i);
				return true;
			}

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public final void r(final s0_2 tab) {

		final int ActionBarTab_position = tab.c;
		viewPager.setCurrentItem(ActionBarTab_position);
	}

	@Override
    public final boolean i(int position) {
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        u();
      if ( reloadOnResume ) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences( this );
		String lang = sharedPreferences.getString("pref_list_path_language", "1");
		int language = Integer.parseInt(lang);
		if (language > 0) {
			// Uses the same mapping as onCreate, so a language changed in settings switches the
			// page.
			viewPager.setCurrentItem(language - 1);
		}
	  }
	  // Cleared on every resume, so only the first resume after settings re-reads the preference.
	  reloadOnResume = false ;
    }

	@Override
	public final void onBackPressed() {
		Intent intent = t4.a_2.w(this);
		if (r_2.c(this, intent)
				|| isTaskRoot()) {
			h0_2 parentTaskBuilder = new h0_2(this);
			parentTaskBuilder.e(intent);
			parentTaskBuilder.i();

		} else 
			r_2.b(this, intent);
	}
	@Override
	public final void onDestroy() {
		super.onDestroy();
		// adView is null when the banner was skipped. Only an AdView instance is destroyed here.
		if(adView!=null){
			if(adView instanceof AdView){
				AdView fbView = (AdView) adView;
				fbView.destroy();
			}
		}
	}
	
}
