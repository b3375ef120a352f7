/*
 * Builds a tabbed lecture browser: the activity gives its ViewPager a LectureTabsAdapter and one
 * action-bar tab per page, and three nested ListFragments each fetch a lecture list. Each fragment
 * takes the same path: onAttach() stores the host activity, and onActivityCreated() adds a footer
 * with a button and a native-ad header row, then requests page 1 through IRetroInterface.Gllghe
 * with its own type code and callback. A tapped row is mapped back to a lecture index and turned
 * into an intent for LectureViewActivity carrying the lecture's id, title and a language code. The
 * fragments differ in type code, font, callback class and language code.
 */
package com.telretix.sikhworld;

import android.annotation.SuppressLint;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;
import android.widget.ListView;
import androidx.fragment.app.ListFragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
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

import app.util.AppHelper;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * Hosts three lecture lists in a ViewPager, one page per action-bar tab. Selecting a tab comes
 * back through onTabSelected(), which moves the pager to that tab's page.
 */
public class LectureListActivity extends AppCompatActivity implements ActionBar.TabListener {
    /**
     * Holds whatever BannerAdManager.loadBanner() returns; it is typed as Object, so onDestroy()
     * checks for a Facebook AdView before calling destroy() and leaves any other type alone.
     */
    public Object adView;
    /**
     * Stays null when onCreate() returns early for lack of network, since it is only created after
     * that check.
     */
    public LectureTabsAdapter pagerAdapter;
    public ActionBar actionBar;
    public ViewPager pager;
    public IRetroInterface retroInterface;

    @Override
    public final void onBackPressed() {
        // Back always goes to the parent intent from NavUtils.getParentActivityIntent. When this
        // activity is the task root, or NavUtils.shouldUpRecreateTask says the task must be
        // rebuilt, the parent chain is started fresh so back does not simply leave the app.
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntentWithParentStack(upIntent);
            stackBuilder.startActivities();
        } else {
            NavUtils.navigateUpTo(this, upIntent);
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_lecture_list);
        // The calls below assume the theme supplies an action bar; getSupportActionBar() returns
        // null when it does not.
        actionBar = getSupportActionBar();

        // Specify that tabs should be displayed in the action bar.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        Typeface unicodeFont = Typeface.createFromAsset(getAssets(), "www/css/Gurblipi.ttf");
        Typeface unicodeFontH = Typeface.createFromAsset(getAssets(), "www/css/GurbaniHindi.ttf");

        //Loading banner adds
        pager = findViewById(R.id.pager);
        LinearLayout adLinearLayout = findViewById(R.id.linearLayout);
        BannerAdManager bannerAdManager = new BannerAdManager();
        // The banner is requested before the network check, so it is attempted even when the
        // lecture lists will not be set up.
        adView = bannerAdManager.loadBanner(this, adLinearLayout);

        actionBar.setTitle("Lectures on Sikhism");

        boolean isNetworkAvailable = CommonUtils.isNetworkAvailable(getApplicationContext());
        // Offline, onCreate() stops here: retroInterface, pagerAdapter and the tabs are never
        // created, and the toast is the only sign of why the lists are missing.
        if (!isNetworkAvailable) {
            Toast.makeText(this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
            return;
        }

        ApiClient apiClient = ApiClient.getInstance(this, false);
        retroInterface = apiClient.restAdapter.create(IRetroInterface.class);

        // The adapter must exist before the tab loop below, because each tab title comes from
        // pagerAdapter.getPageTitle(i).
        pagerAdapter = new LectureTabsAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new ItemSelectListener(1, this));

        // one tab for each page of the adapter
        for (int i = 0; i < 3; i++) {
            ActionBar as = actionBar;
            ActionBar.Tab tab = as.newTab();
            // Each tab's text comes from getPageTitle() for the same index, so tab order follows
            // the adapter's page order.
            tab.setText(pagerAdapter.getPageTitle(i));
            tab.setTabListener(this);
            // The first tab added becomes the selected one, which calls onTabSelected() and sets
            // the pager to page 0; later tabs are added unselected.
            as.addTab(tab);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (null!=adView) {
            if (adView instanceof AdView) ((AdView) adView).destroy();
        }
    }

    @Override
    public final void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // The page index comes from tab.getPosition(), so the tabs and the adapter pages must stay
        // in the same order.
        pager.setCurrentItem(tab.getPosition());
    }

    /**
     * Unselecting or reselecting a tab needs no work here, because onTabSelected() alone moves the
     * pager.
     */
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {}

    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {}

    /////////////////// Api interface
    public interface IRetroInterface {
        /**
         * Retrofit fills the path from the two strings, so page "2" with type "13" requests
         * /Gllghe/2/13 relative to the adapter's endpoint; the result arrives later on cb rather
         * than as a return value.
         */
        @GET("/Gllghe/{p}/{t}")
        void Gllghe(@Path("p") String page, @Path("t") String type,
                    Callback<List<clsArticle>> cb);

        /**
         * These list calls take no arguments and, like Gllghe, deliver their result asynchronously
         * through the Callback.
         */
        @GET("/GetLecturesList")
        void GetLecturesList(Callback<List<clsArticle>> cb);
        @GET("/GetHindiLecturesList")
        void GetHindiLecturesList(Callback<List<clsArticle>> cb);
        @GET("/GetEnglishLecturesList")
        void GetEnglishLecturesList(Callback<List<clsArticle>> cb);

    }

    /**
     * Requests lectures with type code "13", loads the Gurblipi font into the shared static
     * typeface and sends language 1 when a lecture is opened.
     */
    public static class GurmukhiLecturesFragment extends ListFragment implements OnFinishedListener {
        /**
         * Null until something assigns it; onListItemClick() ignores taps while it is null.
         */
        public List<clsArticle> lectures;
        /**
         * page counts the pages requested so far and starts at 0, so the first request asks for
         * page 1; selectedPosition is a zero-based index into lectures, not a ListView position.
         */
        public int page = 0,selectedPosition;
        /**
         * These fields are static, so all instances share them and each onActivityCreated() call
         * replaces them.
         */
        public static IRetroInterface lectureApi;
        public static Typeface typeface;
        /**
         * Stays null if the footer layout has no buttonLoadMore view; the click listener is
         * attached only when the button is found.
         */
        public Button loadMoreButton;
        public Activity activity;
        /**
         * Holds the result of InterstitialHandler.showAdRandomly() from the latest openLecture();
         * onDestroy() destroys it only when it is a Facebook InterstitialAd.
         */
        public Object adView;

        /**
         * A public no-argument constructor is required so the framework can recreate the fragment,
         * for example after a configuration change.
         */
        public GurmukhiLecturesFragment() {
        }

        @Override
        public final void onAttach(Activity parentActivity) {
            // activity is set from both attach paths. onDetach() clears it, and it stays null until
            // the fragment is attached again.
            super.onAttach(parentActivity);
            activity=parentActivity;
        }

        @Override
        public final void onAttach(Context context) {
            super.onAttach(context);
            // Only an Activity context is kept; for any other context, activity keeps whatever
            // value it had.
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
        }

        @Override
        public final void onDetach() {
            super.onDetach();

            activity=null;
        }

        @Override
        public final void onDestroy() {
            super.onDestroy();
            if (null!=adView) {
                if (adView instanceof InterstitialAd) ((InterstitialAd) adView).destroy();
            }
        }

        @Override
        public final void onActivityCreated(Bundle savedInstanceState) { super.onActivityCreated(savedInstanceState);
            // getListView() makes sure the list view has been created
            getListView();
            View footerView = getLayoutInflater().inflate(R.layout.listview_loadmore_footer, null);
            getListView();
            // The footer belongs to the ListView, so it appears below the lecture rows and takes
            // one list position after the last lecture.
            getListView().addFooterView(footerView);
            loadMoreButton=(Button)footerView.findViewById(R.id.buttonLoadMore);
            if(loadMoreButton!=null){
                loadMoreButton.setOnClickListener((new GurmukhiLoadMoreListener(this)));
            }

            AdLoader.Builder adLoaderBuilder;AdLoader adLoader;
            // A NullPointerException anywhere in this block drops the native header ad, but the
            // rest of onActivityCreated() still runs.
            try {
                String fbHeaderAdId = AppHelper.getAppPreferences(activity).getString("FBHeaderAdId", "");
                if (fbHeaderAdId != null) {
                    fbHeaderAdId.isEmpty();
                }
                // A missing or empty AdMobMediationId preference falls back to the built-in unit
                // ID, so AdLoader.Builder is never given an empty ID.
                String adMobMediationId = AppHelper.getAppPreferences(activity).getString("AdMobMediationId", "");
                adMobMediationId = (adMobMediationId==null || adMobMediationId.isEmpty())
                        ?"ca-app-pub-0000000000000000/0000000000":adMobMediationId;

                // activity was set in onAttach(), which the framework calls before
                // onActivityCreated().
                LayoutInflater inflater = activity.getLayoutInflater();
                getListView();
                ListView listView = getListView();
                View header = inflater.inflate(R.layout.listview_header_nativeads, null);
                // This header row shifts every list position by one. onListItemClick() subtracts
                // getHeaderViewsCount() to undo that.
                listView.addHeaderView(header);

                adLoaderBuilder=new AdLoader.Builder(activity, adMobMediationId);
                adLoaderBuilder.forNativeAd(new HeaderNativeAdListener(header));
                adLoader=adLoaderBuilder.build();
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest request = builder.build();
                // loadAd() is asynchronous, so list setup and the lecture request below go ahead
                // without waiting for the ad.
                adLoader.loadAd(request);
            } catch (NullPointerException e) {
            }

            // Runs after the ad block, so the font and the lecture request are set up even when
            // that block threw.
            typeface = Typeface.createFromAsset(activity.getAssets(), "www/css/Gurblipi.ttf");
            ApiClient apiClient = ApiClient.getInstance(activity,false);
            lectureApi = apiClient.restAdapter.create(IRetroInterface.class);
            // ++page runs before the call, so the first onActivityCreated() requests page 1. The
            // Callback form is asynchronous, so this catch only sees errors thrown while the call
            // is being issued.
            try {
                // fetch the next page of lectures
                lectureApi.Gllghe("" + ++page, "13", lectureCallback);
            } catch (RetrofitError e) {
                Toast.makeText(activity, "error " , Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public final void onListItemClick(ListView l, View v, int position, long id) {
            getListView();
            // With the ad header present, getHeaderViewsCount() is 1: tapping the header gives
            // index -1 and the first lecture row (position 1) gives 0. If the ad block threw
            // before addHeaderView(), the count is 0 and positions map directly.
            int index = position-getListView().getHeaderViewsCount();
            // The footer sits at position headerCount + lectures.size(); with one header and 10
            // lectures it is position 11, index 10, which fails the size check, so a tap on the
            // footer row never opens a lecture.
            if (lectures == null || index < 0 || index >= lectures.size()) return;
            selectedPosition = index;
            openLecture();
        }

        /**
         * Reads lectures and selectedPosition directly, so callers must leave both valid:
         * onListItemClick() checks the range before setting selectedPosition, and onFinished()
         * reuses whatever value is stored.
         */
        public final void openLecture() {
            clsArticle article = lectures.get(selectedPosition);
            Intent intent = new Intent(activity,LectureViewActivity.class);
            intent.putExtra("id",article.id);
            intent.putExtra("title",article.title);
            // LectureViewActivity reads this extra with a default of 1; this list sends 1, the
            // Hindi list 2 and the English list 3.
            intent.putExtra("language",1);
            // InterstitialHandler decides whether an ad is shown. Its result is kept so that
            // onDestroy() can destroy it.
            adView= new InterstitialHandler(activity, intent).showAdRandomly();
        }

        @Override
        public final void onFinished() {
            // Reopens the lecture at the stored selectedPosition; before any row has been tapped
            // that is 0, the first lecture.
            openLecture();
        }

        /////////////////// Api call back
        public final LectureListCallback2 lectureCallback = new LectureListCallback2(this);
    }

    /**
     * Follows the Gurmukhi fragment's flow with type code "16", the GurbaniHindi font in its own
     * static typeface and language 2.
     */
    public static class HindiLecturesFragment extends ListFragment implements OnFinishedListener {
        public List<clsArticle> lectures;
        /**
         * Each fragment class keeps its own page counter, so paging one list leaves the other two
         * unchanged.
         */
        public int page = 0,selectedPosition;
        /**
         * These fields are static and shared by every instance. The latest onActivityCreated()
         * call overwrites them.
         */
        public static IRetroInterface lectureApi;
        public static Typeface typeface;
        public Button loadMoreButton;
        public Activity activity;
        public Object adView;

        public HindiLecturesFragment() {
        }

        @Override
        public final void onAttach(Activity parentActivity) {
            super.onAttach(parentActivity);
            activity=parentActivity;
        }

        @Override
        public final void onAttach(Context context) {
            super.onAttach(context);
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
        }

        @Override
        public final void onDetach() {
            super.onDetach();

            activity=null;
        }

        @Override
        public final void onDestroy() {
            super.onDestroy();
            if (null!=adView) {
                if (adView instanceof InterstitialAd) ((InterstitialAd) adView).destroy();
            }
        }

        @Override
        public final void onActivityCreated(Bundle savedInstanceState) { super.onActivityCreated(savedInstanceState);
            // getListView() makes sure the list view has been created
            getListView();
            View footerView = getLayoutInflater().inflate(R.layout.listview_loadmore_footer, null);
            getListView();
            getListView().addFooterView(footerView);
            loadMoreButton=(Button)footerView.findViewById(R.id.buttonLoadMore);
            if(loadMoreButton!=null){
                loadMoreButton.setOnClickListener((new HindiLoadMoreListener(this)));
            }

            AdLoader.Builder adLoaderBuilder;AdLoader adLoader;
            // If this block throws before addHeaderView(), the list has no header and
            // onListItemClick() uses an offset of 0.
            try {
                String fbHeaderAdId = AppHelper.getAppPreferences(activity).getString("FBHeaderAdId", "");
                if (fbHeaderAdId != null) {
                    fbHeaderAdId.isEmpty();
                }
                String adMobMediationId = AppHelper.getAppPreferences(activity).getString("AdMobMediationId", "");
                adMobMediationId = (adMobMediationId==null || adMobMediationId.isEmpty())
                        ?"ca-app-pub-0000000000000000/0000000000":adMobMediationId;

                LayoutInflater inflater = activity.getLayoutInflater();
                getListView();
                ListView listView = getListView();
                View header = inflater.inflate(R.layout.listview_header_nativeads, null);
                listView.addHeaderView(header);

                adLoaderBuilder=new AdLoader.Builder(activity, adMobMediationId);
                adLoaderBuilder.forNativeAd(new HeaderNativeAdListener(header));
                adLoader=adLoaderBuilder.build();
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest request = builder.build();
                adLoader.loadAd(request);
            } catch (NullPointerException e) {
            }

            // HindiLecturesFragment.typeface is a separate static from the Gurmukhi one, so the
            // two fonts never overwrite each other.
            typeface = Typeface.createFromAsset(activity.getAssets(), "www/css/GurbaniHindi.ttf");
            ApiClient apiClient = ApiClient.getInstance(activity,false);
            lectureApi = apiClient.restAdapter.create(IRetroInterface.class);
            // On the first call page goes from 0 to 1, so the request is /Gllghe/1/16.
            try {
                // fetch the next page of lectures
                lectureApi.Gllghe("" + ++page, "16", lectureCallback);
            } catch (RetrofitError e) {
                Toast.makeText(activity, "error " , Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public final void onListItemClick(ListView l, View v, int position, long id) {
            getListView();
            // One ad header makes position 1 the first lecture; position 0 gives -1 and is
            // rejected below.
            int index = position-getListView().getHeaderViewsCount();
            if (lectures == null || index < 0 || index >= lectures.size()) return;
            selectedPosition = index;
            openLecture();
        }

        public final void openLecture() {
            clsArticle article = lectures.get(selectedPosition);
            Intent intent = new Intent(activity,LectureViewActivity.class);
            intent.putExtra("id",article.id);
            intent.putExtra("title",article.title);
            // Sends language 2, which LectureViewActivity stores in its language field.
            intent.putExtra("language",2);
            adView= new InterstitialHandler(activity, intent).showAdRandomly();
        }

        @Override
        public final void onFinished() {
            openLecture();
        }

        /////////////////// Api call back
        public final LectureListCallback3 lectureCallback = new LectureListCallback3(this);
    }

    /**
     * Same flow again with type code "17" and language 3; unlike the other two it loads no font
     * and declares no typeface field.
     */
    public static class EnglishLecturesFragment extends ListFragment implements OnFinishedListener {
        public List<clsArticle> lectures;
        public int page = 0,selectedPosition;
        /**
         * A static separate from the other fragments' lectureApi fields, replaced on every
         * onActivityCreated() of this class.
         */
        public static IRetroInterface lectureApi;
        public Button loadMoreButton;
        public Activity activity;
        public Object adView;

        public EnglishLecturesFragment() {
        }

        @Override
        public final void onActivityCreated(Bundle savedInstanceState) { super.onActivityCreated(savedInstanceState);
            // getListView() makes sure the list view has been created
            getListView();
            View footerView = getLayoutInflater().inflate(R.layout.listview_loadmore_footer, null);
            getListView();
            getListView().addFooterView(footerView);
            loadMoreButton=(Button)footerView.findViewById(R.id.buttonLoadMore);
            if(loadMoreButton!=null){
                loadMoreButton.setOnClickListener((new EnglishLoadMoreListener(this)));
            }

            AdLoader.Builder adLoaderBuilder;AdLoader adLoader;
            try {
                String fbHeaderAdId = AppHelper.getAppPreferences(activity).getString("FBHeaderAdId", "");
                if (fbHeaderAdId != null) {
                    fbHeaderAdId.isEmpty();
                }
                String adMobMediationId = AppHelper.getAppPreferences(activity).getString("AdMobMediationId", "");
                adMobMediationId = (adMobMediationId==null || adMobMediationId.isEmpty())
                        ?"ca-app-pub-0000000000000000/0000000000":adMobMediationId;

                LayoutInflater inflater = activity.getLayoutInflater();
                getListView();
                ListView listView = getListView();
                View header = inflater.inflate(R.layout.listview_header_nativeads, null);
                listView.addHeaderView(header);

                adLoaderBuilder=new AdLoader.Builder(activity, adMobMediationId);
                adLoaderBuilder.forNativeAd(new HeaderNativeAdListener(header));
                adLoader=adLoaderBuilder.build();
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest request = builder.build();
                adLoader.loadAd(request);
            } catch (NullPointerException e) {
            }

            // onAttach() is declared further down in this class, but the framework still calls it
            // before onActivityCreated(), so activity is set here.
            ApiClient apiClient = ApiClient.getInstance(activity,false);
            lectureApi = apiClient.restAdapter.create(IRetroInterface.class);
            // The first call turns page 0 into 1 and requests /Gllghe/1/17.
            try {
                // fetch the next page of lectures
                lectureApi.Gllghe("" + ++page, "17", lectureCallback);
            } catch (RetrofitError e) {
                Toast.makeText(activity, "error " , Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public final void onListItemClick(ListView l, View v, int position, long id) {
            getListView();
            int index = position-getListView().getHeaderViewsCount();
            if (lectures == null || index < 0 || index >= lectures.size()) return;
            selectedPosition = index;
            openLecture();
        }

        public final void openLecture() {
            clsArticle article = lectures.get(selectedPosition);
            Intent intent = new Intent(activity,LectureViewActivity.class);
            intent.putExtra("id",article.id);
            intent.putExtra("title",article.title);
            // Language 3 is what LectureViewActivity receives for lectures opened from this list.
            intent.putExtra("language",3);
            adView= new InterstitialHandler(activity, intent).showAdRandomly();
        }

        @Override
        public final void onFinished() {
            openLecture();
        }

        /////////////////// Api call back
        public final LectureListCallback lectureCallback = new LectureListCallback(this);

        @Override
        public final void onAttach(Activity parentActivity) {
            super.onAttach(parentActivity);
            activity=parentActivity;
        }

        @Override
        public final void onAttach(Context context) {
            super.onAttach(context);
            // As in the other fragments, a non-Activity context leaves activity unchanged.
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
        }

        @Override
        public final void onDetach() {
            super.onDetach();

            activity=null;
        }

        @Override
        public final void onDestroy() {
            super.onDestroy();
            if (null!=adView) {
                if (adView instanceof InterstitialAd) ((InterstitialAd) adView).destroy();
            }
        }
    }
}
