/*
 * Shows Sikh personalities as a navigable list in a ListView, with an English/Gurmukhi spinner in
 * the action bar. loadCategory turns a category key into an ItemTemplate, either a
 * CategoryTemplate for English or the cached Gurmukhi root for "P", and binds its children through
 * ItemListAdapter. Picking a language resets navigation. It then either requests titles through
 * Retrofit, with the result handed to responseCallback, or rebuilds the list from the cached root
 * items. m_backStack holds visited keys for onBackPressed. onFinished opens PersonalityWebActivity
 * for m_selectedItem behind an InterstitialHandler.
 */
package com.telretix.sikhworld.personalities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import com.telretix.sikhworld.ListClickDispatcher;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.telretix.sikhworld.ItemListAdapter;
import com.telretix.sikhworld.R;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.common.HeaderNativeAdListener;
import com.telretix.sikhworld.common.InterstitialHandler;
import com.telretix.sikhworld.common.OnFinishedListener;
import com.telretix.sikhworld.mediacenter.ApiCallback;
import com.telretix.sikhworld.model.ItemTemplate;
import com.telretix.sikhworld.model.Personality;

import app.util.AppHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public class PersonalityListActivity extends AppCompatActivity implements ActionBar.OnNavigationListener, AdapterView.OnItemSelectedListener, OnFinishedListener {


    /**
     * Typed Object because BannerAdManager.loadBanner returns it untyped; onDestroy checks for a
     * Facebook AdView before destroying it.
     */
    public Object adView;

    /**
     * Saved list scroll state; onBackPressed applies it once after reloading a category and then
     * nulls it so it is not reapplied.
     */
    public Parcelable m_listViewState;

    /**
     * Key of the category on screen: "0" is the English root, "P" the Gurmukhi root, and other
     * keys pick a CategoryTemplate in loadCategory.
     */
    public String m_selectedKey = "0";
    public ItemListAdapter m_adapter = null;
    /**
     * Spinner labels; onItemSelected maps index to language id by adding one (0 gives 1 for
     * English, 1 gives 2 for Gurmukhi).
     */
    public final String[] m_sp_language = new String[]{"English", "Gurmukhi"};

    public ListView lv;

    /**
     * Current selected language.
     * 1 for english, 2 for punjabi.
     */
    public int m_languageId = 1;

    public Spinner m_sp_lang;
    public ArrayAdapter m_spAdapter;

    //to handle click on return or homekey. go back to previous view instead of closing application.
    public final Stack m_backStack = new Stack();

    /**
     * Passed as the "itemtemplate" extra by openPersonalityPage, so it must be set before
     * onFinished runs.
     */
    public ItemTemplate m_selectedItem;//selected item
    /**
     * Cached English root; when non-null its children are appended to category "4", and when null
     * onItemSelected fetches titles from the server.
     */
    public ItemTemplate m_englandRootItem = null;
    /**
     * Cached Gurmukhi root; loadCategory shows it directly for key "P", so it may be null until a
     * fetch fills it.
     */
    public ItemTemplate m_gurmukhiRootItem = null;

    //current template of listview and previous item
    public ItemTemplate m_currentItem, m_prevItem;

    public ActionBar m_actionBar;

    /**
     * Holds what InterstitialHandler.showAdRandomly returns; onDestroy destroys it only if it is a
     * Facebook InterstitialAd.
     */
    public Object interstitialAdMob;

    //region retrofit apiclient setup
    public interface IPersonality {

        /**
         * Asynchronous Retrofit call; the path segment is the language id as text ("1" or "2") and
         * results arrive through the Callback.
         */
        @GET("/GetPersonalityTitles/{language}")
        void GetPersonalityTitles(@Path("language") String language, Callback<List<Personality>> callback);
    }

    /**
     * Created in onCreate, before any spinner selection can trigger GetPersonalityTitles.
     */
    public IPersonality m_service;
    //endregion retrofit apiclient setup

    public static ItemTemplate toItemTemplate(PersonalityListActivity al,Personality p, String itemKey) {
        // isExternal true marks the item as one PersonalityWebActivity must fetch from the server,
        // and it stops loadCategory from replacing an external m_currentItem.
        ItemTemplate itm = new ItemTemplate();
        itm.isExternal = true;
        itm.Key = itemKey;
        // The source value ends up in Description; PersonalityWebActivity checks Description for
        // "2" to choose the "1-" prefixed request.
        itm.Description = p.getSource();
        // The id goes through string concatenation and parseInt, e.g. 42 becomes "42" and then 42;
        // non-numeric text throws NumberFormatException.
        itm.id = Integer.parseInt(p.getId() + "");
        itm.Title = p.getTitle();
        // The language is the activity's m_languageId at conversion time, not a value from the
        // Personality.
        itm.Language = al.m_languageId;
        return itm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_listview);


        //region Adding Banner Ad
        BannerAdManager objBannerAdManager = new BannerAdManager();
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.linearLayout);
        adView = objBannerAdManager.loadBanner(PersonalityListActivity.this, adLayout);
        //endregion Adding Banner Ad

        m_actionBar = getSupportActionBar();
        // The same lazy creation appears in onCreateOptionsMenu; whichever runs first builds the
        // shared adapter.
        if (m_spAdapter == null) {
            m_spAdapter = new ArrayAdapter(this.getBaseContext(), R.layout.language_spinner_layout, R.id.text1, m_sp_language);

        }
        m_actionBar.setTitle("Sikh Personalities");
        m_spAdapter.setDropDownViewResource(R.layout.language_spinner_dropdown_layout);

        //default as english.
        m_languageId = 1;

        // get the listview
        lv = (ListView) findViewById(R.id.custom_listview);

        //region Adding In Listview Header Native Ad
        try {
            // Default native ad unit id, replaced below by the AdMobMediationId preference when
            // that is non-empty.
            String admobNativeAdId = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";

            String fbNativeAdId = AppHelper.getAppPreferences(PersonalityListActivity.this).getString("FBHeaderAdId", "");
            if (fbNativeAdId != null && !fbNativeAdId.isEmpty()){
                // the facebook header ad id is read but not used here
            }

            String mediationId = AppHelper.getAppPreferences(PersonalityListActivity.this).getString("AdMobMediationId", "");
            if (mediationId != null && !mediationId.isEmpty()) {
                admobNativeAdId = mediationId;
            }

            //Here we specify the .xml with ad style
            LayoutInflater inflater = getLayoutInflater();
            // Inflated without a parent and added before any adapter is set, so item click
            // positions seen by ListClickDispatcher count this header as a row.
            View adHeader = inflater.inflate(R.layout.listview_header_nativeads, null);
            lv.addHeaderView(adHeader);

            AdLoader adLoader = null;
            AdLoader.Builder builder = new AdLoader.Builder(PersonalityListActivity.this, admobNativeAdId);
            // HeaderNativeAdListener receives the header view so the loaded native ad can be drawn
            // into it.
            builder.forNativeAd(new HeaderNativeAdListener(adHeader));
            adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (NullPointerException ex) {

        }
        //endregion Adding In Listview Header Native Ad

        //region retrofit call

        ApiClient.getInstance(PersonalityListActivity.this, false);
        // m_service is built from ApiClient.restAdapter right after getInstance.
        m_service = ApiClient.restAdapter.create(IPersonality.class);

        //endregion retrofit call


        //load root items
        loadCategory("0");

        // Item clicks go to ListClickDispatcher with code 7 and this activity.
        lv.setOnItemClickListener(new ListClickDispatcher(7, this));
    }

    /**
     * For English, a fresh CategoryTemplate is built per key unless the current item is external.
     * Key "4" also gets the English root's children appended, and Gurmukhi "P" uses the cached
     * root. The adapter is replaced only when the result has children, so an unknown key, a null
     * root or an empty list leaves the old rows on screen. Example: English "3" builds
     * CategoryTemplate(3).
     */
    public void loadCategory(String cat) {
        m_selectedKey = cat;
        if(m_languageId==1) {
            // An external current item is kept, so callers set m_currentItem to null first to
            // force a rebuild, as onItemSelected does.
            if (m_currentItem == null || m_currentItem.isExternal==false) {
                switch (cat) {
                    case "0": //root content
                        // Key to template argument: "0" to 5, "1" and "2" to 2, "3" to 3, "4" to
                        // 4, "11" to 0, "12" to 1.
                        m_currentItem = new CategoryTemplate(5);
                        break;
                    case "1":
                        m_currentItem = new CategoryTemplate(2);
                        break;
                    case "2":
                        m_currentItem = new CategoryTemplate(2);
                        break;
                    case "3":
                        m_currentItem = new CategoryTemplate(3);
                        break;
                    case "4":
                        m_currentItem = new CategoryTemplate(4);
                        break;
                    case "11":
                        m_currentItem = new CategoryTemplate(0);
                        break;
                    case "12":
                        m_currentItem = new CategoryTemplate(1);
                        break;
                    default:
                        m_currentItem = null;
                        break;
                }
            }
        }
        if (m_languageId==1 && m_selectedKey.equals("4")) {
            //check for items in parent
            if (m_englandRootItem != null && m_englandRootItem.hasChildItems()) {
                for (int i = 0; i < m_englandRootItem.children.size(); i++) {
                    // Fetched titles are added after whatever CategoryTemplate(4) already holds,
                    // in root order.
                    m_currentItem.children.add(m_englandRootItem.children.get(i));
                }
            }
        }

        if(m_languageId==2 && m_selectedKey.equals("P")) {
            m_currentItem = m_gurmukhiRootItem;
        }

        if(m_currentItem!=null){
            if (m_currentItem.children != null && m_currentItem.children.size() > 0) {
                // The language id goes to the adapter as text, "1" or "2".
                m_adapter = new ItemListAdapter(PersonalityListActivity.this, m_currentItem.children, m_languageId + "");

                /**
                 * Setting the m_adapter to the listView
                 */
                lv.setAdapter(m_adapter);
            }
        }
    }


    @Override
    public void onBackPressed() {
        //check back stack. if it is null or empty then leave the activity.
        if(m_backStack!=null){
            // A non-empty stack means the user is inside a category. The top key is popped and the
            // new top, or "0" when the stack is empty, is reloaded. Example: stack "1","4" pops
            // "4", peeks "1", then calls loadCategory("1").
            if (m_backStack.size() != 0) {
                m_backStack.pop();

                if(m_backStack.size()>0) {
                    // Stack entries are cast to String, so only String keys may be pushed.
                    m_selectedKey = (String)m_backStack.peek();
                }else{
                    m_selectedKey = "0";
                }

                /**
                 * For key 4, or for the root key in the second language,
                 * restore the previous item for the listview.
                 */
                if (m_selectedKey.equals("4") || (m_selectedKey.equals("0") && m_languageId == 2)) {
                    // For the Gurmukhi root, loadCategory changes nothing, so this assignment is
                    // what gets displayed; for English key "4" it matters only if m_prevItem is
                    // external.
                    m_currentItem = m_prevItem;
                }

                loadCategory(m_selectedKey);

                // Restore listView position
                if (m_listViewState != null) {
                    lv.onRestoreInstanceState(m_listViewState);
                    m_listViewState = null;
                }
                // Returning here keeps the activity open while there was history; only an empty
                // stack falls through to the default back behaviour.
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_language, menu);

        // The action view of action_language is cast to RelativeLayout, so the menu layout's root
        // must be one.
        RelativeLayout root = (RelativeLayout) menu.findItem(R.id.action_language).getActionView();

        m_sp_lang = (Spinner) root.findViewById(R.id.spinner_language);
        if (m_spAdapter == null) {
            m_spAdapter = new ArrayAdapter(this.getBaseContext(), R.layout.language_spinner_layout, R.id.text1, m_sp_language);

        }

        TextView tv = (TextView) root.findViewById(R.id.actionbar_title);
        tv.setText("Personalities");
        m_sp_lang.setAdapter(m_spAdapter);
        // A Spinner reports its initial selection once laid out, so onItemSelected also runs at
        // start-up for English, which triggers the first fetch.
        m_sp_lang.setOnItemSelectedListener(this);

        // Registers the same adapter for action bar list navigation; onNavigationItemSelected
        // ignores those events.
        getSupportActionBar().setListNavigationCallbacks(m_spAdapter, this);

        return true;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        //whatever language is selected, show the main items.
        m_prevItem = null;
        //clear stack
        m_backStack.clear();

        m_selectedKey = "0";

        int position_orig = position;
        position++;

        Toast.makeText(PersonalityListActivity.this, "Language set as " + m_sp_language[position_orig] + ".", Toast.LENGTH_LONG).show();
        m_languageId = position;

        // For Gurmukhi the list is emptied first, so English rows are not shown while the request
        // runs.
        if (m_languageId == 2) {
            //first clear the list.
            m_adapter = new ItemListAdapter(PersonalityListActivity.this, new ArrayList(), "" + m_languageId);

            /**
             * Setting the adapter to the listView
             */
            lv.setAdapter(m_adapter);
        }


        // A request is sent only when the chosen language has no cached root; offline, the list
        // stays as it is.
        if ((m_languageId == 1 && m_englandRootItem == null) || (m_languageId == 2 && m_gurmukhiRootItem == null)) {


            //region get new topics if internet connectivity

            if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
                Toast.makeText(PersonalityListActivity.this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
            } else {
                //endregion get new topics if internet connectivity

                m_service.GetPersonalityTitles(""+ m_languageId, responseCallback);
            }
        } else {

            // position was already incremented, so 1 means English and anything else Gurmukhi;
            // m_currentItem is nulled so loadCategory does not keep an external item.
            if (position == 1) {
                m_currentItem = null;
                loadCategory("0");
            } else {
                m_currentItem = null;
                loadCategory("P");
            }


        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // app icon in action bar clicked; go home
            case android.R.id.home:
                // Up behaves like back, stepping through m_backStack before leaving.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);


        }
    }

    /**
     * Built when the activity is constructed, with code 2 and this activity, before onCreate makes
     * any request.
     */
    public final ApiCallback responseCallback = new ApiCallback(2,this) ;

    public void openPersonalityPage()
    {
        // Initiate the intent that opens the personality page
        Intent intentOpenMain = new Intent(this, PersonalityWebActivity.class);
        // m_currentItem must be non-null here because its Title is read for the "parenttitle"
        // extra.
        intentOpenMain.putExtra("itemtemplate", m_selectedItem);
        intentOpenMain.putExtra("parenttitle", m_currentItem.Title);
        InterstitialHandler mHandler = new InterstitialHandler(PersonalityListActivity.this,intentOpenMain);
        // The handler gets the intent to launch; its return value is kept so onDestroy can release
        // it.
        interstitialAdMob = mHandler.showAdRandomly();
    }

    @Override
    public void onFinished() {
        // The OnFinishedListener callback is the only path in this class to openPersonalityPage.
        openPersonalityPage();
    }

    @Override
    public boolean onNavigationItemSelected(int action, long itemId) {
        // Returns true and does nothing; language changes are handled through the spinner
        // listener.
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // instanceof already rules out null; only Facebook ad types are destroyed here.
        if (interstitialAdMob!=null && interstitialAdMob instanceof InterstitialAd) {
            ((InterstitialAd) interstitialAdMob).destroy();
        }

        if (adView != null) {
            if (adView instanceof com.facebook.ads.AdView) {
                ((com.facebook.ads.AdView) adView).destroy();
            }
        }

    }
}
