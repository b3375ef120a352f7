/*
 * Shows articles in action-bar tabs over a ViewPager, where each page is one of the nested list
 * fragments. The activity adds one tab per pager page and moves the pager when a tab is chosen; it
 * also loads a banner ad into the layout and destroys it with the activity. Each fragment puts a
 * native-ad header above its list, builds the Retrofit service from ApiClient and asks for its
 * article list asynchronously, with the paged fragments sending an incremented page number. A list
 * click maps the row back to an article index, skipping header rows, and hands the decrypted
 * article text and a title for ArticleWebViewActivity to InterstitialHandler.
 */
package com.telretix.sikhworld;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.common.HeaderNativeAdListener;
import com.telretix.sikhworld.common.InterstitialHandler;
import com.telretix.sikhworld.common.OnFinishedListener;
import com.telretix.sikhworld.model.clsArticle;

import java.util.List;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Path;
import app.util.AppHelper;

public class ArticleListActivity extends AppCompatActivity implements ActionBar.TabListener {
    public ActionBar actionBar;
    public ArticlePagerAdapter pagerAdapter;
    public IRetroInterface retroInterface;
    public ViewPager viewPager;
    /**
     * Held as Object; onDestroy destroys it only when it is a com.facebook.ads.AdView.
     */
    public Object bannerAd;

    @Override
    public final void onBackPressed() {
        // Back works like Up: when the parent must be rebuilt (a new task is needed, or this
        // activity is the task root), the parent's stack is started fresh; otherwise the existing
        // parent is brought back with navigateUpTo.
        Intent intent = NavUtils.getParentActivityIntent(this);
        if (NavUtils.shouldUpRecreateTask(this, intent) || isTaskRoot()) {
            TaskStackBuilder create = TaskStackBuilder.create(this);
            create.addNextIntentWithParentStack(intent);
            create.startActivities();
        } else {
            NavUtils.navigateUpTo(this, intent);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (bannerAd != null && (bannerAd instanceof AdView))
            ((AdView) bannerAd).destroy();
    }

    /**
     * Retrofit 1 asynchronous endpoints: each method returns nothing and delivers its result to
     * the Callback. Gal and Ggal take the page number as a path segment, so page 2 requests /Gal/2
     * or /Ggal/2.
     */
    public interface IRetroInterface
    {
        @GET("/GetArticlesList")
        void GetArticlesList(Callback<List<clsArticle>> cb);

        @GET("/GetHindiArticlesList")
        void GetHindiArticlesList(Callback<List<clsArticle>> cb);

        @GET("/GetGurmukhiArticlesList")
        void GetGurmukhiArticlesList(Callback<List<clsArticle>> cb);

        @GET("/Gal/{p}")
        void Gal(@Path("p") String _p, Callback<List<clsArticle>> cb);

        @GET("/Ggal/{p}")
        void Ggal(@Path("p") String _p, Callback<List<clsArticle>> cb);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_lecture_list);
            actionBar = getSupportActionBar();
            // Tab navigation mode is set before any tab is added in the loop below.
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
            viewPager = (ViewPager) findViewById(R.id.pager);
            BannerAdManager adMgr = new BannerAdManager();
            bannerAd = adMgr.loadBanner(this, (LinearLayout) findViewById(R.id.linearLayout));

            actionBar.setTitle("Articles on Sikhism");
            // Without a network the method stops here, so no service, pager adapter or tabs are
            // created and pagerAdapter and retroInterface stay null; only the title and banner are
            // shown.
            if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
                Toast.makeText(this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
                return;
            }
            IRetroInterface service = ApiClient.getInstance(this,false).restAdapter.create(IRetroInterface.class);
            retroInterface = service;

            pagerAdapter = new ArticlePagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnPageChangeListener(new ItemSelectListener(0,this));

            // Tabs are added in page order, so tab index equals page index; onTabSelected relies
            // on this.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                actionBar.addTab(
                        actionBar.newTab()
                                .setText(pagerAdapter.getPageTitle(i))
                                .setTabListener(this));
            }
    }

    @Override
    public final void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // Tab position maps directly to the pager page because the tabs were created in page
        // order.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    /**
     * English article list that asks the Gal endpoint for one page at a time. pageNumber starts at
     * 0 and is pre-incremented before each request, so the first request asks for page 1.
     */
    public static class GalleryFragment extends ListFragment  implements OnFinishedListener{
        public int pageNumber = 0;

        public List articles;
        public int selectedPosition;
        public Activity activity;
        public Button loadMoreButton;
        /**
         * Static, so every instance of this fragment class shares it, and it is replaced each time
         * one of them creates its view.
         */
        public static IRetroInterface retroInterface;
        /**
         * Built with this fragment as its argument and passed to each Gal request.
         */
        public final ArticleListFragmentCallback articlesCallback = new ArticleListFragmentCallback(this);
        public InterstitialAd interstitialAd;
        public ArticleAdapter2 articleAdapter;

        @Override
        public final void onAttach(Activity a) {

            super.onAttach(a);
            // The host is kept for ad setup, the service and intents; onDetach clears it, so it is
            // null between detach and the next attach.
            activity = a;
        }

        @Override
        public final void onAttach(Context context) {
            super.onAttach(context);

            if (context instanceof Activity){
                // Only an Activity context is stored; any other context leaves activity unchanged.
                activity=(Activity) context;
            }
        }

        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {

            super.onViewCreated(view, savedInstanceState);
            // The load-more footer is added first; NextPageClickListener is given this fragment so
            // it can reach pageNumber and the service.
            View footerView = getLayoutInflater().inflate(R.layout.listview_loadmore_footer, null);
            getListView().addFooterView(footerView);
            loadMoreButton = (Button) footerView.findViewById(R.id.buttonLoadMore);
            // If the footer layout has no button with that id, loadMoreButton stays null and no
            // listener is set.
            if (loadMoreButton != null) {
                loadMoreButton.setOnClickListener(new NextPageClickListener(this));
            }

            // Any NullPointerException during the header-ad setup is swallowed, so the list still
            // goes on to the article request below.
            try {
                String fbId = "ca-app-pub-0000000000000000/0000000000";
                AppHelper.getAppPreferences(activity).getString("FBHeaderAdId", "");
                // A configured mediation id replaces the default ad unit
                String medId = AppHelper.getAppPreferences(activity).getString("AdMobMediationId", "");
                // A null or empty mediation id keeps the default ad unit in fbId.
                if (medId != null && !medId.isEmpty()) {
                    fbId = medId;
                }
                    ListView listView = getListView();
                    LayoutInflater layoutInflater = activity.getLayoutInflater();
                    View headerView = layoutInflater
                            .inflate(R.layout.listview_header_nativeads, null);
                    // This header moves every article row down by one position, which
                    // onListItemClick undoes with getHeaderViewsCount.
                    listView.addHeaderView(headerView);

                    AdLoader.Builder builder = new AdLoader.Builder(activity,fbId);
                    // The native ad is delivered to HeaderNativeAdListener, which is given the
                    // header view just added to the list.
                    builder.forNativeAd(new HeaderNativeAdListener(headerView));
                    AdLoader adLoader = builder.build();
                    AdRequest.Builder builder1 = new AdRequest.Builder();
                    adLoader.loadAd(builder1.build());
            } catch (NullPointerException ex){

            }

            IRetroInterface service = ApiClient.getInstance(activity,false).restAdapter.create(IRetroInterface.class);
            retroInterface = service;

            try {
                // With pageNumber at 0 this requests page "1" and leaves pageNumber at 1.
                // Asynchronous Retrofit 1 calls report failures to the callback; this catch only
                // covers a RetrofitError thrown while the call is being issued.
                retroInterface.Gal((++pageNumber) + "", articlesCallback);
            }
            catch (RetrofitError error) {
                Toast.makeText(activity, "error " , Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public final void onListItemClick(ListView l, View v, int position, long id){
            selectedPosition = position;
            ListView listView = getListView();
            // position counts header rows: with one ad header, tapping the first article gives
            // position 1 and selectedPosition 0. Taps on the header, on the footer (index equal to
            // size), or before articles is set fall outside 0..size-1 and are ignored.
            selectedPosition =  position - listView.getHeaderViewsCount();
            if (articles == null || selectedPosition < 0 || selectedPosition >= articles.size()) return;

            openArticle();
        }

        public final void openArticle(){
            // Expects selectedPosition to be a valid index into articles, as checked in
            // onListItemClick before the first open.
            clsArticle doc = (clsArticle) articles.get(selectedPosition);

            Intent intent = new Intent(activity, ArticleWebViewActivity.class);
            // The article's text field is decrypted with DataUtils and used as the address
            // ArticleWebViewActivity loads.
            intent.putExtra("news_url",DataUtils.decryptString(doc.text));
            intent.putExtra("news_title", doc.title);
            // InterstitialHandler gets the ready intent; its result is kept in interstitialAd.
            InterstitialHandler ih = new InterstitialHandler(activity, intent);
            interstitialAd = ih.showAdRandomly();
        }

        @Override
        public final void onDetach() {
            super.onDetach();
            activity=null;
        }

        @Override
        public final void onFinished() {
           openArticle();
        }

        @Override
        public final void onDestroy() {
            super.onDestroy();
        }
    }

    /**
     * Same flow as GalleryFragment, but it pages through the Ggal endpoint, loads a Gurmukhi font
     * from assets and gives every article a fixed title.
     */
    public static class GurmukhiGalleryFragment extends ListFragment  implements OnFinishedListener{
        public int pageNumber = 0;

        public List articles;
        public Object adView;
        public int selectedPosition;
        public Activity activity;
        public Button loadMoreButton;
        public static IRetroInterface retroInterface;
        public final ArticleListActivityCallback articlesCallback = new ArticleListActivityCallback(this);
        public StyledArticleAdapter articleAdapter;

        /**
         * Static, so it is shared across instances and reassigned on each onViewCreated.
         */
        public static Typeface gurblipiTypeface;

        @Override
        public final void onAttach(Activity a) {

            super.onAttach(a);
            activity = a;
        }

        @Override
        public final void onAttach(Context context) {
            super.onAttach(context);

            if (context instanceof Activity){
                activity=(Activity) context;
            }
        }

        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {

            super.onViewCreated(view, savedInstanceState);
            View footerView = getLayoutInflater().inflate(R.layout.listview_loadmore_footer, null);
            getListView().addFooterView(footerView);
            loadMoreButton = (Button) footerView.findViewById(R.id.buttonLoadMore);
            if (loadMoreButton != null) {
                // ArticleLoadMoreClickListener is given this fragment for the load-more button.
                loadMoreButton.setOnClickListener(new ArticleLoadMoreClickListener(this));
            }

            try {
                String fbId = "ca-app-pub-0000000000000000/0000000000";
                AppHelper.getAppPreferences(activity).getString("FBHeaderAdId", "");
                // A configured mediation id replaces the default ad unit
                String medId = AppHelper.getAppPreferences(activity).getString("AdMobMediationId", "");
                if (medId != null && !medId.isEmpty()) {
                    fbId = medId;
                }
                ListView listView = getListView();
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                View headerView = layoutInflater
                        .inflate(R.layout.listview_header_nativeads, null);
                listView.addHeaderView(headerView);

                AdLoader.Builder builder = new AdLoader.Builder(activity,fbId);
                builder.forNativeAd(new HeaderNativeAdListener(headerView));
                AdLoader adLoader = builder.build();
                AdRequest.Builder builder1 = new AdRequest.Builder();
                adLoader.loadAd(builder1.build());
            } catch (NullPointerException ex){

            }

            // Needs an attached fragment, because activity supplies the assets; the font is loaded
            // before the first page request.
            gurblipiTypeface = Typeface.createFromAsset(
                    activity.getAssets(), "www/css/Gurblipi.ttf");

            IRetroInterface service = ApiClient.getInstance(activity,false).restAdapter.create(IRetroInterface.class);
            retroInterface = service;

            try {
                // The first call sends page "1", as in GalleryFragment.
                retroInterface.Ggal((++pageNumber) + "", articlesCallback);
            }
            catch (RetrofitError error) {
                Toast.makeText(activity, "error " , Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public final void onListItemClick(ListView l, View v, int position, long id){
            selectedPosition = position;
            ListView listView = getListView();
            selectedPosition =  position - listView.getHeaderViewsCount();
            // Subtracting the header count maps the tapped row to an article index; out-of-range
            // rows are ignored.
            if (articles == null || selectedPosition < 0 || selectedPosition >= articles.size()) return;

            openArticle();
        }


        public final void openArticle(){
            clsArticle doc = (clsArticle) articles.get(selectedPosition);

            Intent intent = new Intent(activity, ArticleWebViewActivity.class);
            String text = doc.text;
            text = DataUtils.decryptString(text);
            intent.putExtra("news_url",text);
            // The title is a fixed string, not doc.title.
            intent.putExtra("news_title", "Article in Gurmukhi");
            InterstitialHandler ih = new InterstitialHandler(activity, intent);
             // Kept so onDestroy can release it when it is a Facebook InterstitialAd.
             adView = ih.showAdRandomly();
        }

        @Override
        public final void onDetach() {
            super.onDetach();
            activity=null;
        }

        @Override
        public final void onFinished() {
            openArticle();
        }

        @Override
        public final void onDestroy() {
            super.onDestroy();
            // Only a com.facebook.ads.InterstitialAd result is destroyed; other results are left
            // as they are.
            if (adView != null && (adView instanceof com.facebook.ads.InterstitialAd))
                ((com.facebook.ads.InterstitialAd)adView).destroy();
        }
    }

    /**
     * Loads the whole Hindi list in a single GetHindiArticlesList call, with no footer, page
     * number or load-more button, and uses a Devanagari-script Gurbani font.
     */
    public static class HindiArticlesFragment extends ListFragment  implements OnFinishedListener{
        public List articles;
        public int selectedPosition;
        public Activity activity;
        public static IRetroInterface retroInterface;
        public final ArticleCallback articlesCallback = new ArticleCallback(this);

        public static Typeface gurbaniTypeface;
        public Object adView;

        @Override
        public final void onAttach(Context context) {
            super.onAttach(context);

             if (context instanceof Activity){
                activity=(Activity) context;
            }
          }

        @Override
        public final void onAttach( Activity a) {

            super.onAttach(a);
            activity = a;

        }

        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {

            super.onViewCreated(view, savedInstanceState);

            try {
                String fbId = "ca-app-pub-0000000000000000/0000000000";
                AppHelper.getAppPreferences(activity).getString("FBHeaderAdId", "");
                // A configured mediation id replaces the default ad unit
                String medId = AppHelper.getAppPreferences(activity).getString("AdMobMediationId", "");
                if (medId != null && !medId.isEmpty()) {
                    fbId = medId;
                }
                ListView listView = getListView();
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                View headerView = layoutInflater
                        .inflate(R.layout.listview_header_nativeads, null);
                listView.addHeaderView(headerView);

                AdLoader.Builder builder = new AdLoader.Builder(activity,fbId);
                builder.forNativeAd(new HeaderNativeAdListener(headerView));
                AdLoader adLoader = builder.build();
                AdRequest.Builder builder1 = new AdRequest.Builder();
                adLoader.loadAd(builder1.build());
            } catch (NullPointerException ex){

            }

            // Needs activity to be set; a detached fragment would fail here, outside the try
            // block.
            gurbaniTypeface = Typeface.createFromAsset(
                    activity.getAssets(), "www/css/GurbaniHindi.ttf");

            IRetroInterface service = ApiClient.getInstance(activity,false).restAdapter.create(IRetroInterface.class);
            retroInterface = service;
            try {
                retroInterface.GetHindiArticlesList(articlesCallback);
            }
            catch (RetrofitError error) {
                Toast.makeText(activity, "error " , Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public final void onListItemClick(ListView l, View v, int position, long id){
            selectedPosition = position;
            ListView listView = getListView();
            // The header count is subtracted, as in the other fragments, before the range check.
            selectedPosition =  position - listView.getHeaderViewsCount();
            if (articles == null || selectedPosition < 0 || selectedPosition >= articles.size()) return;

            openArticle();
        }


        public final void openArticle(){
            clsArticle doc = (clsArticle) articles.get(selectedPosition);

            Intent intent = new Intent(activity, ArticleWebViewActivity.class);
            String text = doc.text;
            text = DataUtils.decryptString(text);
            intent.putExtra("news_url", text);
            // A fixed title string is sent instead of the article's title.
            intent.putExtra("news_title", "Article in Gurmukhi");
            InterstitialHandler ih = new InterstitialHandler(activity, intent);
            adView = ih.showAdRandomly();

        }

        @Override
        public final void onDetach() {
            super.onDetach();
            activity=null;

        }

        @Override
        public final void onFinished() {
            openArticle();
        }

        @Override
        public final void onDestroy() {
            super.onDestroy();
            // Releases the stored result only when it is a Facebook interstitial.
            if (adView != null && (adView instanceof com.facebook.ads.InterstitialAd))
                ((com.facebook.ads.InterstitialAd)adView).destroy();
        }
    }

}
