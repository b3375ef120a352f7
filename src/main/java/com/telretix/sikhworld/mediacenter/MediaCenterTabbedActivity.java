/*
 * Hosts the media center: a three-page ViewPager tied to action-bar tabs, a banner ad and an
 * options menu with back and play actions. Tapping a tab moves the pager through onTabSelected,
 * and swipes are passed to TabbedActivityListener. The first menu item is hidden unless the
 * running-services list holds a matching service, and the menu is refreshed on every resume. On
 * the first page, back steps up through the audio fragment's saved levels before leaving the
 * activity; on other pages it returns to HomeActivity.
 */
package com.telretix.sikhworld.mediacenter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.HomeActivity;
import com.telretix.sikhworld.R;
import com.telretix.sikhworld.TemplateListAdapter;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MediaCenterTabbedActivity extends AppCompatActivity implements ActionBar.TabListener,
        ActionBar.OnNavigationListener {


    public ViewPager mediaPager;
    public wa.SectionPagerAdapter pagerAdapter;
    public ActionBar actionBar;
    /**
     * Held as Object; onDestroy destroys it only when it is a Facebook AdView.
     */
    public Object adView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediacenter_tabbed);
        LinearLayout bannerLayout = (LinearLayout) findViewById(R.id.linearLayout);
        BannerAdManager adManager = new BannerAdManager();
        adView = adManager.loadBanner(this, bannerLayout);


        //Initialize the Pager and slidingtab Strip
        mediaPager = (ViewPager) findViewById(R.id.media_pager);

        // onBackPressed reads pages back from this adapter through getPage.
        pagerAdapter = new wa.SectionPagerAdapter(getSupportFragmentManager());

        mediaPager.setAdapter(pagerAdapter);
        actionBar = getSupportActionBar();
        //Enable Tabs on Action bar (tabs navigation mode)
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        // A limit of 2 keeps all three pages alive, since at most two lie on either side of the
        // current one. So the audio fragment and its saved levels survive tab changes.
        mediaPager.setOffscreenPageLimit(2);

        String[] tabNames = CommonUtils.tabNames;

        // Only the first three entries of CommonUtils.tabNames are used, so that array must hold
        // at least three names.
        for (int i = 0; i < 3; i++) {
            String tabName = tabNames[i];
            ActionBar.Tab fd = actionBar.newTab();
            fd.setText(tabName);
            fd.setTabListener(this);
            //add fd to the action bar
            actionBar.addTab(fd);
        }
        //Setting the listener when the different tabs are swiped
        mediaPager.setOnPageChangeListener(new TabbedActivityListener(this, 0));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_tabbed, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean isServiceRunning = isAudioServiceRunning();
        // The item at index 0 is hidden when no matching service runs. invalidateOptionsMenu
        // rebuilds the menu, so the item reappears once the service is found again.
        if (!isServiceRunning) {
            menu.getItem(0).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onNavigationItemSelected(int keyCode, long itemId) {
        // Returns false, so list navigation events are left unhandled.
        return false;
    }

    public boolean isAudioServiceRunning() {
        boolean result = false;
        Context activity = this;
        ActivityManager manager = (ActivityManager) activity.getSystemService(ACTIVITY_SERVICE);
        // Integer.MAX_VALUE removes the count limit, and the class name must match exactly. From
        // Android 8 on, this list holds only the app's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.telretix.sikhworld.mediacenter.PlaybackService".equals(service.service.getClassName())) {
                result = true;
            }
        }
        return result;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();

        // The back item and the home button both go through onBackPressed, so they share the
        // level-by-level back logic.
        if (itemId == R.id.action_back) {
            onBackPressed();
            return true;
        } else if (itemId == R.id.action_play) {
            // If the service has stopped since the menu was drawn, the menu is refreshed instead,
            // which hides the item again.
            if (isAudioServiceRunning()) {
                Intent launchNextActivity = new Intent(getApplicationContext(), MediaPlayerActivityNew.class); //goes to template not videosplayup
                launchNextActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(launchNextActivity);

            } else {
                invalidateOptionsMenu();
            }
            return true;
        } else if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here makes the menu reflect the current service state after returning from
        // another screen.
        invalidateOptionsMenu();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != adView) {
            if (adView instanceof AdView)
                ((AdView) adView).destroy();
        }
    }

    //Overide the onBackPressed Method

    @Override
    public void onBackPressed() {
        int index = mediaPager.getCurrentItem();


        // Page 0 is cast to AudioTitleFragment, so the adapter must place that fragment first.
        if (index == 0)//is audio
        {
            AudioTitleFragment currentFragment = (AudioTitleFragment) pagerAdapter.getPage(index);
            LinkedHashMap listToBack = currentFragment.linksByHeaderId;
            // With one saved level or none, the user is at the root, so the activity navigates to
            // its parent. A new task stack is built when Up would recreate the task or this is the
            // task root; otherwise the existing parent is brought forward.
            if (listToBack == null || listToBack.size() <= 1) {
                Intent upIntent = NavUtils.getParentActivityIntent(this);

                if (NavUtils.shouldUpRecreateTask(this, upIntent) || this.isTaskRoot()) {
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                    stackBuilder.addNextIntentWithParentStack(upIntent);
                    stackBuilder.startActivities();
                } else {
                    NavUtils.navigateUpTo(this, upIntent);
                }
            } else {
                ((AppCompatActivity) currentFragment.hostActivity).getSupportActionBar().setSubtitle("");
                // The current level is removed, then the loop leaves the last remaining entry as
                // current. Example: keys 0, 12, 37 with current 37. Removing 37 leaves 0 and 12,
                // and the loop ends on 12 with its links.
                Number currentHeaderID = currentFragment.currentHeaderId;
                listToBack.remove(currentHeaderID);

                for (Object o : listToBack.entrySet()) {
                    Map.Entry pair = (Map.Entry) o;
                    currentFragment.currentHeaderId = (Number) pair.getKey();
                    currentFragment.currentLinks = (List) pair.getValue();
                }

                // A new adapter with the restored links is set on the fragment's static list.
                TemplateListAdapter adapter = new TemplateListAdapter(currentFragment.hostActivity, currentFragment.currentLinks);
                AudioTitleFragment.listView.setAdapter(adapter);

                //restore the old position
                LinkedHashMap scrollPositions = currentFragment.scrollStateByHeaderId; //needs to be ordered. Allows list position to be restored when user uses back button

                //remove the position of the one we went offsetso not to ever return there
                scrollPositions.remove(currentHeaderID);

                // The saved first visible position and top offset go to setSelectionFromTop.
                ScrollState lastState = null;

                // After the current id is removed, the last saved state belongs to the level now
                // shown. If none remains, the position and title are left as they are.
                for (Object o : scrollPositions.entrySet()) {
                    Map.Entry pair = (Map.Entry) o;
                    lastState = (ScrollState) pair.getValue();
                }
                if (lastState != null) {
                    AudioTitleFragment.listView.setSelectionFromTop(lastState.firstVisiblePosition, lastState.topOffset);
                    currentFragment.hostActivity.setTitle(lastState.title);
                }
            }
        } else {
            // Other pages go to HomeActivity, clear the activities above it, and finish this one.
            // NO_HISTORY keeps that home instance out of the back stack once the user leaves it.
            Intent launchNextActivity = new Intent(getApplicationContext(), HomeActivity.class);
            launchNextActivity.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(launchNextActivity);
            finish();
        }
    }

    @Override
    public void onTabSelected(ActionBar.Tab fd, FragmentTransaction ft) {
        // The tab position is used directly as the page index, since tabs were added in page
        // order.
        mediaPager.setCurrentItem(fd.getPosition());

    }

    /**
     * Unselecting or reselecting a tab needs no action.
     */
    public void onTabUnselected(ActionBar.Tab fd, FragmentTransaction ft) {
    }

    public void onTabReselected(ActionBar.Tab fd, FragmentTransaction ft) {
    }


}
