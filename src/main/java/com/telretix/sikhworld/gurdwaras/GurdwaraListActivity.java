/*
 * Lists Gurdwara categories as a drill-down list whose templates come from a fixed key table or a
 * class loaded by name, with each category's description as an expandable list header. onCreate
 * builds the ad banner, action bar and list, then shows root key "0". Item clicks are handed to
 * ListClickDispatcher. When OnFinishedListener reports completion, openWebPage passes
 * pendingTemplate and the current category's title on to GurdwaraWebActivity through an
 * interstitial step. Back pops the history stack of category keys until it is empty, then
 * navigates up like the Up button.
 */
package com.telretix.sikhworld.gurdwaras;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import androidx.core.app.TaskStackBuilder;
import androidx.core.app.NavUtils;
import androidx.appcompat.app.ActionBar;
import com.telretix.sikhworld.ListClickDispatcher;

import com.facebook.ads.InterstitialAd;
import com.telretix.sikhworld.ExpandableTextView;
import com.telretix.sikhworld.ItemListAdapter;
import com.telretix.sikhworld.R;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.InterstitialHandler;
import com.telretix.sikhworld.common.OnFinishedListener;
import com.telretix.sikhworld.model.ItemTemplate;
import com.telretix.sikhworld.personalities.PresetTemplate;
import com.telretix.sikhworld.sakhis.SakhiHeaderActivity;


import java.util.Stack;

///
/// Shows all the Gurdwaras
///
public class GurdwaraListActivity extends AppCompatActivity
        implements ActionBar.OnNavigationListener,
        AdapterView.OnItemSelectedListener, OnFinishedListener {

    /**
     * listView, the action bar and the adapters are reused across category changes rather than
     * rebuilt for each one.
     */
    public ListView listView;
    public ActionBar actionBar;
    public Spinner languageSpinner;
    public ExpandableTextView descriptionView;
    public ArrayAdapter languageAdapter;

    public String categoryKey = "0";
    public ItemListAdapter childAdapter = null;
    public ItemTemplate currentTemplate;
    /**
     * Stack of category keys that onBackPressed pops; its top, after a pop, is the category to
     * show again.
     */
    public final Stack history = new Stack();
    public Parcelable listState;
    /**
     * Item that openWebPage sends to the web screen; it must be non-null before onFinished fires.
     */
    public ItemTemplate pendingTemplate;

    public View headerView;
    public boolean headerShown = false;

    /**
     * Held only so onDestroy can release it; it is typed Object, so onDestroy checks the concrete
     * ad class first.
     */
    public Object interstitialAd;
    public Object bannerAd;

    public final String[] languageNames = {"English", "Gurmukhi"};
    /**
     * 1-based language index: onNavigationItemSelected() stores position + 1, so "English" at
     * position 0 gives 1.
     */
    public Integer languageIndex = 1;

    // Show Gurdwara Page when a Gurdwara is selected
    public final void openWebPage() {

        // currentTemplate is always set here, because onCreate calls showCategory before any click
        // can arrive.
        Intent newIntent = new Intent(GurdwaraListActivity.this, GurdwaraWebActivity.class);
        newIntent.putExtra("itemtemplate", pendingTemplate);
        newIntent.putExtra("parenttitle", currentTemplate.Title);
        InterstitialHandler ih = new InterstitialHandler(GurdwaraListActivity.this, newIntent);
        // The handler receives the ready intent, and the returned ad object is kept for cleanup in
        // onDestroy.
        interstitialAd = ih.showAdRandomly();

    }

    @Override
    public final void onFinished() {
        // Each completion callback runs openWebPage again, which builds a new intent and a new
        // handler.
        openWebPage();
    }

    // When Arrow back pressed
    @Override
    public final void onBackPressed() {
        // The null check can never pass because history is final and initialised, so only the size
        // decides the path.
        if (history == null || history.size() == 0) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            // When Up must rebuild the task, or this is the only activity in it, the parent is
            // started with a synthetic back stack; otherwise the existing parent is brought
            // forward.
            if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
                TaskStackBuilder taskStack = TaskStackBuilder.create(this);
                taskStack.addNextIntentWithParentStack(upIntent);
                taskStack.startActivities();
            } else {
                NavUtils.navigateUpTo(this, upIntent);
            }

        } else {
            // The pop discards the current key, and the peek then selects the previous one; for
            // example, [1, 31] pops 31 and shows "1", while [1] pops 1 and falls back to root "0".
            categoryKey = history.pop().toString();
            categoryKey = history.size() > 0 ? history.peek().toString() : "0";
            showCategory(categoryKey);
            // The saved scroll position is applied once after the list is rebuilt, then cleared so
            // later back presses don't reuse it.
            if (listState != null) {
                listView.onRestoreInstanceState(listState);
                listState = null;
            }
        }
    }



    // Show List of Gurdwaras
    public final void showCategory(String subcategory) {

        // The old header is detached first so that a category without a description shows none;
        // the flags are reset to match.
        categoryKey = subcategory;

        // Remove header
        if (headerShown && headerView != null) {
            listView.removeHeaderView(headerView);
        }
        headerShown = false;
        headerView = null;

        // Get GurdWaara Category Item
        if (categoryKey.equals("0"))  currentTemplate = new PresetTemplate(11);
        else if (categoryKey.equals("1"))  currentTemplate = new PresetTemplate(6);
        else if (categoryKey.equals("2"))   currentTemplate = new PresetTemplate(7);
        else if (categoryKey.equals("3"))   currentTemplate = new PresetTemplate(9);
        else if (categoryKey.equals("31"))  currentTemplate = new PresetTemplate(8);
        else if (categoryKey.equals("32"))  currentTemplate = new PresetTemplate(10);
        else {
            // Keys outside the fixed table load a class named "Gurdwara" + key from this package
            // by reflection; key "45" loads com.telretix.sikhworld.gurdwaras.Gurdwara45. It needs
            // an accessible no-argument constructor. Any lookup or construction failure shows the
            // root template instead.
            try {
                String classname = GurdwaraListActivity.class.getPackage().getName() + ".Gurdwara" + subcategory;
                Class<?> c = Class.forName(classname);
                // The loaded class must extend ItemTemplate for this cast to succeed.
                currentTemplate = (ItemTemplate) c.newInstance();
            } catch ( ClassNotFoundException | InstantiationException | IllegalAccessException e){
                currentTemplate = new PresetTemplate(11);
            }
        }

        // Show heading
        actionBar.setTitle(currentTemplate.Title);

        //Show Description if exists
        if (!currentTemplate.Description.equals("")) {

            // headerView was just set to null above, so a fresh header is inflated and added to
            // the list whenever a description exists.
            if (headerView == null) {
                headerView = getLayoutInflater().inflate(R.layout.textviewexpandable_activity, null);
                descriptionView = headerView.findViewById(R.id.expand_text_view);
                listView.addHeaderView(headerView);
            } else {
                headerView.setVisibility(View.VISIBLE);
            }
            headerShown = true;

            // descriptionView points into the header that was just inflated, so the text lands in
            // the visible header.
            descriptionView.setText(currentTemplate.Description);
        }

        // Show category items
        if (currentTemplate != null &&
                currentTemplate.children != null &&
                currentTemplate.children.size() > 0) {

            // The adapter is created once with the language index as a string, such as "1"; later
            // calls only swap its items. A category with no children leaves the previous items on
            // screen.
            if (childAdapter == null) {
                childAdapter = new ItemListAdapter(currentTemplate.children, this, languageIndex + "", "1");
                listView.setAdapter(childAdapter);
            } else {
                childAdapter.setItems(currentTemplate.children);
                childAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_listview);

        //Ads
        BannerAdManager bam = new BannerAdManager();
        // The banner object is stored so that onDestroy can destroy it.
        bannerAd = bam.loadBanner(GurdwaraListActivity.this, (LinearLayout) findViewById(R.id.linearLayout));

        actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

        if (languageAdapter == null) {
            // onCreateOptionsMenu has the same lazy creation, so whichever method runs first
            // builds the shared adapter.
            languageAdapter = new ArrayAdapter(getBaseContext(), R.layout.language_spinner_layout, R.id.text1, languageNames);
        }
        actionBar.setTitle("Gurdwaras");
        languageAdapter.setDropDownViewResource(R.layout.language_spinner_dropdown_layout);
        // The index is reset to English (1) on every create, before the first category is shown
        // with it.
        languageIndex = 1;

        listView = findViewById(R.id.custom_listview);
        showCategory("0");
        // Clicks are routed through the dispatcher, which is given this activity so it can call
        // back into it.
        listView.setOnItemClickListener(new ListClickDispatcher(18, this));
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public final boolean onNavigationItemSelected(int position, long itemId) {
        // position indexes languageNames, so only 0 and 1 are valid here.
        Toast.makeText(GurdwaraListActivity.this, "Language set as " + languageNames[position] + ".", Toast.LENGTH_LONG).show();
        languageIndex = position + 1;
        return true;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Spinner position 1 ("Gurmukhi") leaves this screen for SakhiHeaderActivity with amode 2;
        // CLEAR_TOP|SINGLE_TOP reuses an existing instance on the back stack, and finish() removes
        // this one. Position 0 does nothing.
        if (position == 1) {
            Intent i = new Intent(this, SakhiHeaderActivity.class);
            i.putExtra("amode", 2);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            finish();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu. Adds items to the action bar
        getMenuInflater().inflate(R.menu.menu_language, menu);
        // The language spinner and title live inside the menu item's custom action view, not in
        // the activity layout.
        RelativeLayout rl = (RelativeLayout) menu.findItem(R.id.action_language).getActionView();
        languageSpinner = (Spinner) rl.findViewById(R.id.spinner_language);
        if (languageAdapter == null) {
            languageAdapter = new ArrayAdapter(getBaseContext(), R.layout.language_spinner_layout, R.id.text1, languageNames);
        }
        ((TextView) rl.findViewById(R.id.actionbar_title)).setText("Gurdwaras");

        languageSpinner.setAdapter(languageAdapter);
        languageSpinner.setOnItemSelectedListener(this);
        // Registers this activity as the OnNavigationListener, so onNavigationItemSelected
        // receives the language choices.
        getSupportActionBar().setListNavigationCallbacks(languageAdapter, this);

        return true;
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Forces onCreateOptionsMenu to run again, rebinding the spinner each time the screen
        // resumes.
        invalidateOptionsMenu();
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Ads
        if (interstitialAd != null && interstitialAd instanceof InterstitialAd)
            ((InterstitialAd) interstitialAd).destroy();
        if (bannerAd != null && bannerAd instanceof com.facebook.ads.AdView)
            ((com.facebook.ads.AdView) bannerAd).destroy();
    }

    // Up button pressed, returns user to the parent activity
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up uses the same task-rebuild logic as back with an empty history, but it ignores any
        // category history.
        if (id == android.R.id.home) {

            Intent upIntent = NavUtils.getParentActivityIntent(this);
            if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
                TaskStackBuilder taskStack = TaskStackBuilder.create(this);
                taskStack.addNextIntentWithParentStack(upIntent);
                taskStack.startActivities();
            } else {
                NavUtils.navigateUpTo(this, upIntent);
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
