/*
 * Shows question-and-answer categories in two language tabs, Hindi and Gurmukhi, each a list
 * fragment paged by a ViewPager under action bar tabs. onCreate builds the shared Retrofit
 * service, the pager adapter and one tab per page. Each fragment, once its activity exists,
 * requests its categories with language code "1" or "2" and a callback that fills its list.
 * Tapping a category opens SawalJawabTitleActivity with the category id, language and title as
 * extras.
 */
package com.telretix.sikhworld.sawaljawab;

import android.view.View;
import android.widget.ListView;
import androidx.fragment.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.ListFragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.ItemSelectListener;
import com.telretix.sikhworld.R;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.common.OnFinishedListener;
import com.telretix.sikhworld.model.clsSakhiHeader;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * Hosts two tabs over a ViewPager. Tab selections arrive through onTabSelected(), and page swipes
 * go through ItemSelectListener.
 */
public class SawalJawabHeaderActivity extends AppCompatActivity implements ActionBar.TabListener, OnFinishedListener {

    public ActionBar actionBar;
    public ViewPager viewPager;
    /**
     * Static so the nested static fragments can reach it. It is only assigned in onCreate, so the
     * fragments' onActivityCreated() calls rely on the activity having run first.
     */
    public static ISawalJawab service;

    public SawalJawabPagerAdapter pagerAdapter;
    /**
     * Typed as Object, so onDestroy checks that it is a Facebook AdView before destroying it.
     */
    public Object adView;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO, ActionBar.DISPLAY_USE_LOGO);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME, ActionBar.DISPLAY_SHOW_HOME);
        setContentView(R.layout.activity_sikhtermheader);
        // Runs after setContentView so that the linearLayout container can be found.
        adView = new BannerAdManager().loadBanner(this, (LinearLayout) findViewById(R.id.linearLayout));

        ApiClient api = ApiClient.getInstance(this, false);
        // The static service is assigned here, before the pager adapter is set. Fragments the
        // pager creates reach onActivityCreated only after this, so they find the service in
        // place.
        service = api.restAdapter.create(ISawalJawab.class);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // A missing connection is only reported with a toast; setup continues and the fragments
        // still send their requests.
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(SawalJawabHeaderActivity.this, "Not Connected to Internet",
                    Toast.LENGTH_SHORT).show();
        }
        pagerAdapter = new SawalJawabPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);

        // When swiping between pages, select the
        // corresponding tab.
        ItemSelectListener psl = new ItemSelectListener(4,this);
        viewPager.setOnPageChangeListener(psl);

        // Add tabs, specifying the tab's text and TabListener
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            ActionBar.Tab tab = actionBar.newTab();
            // Titles come from the adapter, so tab i reads "Hindi" or "Gurmukhi" for i = 0 or 1,
            // matching pager position i, which onTabSelected relies on.
            tab.setText(pagerAdapter.getPageTitle(i));
            // The activity is set on every tab, so selections come back through onTabSelected()
            // below.
            tab.setTabListener(this);
            actionBar.addTab(tab);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView!=null) {
            // adView is null or of another type when no Facebook banner was produced; only an
            // AdView is destroyed here.
            if (adView instanceof AdView) {
                AdView av = (AdView)adView;
                av.destroy();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home icon acts as Back, and the event is still passed on to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home)		 {
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // When the tab is selected, switch to the
        // corresponding page in the ViewPager.
        viewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * Hindi tab: requests categories with language code "1" and opens their titles with language
     * "1".
     */
    public static class HindiCategoriesFragment extends ListFragment {

        public List categories;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            // The fetch waits for onActivityCreated because it uses the static service set in the
            // activity's onCreate.
            super.onActivityCreated(savedInstanceState);
            try {
                // The call is asynchronous, so results and network failures arrive in
                // callback.success or callback.failure. The catch only sees errors thrown while
                // the call is being made.
                service.GetSawalJawabCategories("1", callback);
            } catch (RetrofitError error) {
                Toast.makeText(getActivity(), "error 1" + error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * The field initialiser runs when the fragment is constructed, so the callback already
         * holds this fragment when onActivityCreated sends the request. categories stays null
         * until success sets it.
         */
        public final HindiCategoryCallback callback = new HindiCategoryCallback(this);

        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {

            // Relies on categories having been filled by the callback. Positions match entries one
            // to one because the list adapter was built from this same list.
            clsSakhiHeader header = (clsSakhiHeader)categories.get(position);
            Intent i = new Intent(getActivity(), SawalJawabTitleActivity.class);
            // The id is turned into a String by concatenating it with "", because the title
            // activity reads it with getStringExtra.
            i.putExtra("headerid", ""+ ((clsSakhiHeader)categories.get(position)).getId());
            i.putExtra("language", "1");
            // term is "1" for both tabs; only language differs between them.
            i.putExtra("term", "1");
            i.putExtra("headertitle",((clsSakhiHeader)categories.get(position)).getTitle());
            startActivity(i);

        }

    }

    /**
     * Gurmukhi tab: the same as the Hindi fragment, but it uses language code "2" for both the
     * request and the extras.
     */
    public static class GurmukhiCategoriesFragment extends ListFragment {

        public List categories;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            try {
                service.GetSawalJawabCategories("2", callback);
            } catch (RetrofitError error) {
                Toast.makeText(getActivity(), "error 1" + error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        public final GurmukhiCategoryCallback callback = new GurmukhiCategoryCallback(this);

        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {

            clsSakhiHeader header = (clsSakhiHeader)categories.get(position);
            Intent i = new Intent(getActivity(), SawalJawabTitleActivity.class);
            i.putExtra("headerid", ""+ ((clsSakhiHeader)categories.get(position)).getId());
            // The language extra becomes the language path segment of the list request in
            // SawalJawabTitleActivity.
            i.putExtra("language", "2");
            i.putExtra("term", "1");
            i.putExtra("headertitle",((clsSakhiHeader)categories.get(position)).getTitle());
            startActivity(i);
        }

    }

    /**
     * Retrofit declaration: language fills the path segment, and a void return with a Callback
     * makes the call asynchronous.
     */
    public interface ISawalJawab {
        @GET("/GetSawalJawabCategories/{language}")
        void GetSawalJawabCategories(@Path("language") String language, Callback<List<clsSakhiHeader>> callback);
    }


    /**
     * Required by OnFinishedListener; it does nothing here.
     */
    @Override
    public final void onFinished() {
    }
}
