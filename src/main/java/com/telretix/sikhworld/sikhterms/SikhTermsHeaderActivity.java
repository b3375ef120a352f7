/*
 * Hosts two swipeable list pages, Sikh Terms (term code "1") and Shabad Kosh (term code "2"), kept
 * in step with action-bar tabs. onCreate builds the shared Retrofit interface in a static field.
 * Each page's ListFragment then requests its headers with that interface once its activity exists.
 * The reply reaches a separate callback class that fills the fragment's headers and list adapter.
 * Tapping a header opens SikhTermsTitleActivity with the header id and that page's term code.
 */
package com.telretix.sikhworld.sikhterms;

import android.view.View;
import android.widget.ListView;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.ListFragment;
import androidx.viewpager.widget.ViewPager;

import com.telretix.sikhworld.R;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.common.OnFinishedListener;
import com.telretix.sikhworld.ItemSelectListener;
import com.telretix.sikhworld.model.clsSakhiHeader;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Path;

public class SikhTermsHeaderActivity extends AppCompatActivity
        implements ActionBar.TabListener, OnFinishedListener {

    public TermsPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    /**
     * This field is static so the static nested fragments can reach it. It is assigned in
     * onCreate, before the fragments' onActivityCreated runs.
     */
    public static ISikhTerms termsApi;
    public ActionBar actionBar;


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        // The second argument is a mask, so each call changes only its own flag. The logo and
        // show-home settings therefore both stay on.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO, ActionBar.DISPLAY_USE_LOGO);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME, ActionBar.DISPLAY_SHOW_HOME);
        setContentView(R.layout.activity_sikhtermheader);

        ApiClient.getInstance(this, false);
        termsApi  = ApiClient.restAdapter.create(SikhTermsHeaderActivity.ISikhTerms.class);

        // Tab navigation must be on before the tabs are added below.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        // A missing connection only shows a toast. The pager and fragments are still set up, and
        // they still issue their requests.
        if (CommonUtils.isNetworkAvailable(getApplicationContext()) == false){
            Toast.makeText(SikhTermsHeaderActivity.this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
        }

        pagerAdapter = new TermsPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ItemSelectListener(5, this));

        // One tab is added for each pager page, in page order, and each tab takes its title from
        // getPageTitle. Tab position i therefore matches page i, which onTabSelected relies on.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            ActionBar.Tab tab = actionBar.newTab();
            tab.setText(pagerAdapter.getPageTitle(i));
            tab.setTabListener(this);
            actionBar.addTab(tab);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home button acts as back. The item is still passed on to the superclass afterwards.
        if (itemId == android.R.id.home){
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public final void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public final void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
         // The tab's position is used directly as the pager index.
         viewPager.setCurrentItem(tab.getPosition());
    }

    public static class SikhTermsFragment extends ListFragment {
        /**
         * Stays null until SikhTermsHeaderCallback stores the reply. The list is empty until then,
         * so there are no rows to tap.
         */
        public List headers;

        public final SikhTermsHeaderCallback headerCallback = new SikhTermsHeaderCallback(this);

        @Override
        public final void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            try {
                // The call is asynchronous because it takes a Callback, so the header list arrives
                // later in headerCallback's success method.
                termsApi.GetSikhtermHeaders("1", headerCallback);
            } catch (RetrofitError e) {
                int number = 1;
                Toast.makeText(getActivity(), "error "+ number + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public final void onListItemClick(ListView l, View v, int position, long id) {
            clsSakhiHeader cat = (clsSakhiHeader) headers.get(position);
            Intent intent = new Intent(getActivity(), SikhTermsTitleActivity.class);
            // The header id is turned into a string for the "headerid" extra. Term "1" makes the
            // title screen show "Sikh Terms".
            intent.putExtra("headerid", "" + ((clsSakhiHeader) headers.get(position)).getId());
            intent.putExtra("term", "1");
            startActivity(intent);
        }
    }

    /**
     * Mirrors SikhTermsFragment but uses term code "2" for both the header request and the title
     * screen, with ShabadKoshHeaderCallback filling its list.
     */
    public static class ShabadKoshFragment extends ListFragment {
        public List headers;
        public final ShabadKoshHeaderCallback headerCallback = new ShabadKoshHeaderCallback(this);


        @Override
        public final void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            try {
                termsApi.GetSikhtermHeaders("2", headerCallback);
            } catch (RetrofitError e) {
                int number = 2;
                Toast.makeText(getActivity(), "error "+ number + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public final void onListItemClick(ListView l, View v, int position, long id) {
            clsSakhiHeader cat = (clsSakhiHeader) headers.get(position);
            Intent intent = new Intent(getActivity(), SikhTermsTitleActivity.class);
            intent.putExtra("headerid", "" + ((clsSakhiHeader) headers.get(position)).getId());
            // Any term other than "1" makes SikhTermsTitleActivity title itself "Shabad Kosh".
            intent.putExtra("term", "2");
            startActivity(intent);
        }
    }

    public interface ISikhTerms {
        /**
         * For example, term "2" requests /GetSikhtermHeaders/2, and the reply is a list of
         * clsSakhiHeader.
         */
        @GET("/GetSikhtermHeaders/{term}")
        void GetSikhtermHeaders(@Path("term") String name, Callback<List<clsSakhiHeader>> callback);
    }


    @Override
    public final void onFinished() {
    }
}
