/*
 * Robolectric tests of the ad code on list screens. Interstitial handling, for two ad type
 * settings and with and without the random path, must still start the item's activity and clear
 * its loading dialog. Banner setups on BabyNamesActivity must leave the list usable. Host is a
 * minimal list activity that counts onFinished callbacks. The banner tests start the local test
 * server and wait for the names to load before checking the list.
 */
package com.telretix.sikhworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.sikhworld.common.InterstitialHandler;
import com.telretix.sikhworld.model.clsSakhi;
import com.telretix.sikhworld.common.OnFinishedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        // Types 1 and 5 are written to the InterstitialType preference, and each is run with both
        // showAd and showAdRandomly: four runs, each on a fresh Host.
        for (int type : new int[] {1, 5}) {
            for (boolean randomly : new boolean[] {false, true}) {
                Host host = Robolectric.setupActivity(Host.class);
                AppHelper.getAppPreferences(host).edit().putInt("InterstitialType", type).putString("InterstitialId", "unit").commit();
                Intent item = new Intent(host, Host.class);
                InterstitialHandler handler = new InterstitialHandler(host, item);
                if (randomly) handler.showAdRandomly(); else handler.showAd();
                // Draining the main looper runs any posted ad callbacks before the started
                // activity and the dialog are checked.
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(item, shadowOf(host).getNextStartedActivity());
                assertNull(handler.loadingDialog);
                // Only the showAd path calls onFinished, exactly once; the random path leaves the
                // count at 0.
                assertEquals(randomly ? 0 : 1, host.finished);
            }
        }
    }

    @Test
    public void bannerFailureLeavesTheScreenWorking() throws Exception {
        StandInServer.start();
        AppHelper.getAppPreferences(RuntimeEnvironment.getApplication()).edit().putInt("AdType", 5).putString("BannerId", "unit").commit();
        BabyNamesActivity screen = Robolectric.buildActivity(BabyNamesActivity.class).setup().get();
        LinearLayout container = screen.findViewById(R.id.linearLayout);
        // With AdType 5, the banner slot holds a TextView. After the names load, the banner
        // container still has no children, yet the list shows the first name.
        assertTrue(screen.bannerAd instanceof TextView);
        StandInServer.await(() -> screen.names != null);
        assertEquals(0, container.getChildCount());
        assertEquals("A", ((clsSakhi) screen.listView.getItemAtPosition(1)).getTitle());
    }

    @Test
    public void headerAdOffsetsTheListByOne() throws Exception {
        StandInServer.start();
        BabyNamesActivity screen = Robolectric.buildActivity(BabyNamesActivity.class).setup().get();
        StandInServer.await(() -> screen.names != null);
        // One header view comes before the rows, so clicking position 1 picks the first name. The
        // test then waits until the list holds the children of parent 1, whose first entry has id
        // 11.
        assertEquals(1, screen.listView.getHeaderViewsCount());
        screen.listView.performItemClick(null, 1, 0);
        StandInServer.await(() -> screen.parentId.intValue() == 1 && screen.names.size() > 0 && ((clsSakhi) screen.names.get(0)).getId() == 11);
        assertEquals("Amardeep", ((clsSakhi) screen.names.get(0)).getTitle());
    }
}
