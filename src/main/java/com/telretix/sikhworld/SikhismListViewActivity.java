/*
 * Shows a fixed menu of Sikhism topics under a header image, with a banner ad loaded without any
 * network check. Taps go to ItemClickDispatcher with the code 25, and onDestroy releases the
 * banner when it is a Facebook AdView.
 */
package com.telretix.sikhworld;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.common.BannerAdManager;

public class SikhismListViewActivity extends AppCompatActivity {

    public ListView listView;
    /**
     * Twelve titles shown in this order; the header image shifts them, so "About Sikhism" sits at
     * list position 1 and "Poem" at 12.
     */
    public final String[] menuItems = new String[]{
            "About Sikhism",
            "Amrit",
            "Sikh Beliefs",
            "Three Pillars of Sikhism",
            "Five Kakkaars",
            "Five Evils",
            "Five Virtues",
            "Rehet Maryada - Part 1",
            "Rehet Maryada - Part 2",
            "Rehet Maryada - Part 3",
            "Sikh Rehet Maryada in Gurmukhi",
            "Poem"
    };
    public Object adView;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsurl);
        listView = (ListView)findViewById(R.id.listView);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.linearLayout);
        adView = new BannerAdManager().loadBanner(this, adContainer);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, menuItems);
        ImageView headerImageView = new ImageView(this);
        headerImageView.setImageResource(R.drawable.sikhism);
        headerImageView.setPadding(20,30,20,30);
        // Added before setAdapter; on older Android versions, adding a header after an adapter is
        // set throws.
        listView.addHeaderView(headerImageView);
        listView.setOnItemClickListener(new ItemClickDispatcher(this, 25));
        listView.setAdapter(adapter);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Has the framework rebuild the options menu each time the screen returns to the
        // foreground.
        invalidateOptionsMenu();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(adView != null && adView instanceof AdView) {
            ((AdView)adView).destroy();
        }
    }
}
