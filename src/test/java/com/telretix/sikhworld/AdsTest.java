package com.telretix.sikhworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.InterstitialHandler;
import com.telretix.sikhworld.common.ListHeaderAdLoader;
import com.telretix.sikhworld.common.OnFinishedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** A list screen as the app builds them: banner container over a list, opening items after an interstitial. */
    public static class Host extends AppCompatActivity implements OnFinishedListener {
        int finished;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_custom_listview);
        }

        @Override
        public void onFinished() {
            finished++;
        }
    }

    @Test
    public void everyInterstitialPathReachesTheItem() {
        for (int type : new int[] {1, 5}) {
            for (boolean randomly : new boolean[] {false, true}) {
                Host host = Robolectric.setupActivity(Host.class);
                AppHelper.getAppPreferences(host).edit().putInt("InterstitialType", type).putString("InterstitialId", "unit").commit();
                Intent item = new Intent(host, Host.class);
                InterstitialHandler handler = new InterstitialHandler(host, item);
                if (randomly) handler.showAdRandomly(); else handler.showAd();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(item, shadowOf(host).getNextStartedActivity());
                assertNull(handler.loadingDialog);
                assertEquals(randomly ? 0 : 1, host.finished);
            }
        }
    }

    @Test
    public void bannerFailureLeavesTheScreenWorking() {
        Host host = Robolectric.setupActivity(Host.class);
        AppHelper.getAppPreferences(host).edit().putInt("AdType", 5).putString("BannerId", "unit").commit();
        LinearLayout container = host.findViewById(R.id.linearLayout);
        BannerAdManager banner = new BannerAdManager();
        banner.loadBanner(host, container);
        assertEquals(1, container.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
        assertFalse(host.isFinishing());
    }

    @Test
    public void headerAdOffsetsTheListByOne() {
        Host host = Robolectric.setupActivity(Host.class);
        ListView list = host.findViewById(R.id.custom_listview);
        new ListHeaderAdLoader(host).addHeaderAd(list);
        list.setAdapter(new ArrayAdapter<>(host, android.R.layout.simple_list_item_1, new String[] {"first", "second"}));
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals("first", list.getItemAtPosition(1));
    }
}
