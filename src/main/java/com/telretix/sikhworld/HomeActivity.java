/*
 * Builds the home screen and starts its data. onCreate forwards any push extras, fills the section
 * list from SECTION_TITLES, wires the extra panels to their click listeners, requests ad consent,
 * starts the background refresh job, starts loader 0 and fetches the live quotes. HomeDataLoader
 * hands a clsMessage to onLoadFinished, which fills the word-of-day and day-in-history views.
 * onNewIntent repeats the push forwarding when the activity is already running.
 */
package com.telretix.sikhworld;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.telretix.sikhworld.banis.BaniExpandableActivity;
import com.telretix.sikhworld.banis.BanisTabbedActivity;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.gurdwaras.GurdwaraListActivity;
import com.telretix.sikhworld.mediacenter.MediaCenterTabbedActivity;
import com.telretix.sikhworld.mediacenter.VideoViewTemplate;
import com.telretix.sikhworld.mediacenter.YouTubeListActivity;
import com.telretix.sikhworld.model.HomeListItem;
import com.telretix.sikhworld.model.clsMessage;
import com.telretix.sikhworld.personalities.PersonalityListActivity;
import com.telretix.sikhworld.personalities.PersonalityRecentActivity;
import com.telretix.sikhworld.sakhis.SakhiHeaderActivity;
import com.telretix.sikhworld.sawaljawab.SawalJawabHeaderActivity;
import com.telretix.sikhworld.sggs.SggsActivity;
import com.telretix.sikhworld.sggs.ssactivity;
import com.telretix.sikhworld.sikhterms.SikhTermsHeaderActivity;

import java.util.ArrayList;

/**
 * The home screen: the list of sections (a tap goes through ItemClickDispatcher 7 to
 * SECTION_ACTIVITIES), the message of the day, the live quote ticker and the banner. A push's
 * extras are passed on to SplashScreenActivity, which routes them.
 */
public class HomeActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Object>, com.telretix.sikhworld.common.OnFinishedListener {

    // Row 4 opens the Dasam Granth language dialog, row 8 the live kirtan videos (HeaderId 2627),
    // and row 36 the same screen as row 35.
    public static final String[] SECTION_TITLES = {
            "Hukumnama", "Sundar Gutka", "Sri Guru Granth Sahib Ji", "Live Kirtan", "Sri Dasam Granth Sahib Ji",
            "Media Center", "Vaars", "Vaars/Religious Poetry", "Live Kirtan Video", "Jantri",
            "Articles", "Sakhis", "Sikh Gurus", "Sikhism", "Lectures",
            "Gur Pratap Suraj Granth", "Sikh News", "Newspapers", "Sikh History", "Sikh Personalities",
            "Recent Personalities", "Women Personalities", "Gurdwaras", "Sawal Jawab", "Questions & Answers on Sikhism",
            "Sawal Jawab Slides", "Sikh Terms and Shabad Kosh", "Quotes", "E-Books", "Learn Punjabi",
            "Religious Poem/Kavita", "Sikh Poetry", "English Poems", "Shabad Veechar", "Kirtan Smagam",
            "Suggestions", "Contact Us", "Akal Takht Decisions", "Sikh Military", "Sikh Battles",
            "Noor-E-Gobind", "Jobs", "Matrimony", "Baby Names", "Sarai",
            "Ringtones", "Gurbani TV", "Live Events", "Videos", "Sikh Tube",
            "Hukumnama (classic)", "Sri Guru Granth Sahib Ji (grid)", "App Links", "Share as Image"};

    /**
     * Same length and order as SECTION_TITLES, 54 entries each; besides the pair noted above,
     * indices 8 and 49 both open YouTubeListActivity.
     */
    public static final Class[] SECTION_ACTIVITIES = {
            HukumnamaActivityNew.class, BanisTabbedActivity.class, SggsActivity.class, LiveKirtan.class, DasamWebActivity.class,
            MediaCenterTabbedActivity.class, ExpandableListViewActivity.class, BaniExpandableActivity.class, YouTubeListActivity.class, JantriActivity.class,
            ArticleListActivity.class, SakhiHeaderActivity.class, SikhGurusActivity.class, SikhismListViewActivity.class, LectureListActivity.class,
            LectureActivity.class, NewsURLActivity.class, NewsPaperActivity.class, SikhHistoryActivity.class, PersonalityListActivity.class,
            PersonalityRecentActivity.class, ArticleActivity.class, GurdwaraListActivity.class, SawalJawabHeaderActivity.class, SawalJawabActivity.class,
            SawalJawabSlideActivity.class, SikhTermsHeaderActivity.class, QuotesCategoriesListActivity.class, EbookActivity.class, LearnPunjabi.class,
            PoemListActivity.class, SikhPoetryActivity.class, EnglishPoemActivity.class, ShabadVeecharActivity.class, SmagamActivity.class,
            SuggestionActivity.class, SuggestionActivity.class, AkalTakhtDecisions.class, MilitaryActivity.class, SikhBattles.class,
            NoorEGobind.class, JobsActivity.class, MatrimonyWebViewActivity.class, BabyNamesActivity.class, SaraiCityActivity.class,
            RingtoneActivity.class, GridViewActivity.class, LiveEventListActivity.class, VideoViewTemplate.class, YouTubeListActivity.class,
            HukumnamaActivity.class, ssactivity.class, AppLinkActivity.class, BitmapcreationsampleActivity.class};

    /**
     * The last message the loader delivered; null before loading finishes or when the load
     * returned nothing.
     */
    public clsMessage currentMessage;
    public int shareState;
    public Object interstitialAd;
    public Object adView;
    public TextView dynamicQuoteText;
    public ConsentInformation consentInformation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The launching intent is checked first; the home screen is still built below, so
        // SplashScreenActivity opens on top of it.
        forwardPush(getIntent());

        ArrayList<HomeListItem> items = new ArrayList<HomeListItem>();
        // Every row gets the same empty second text and the same row drawable; only the title
        // differs.
        for (String title : SECTION_TITLES) items.add(new HomeListItem(title, "", R.drawable.home_row));
        ListView listView = (ListView) findViewById(R.id.home_listview);
        listView.setAdapter(new HomeListAdapter(this, items));
        listView.setOnItemClickListener(new ItemClickDispatcher(this, 7));

        findViewById(R.id.home_extras).setVisibility(View.VISIBLE);
        dynamicQuoteText = (TextView) findViewById(R.id.txtDynamicQuote);
        // The panels use HomeMenuClickListener codes 0, 1, 2, 4, 5, 6 and 7, while the word-of-day
        // view uses WordOfDayClickListener instead.
        dynamicQuoteText.setOnClickListener(new HomeMenuClickListener(this, 5));
        findViewById(R.id.home_word_of_day).setOnClickListener(new WordOfDayClickListener(this, 0));
        findViewById(R.id.home_day_in_history).setOnClickListener(new HomeMenuClickListener(this, 1));
        findViewById(R.id.home_live_event).setOnClickListener(new HomeMenuClickListener(this, 0));
        findViewById(R.id.home_recently_added).setOnClickListener(new HomeMenuClickListener(this, 2));
        findViewById(R.id.home_sakhi).setOnClickListener(new HomeMenuClickListener(this, 4));
        findViewById(R.id.home_share).setOnClickListener(new HomeMenuClickListener(this, 6));
        findViewById(R.id.home_rate).setOnClickListener(new HomeMenuClickListener(this, 7));

        // The consent update runs asynchronously: on success the form is loaded and shown only
        // when required, and HomeInitHandler.onResult gets the outcome; on failure
        // HomeActivityHelper.handleContentInfo gets the error.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, new HomeInitHandler(this)::onResult),
                new HomeActivityHelper(this)::handleContentInfo);

        // The app's background refresh (ad settings, endpoint, jantri, live kirtan links).
        Intent refresh = new Intent(this, BackgroundJobIntentService.class);
        refresh.putExtra("ServiceType", 1);
        BackgroundJobIntentService.startJob(this, refresh);

        // Loader id 0 with no arguments; forceLoad starts a fetch on every onCreate, so a
        // recreated activity loads the message again.
        LoaderManager.getInstance(this).initLoader(0, null, this).forceLoad();
        // Called before the static apiConfig is read on the next line; its return value is not
        // used.
        ApiClient.getInstance(this, false);
        new BackgroundTask(this, 0).execute(ApiClient.apiConfig.getUrl() + "/api/WebServices_V3/service/LiveQuotes");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        forwardPush(intent);
    }

    /**
     * A push names a screen in "Message", "message" or "VIDEO": SplashScreenActivity.handleIntent
     * routes it.
     */
    public final void forwardPush(Intent intent) {
        // Any one of the three extras is enough; the whole intent, extras included, is copied and
        // only its target class is changed. Without any of them nothing happens.
        if (intent.getStringExtra("Message") != null || intent.getStringExtra("message") != null || intent.getStringExtra("VIDEO") != null) {
            startActivity(new Intent(intent).setClass(this, SplashScreenActivity.class));
        }
    }

    public final void initAds() {
        // AdsInitListener is called back once the Mobile Ads SDK has finished initialising.
        MobileAds.initialize(this, new AdsInitListener(this));
    }

    /** InterstitialHandler.showAd (HomeMenuClickListener) calls this before it opens the item; nothing else is due here. */
    @Override
    public final void onFinished() {}

    public final void openPlayStorePage() {
        startActivity(new Intent(this, OpenGooglePlayActivity.class));
    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        // The loader keeps this activity in its activity field.
        HomeDataLoader loader = new HomeDataLoader(this, 0);
        loader.activity = this;
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, Object data) {
        // Stored even when null, so a failed load clears the previous message.
        currentMessage = (clsMessage) data;
        // On null the views keep their earlier text; otherwise the word-of-day view shows title
        // and description joined by ": ", for example "Seva: selfless service".
        if (currentMessage == null) return;
        ((TextView) findViewById(R.id.home_word_of_day)).setText(currentMessage.TodayWordTitle + ": " + currentMessage.TodayWordDesc);
        ((TextView) findViewById(R.id.home_day_in_history)).setText(currentMessage.DayInHistoryEnglish);
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {
    }
}
