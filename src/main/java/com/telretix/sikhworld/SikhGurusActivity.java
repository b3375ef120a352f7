package com.telretix.sikhworld;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.model.HomeListItem;

import java.util.ArrayList;

/** Sikh Gurus activity. */
public class SikhGurusActivity extends AppCompatActivity {

    /** List view that shows the list of gurus. */
    public ListView listView;

    /** Home list adapter object. */
    public HomeListAdapter adapter = null;

    /** Banner ad view. */
    public Object adView;

    /** Static array of sikh gurus. */
    public static final String[] guruNames = {
        "Sri Guru Nanak Dev Ji",
        "Sri Guru Angad Dev Ji",
        "Sri Guru Amar Das Ji",
        "Sri Guru Ram Das Ji",
        "Sri Guru Arjan Dev Ji",
        "Sri Guru Hargobind Sahib Ji",
        "Sri Guru Harrai Ji",
        "Sri Guru Harkrishan Sahib Ji",
        "Sri Guru Teg Bahadur Ji",
        "Sri Guru Gobind Singh Ji"
    };

    /** Static array of sikh guru dates. */
    public static final String[] guruDates = {
        "April 15, 1469 (as per SGPC) - September 22, 1539",
        "March 31, 1504 - March 29, 1552",
        "May 5, 1479 - September 1, 1574",
        "October 9, 1534 - September 1, 1581",
        "April 15, 1563 - May 30, 1606",
        "5 July 1595 - March 19, 1644",
        "February 26, 1630 - October 6, 1661",
        "July 7, 1656 - March 30, 1664",
        "April 18, 1621 - November 11, 1675",
        "December 22, 1666 - October 7, 1708"
    };

    /** Static array of sikh guru images. */
    public static final int[] guruImages = {
        R.drawable.guru1,
        R.drawable.guru2,
        R.drawable.guru3,
        R.drawable.guru4,
        R.drawable.guru5,
        R.drawable.guru6,
        R.drawable.guru7,
        R.drawable.guru8,
        R.drawable.guru9,
        R.drawable.guru10
    };

    /** List items. */
    public final ArrayList<HomeListItem> items =
        new ArrayList<HomeListItem>();

    /** {@inheritDoc} */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);



        // For banner ad view.
        LinearLayout linearLayout = (LinearLayout)
            findViewById(R.id.linearLayout);
        BannerAdManager adManager = new BannerAdManager();
        // The returned banner is kept so onDestroy can release it if it is an AdView.
        this.adView = adManager.loadBanner(this, linearLayout);

        // guruNames, guruDates and guruImages are parallel arrays of length 10; the same index
        // picks the name, dates and image of one entry, so a change to one array needs the others
        // and this bound changed too.
        for (int index = 0; index < 10; index++) {
            this.items.add(new HomeListItem(SikhGurusActivity.guruNames[index],
                SikhGurusActivity.guruDates[index],
                SikhGurusActivity.guruImages[index]));
        }

        // Set the list in the adapter.
        if (this.adapter == null) {
            // On a new instance adapter is always null, so the adapter is built once here over
            // items.
            this.adapter = new HomeListAdapter(this, items);
        }

        // Set the list adapter on the ListView.
        listView = (ListView) findViewById(R.id.home_listview);
        // The adapter shares the items list, so the entries added above are what the list shows.
        listView.setAdapter(adapter);

        // Set the on-click listener for the list item.
        listView.setOnItemClickListener(new ItemClickDispatcher(this, 22));
    }

    /** {@inheritDoc} */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The settings item is consumed with no action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



    /** {@inheritDoc} */
    @Override
    public final void onResume() {
        super.onResume();

        this.invalidateOptionsMenu();
    }

    /**
     * {@inheritDoc} override.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Destroy the ad view.
        if (this.adView != null && this.adView instanceof AdView) {
            ((AdView) this.adView).destroy();
        }
    }
}
