/*
 * Robolectric tests of the background jobs, run against the local test server. ServiceType 1
 * stores live kirtan links, the jantri and the PathToHeaven value, and the older BackgroundService
 * stores the links in the same way. ServiceType 2 downloads SGGS pages into the SGGSTRANS table,
 * resuming after the highest stored page, and reports a progress of -1 when the stored page leads
 * to an unknown range.
 */
package com.telretix.sikhworld;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Base64;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telretix.sikhworld.sqlite.SqliteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.Server;

@RunWith(RobolectricTestRunner.class)
public class BackgroundRefreshTest {
    final Context context = RuntimeEnvironment.getApplication();

    BackgroundJobIntentService service() {
        return Robolectric.buildService(BackgroundJobIntentService.class).create().get();
    }

    @Test
    public void refreshStoresLiveKirtanLinksJantriAndThePath() throws Exception {
        Server server = StandInServer.start();
        SharedPreferences path = context.getSharedPreferences("PathToHeaven", 0);
        // Same address, other Base64 form, so the job's own write shows.
        path.edit().putString("PathToHeaven", Base64.encodeToString(Server.encrypt(server.address).getBytes(), Base64.NO_WRAP)).commit();

        // onHandleWork is called directly, so the job runs synchronously on the test thread and
        // its results can be read right after.
        service().onHandleWork(new Intent().putExtra("ServiceType", 1));

        SqliteHelper db = new SqliteHelper(context);
        assertEquals("Sri Harmandir Sahib", db.getLiveKirtanLinks().get(0).getTitle());
        assertEquals(Integer.valueOf(2), db.getJantriUpdateNumber());
        assertEquals("January", db.getJantri().get(0).Title);
        // Base64.DEFAULT ends the encoding with a newline and NO_WRAP does not, which is what
        // makes the stored value differ from the one written above.
        assertEquals(Base64.encodeToString(Server.encrypt(server.address).getBytes(), Base64.DEFAULT), path.getString("PathToHeaven", null));
    }

    @Test
    public void olderServiceRefreshesTheSameWay() throws Exception {
        StandInServer.start();
        Robolectric.buildService(BackgroundService.class).create().get().onHandleIntent(new Intent());
        assertEquals("Sri Harmandir Sahib", new SqliteHelper(context).getLiveKirtanLinks().get(0).getTitle());
    }

    @Test
    public void downloadResumesAfterTheHighestStoredPage() throws Exception {
        StandInServer.start();
        sggstransDao pages = (sggstransDao) MyApplication.getStore().target;
        // With page 1400 already stored, the expected rows are 1400 plus the later pages 1401 and
        // 1430 that the job adds, three in all.
        pages.insert(new SggsRecord(null, 1400, "stored"));
        service().onHandleWork(new Intent().putExtra("ServiceType", 2));
        assertEquals(List.of(1400, 1401, 1430), pages.queryBuilder().list().stream().map(r -> r.pageId).sorted().collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void downloadOfAnUnknownPageRangeReportsTheError() throws Exception {
        StandInServer.start();
        ((sggstransDao) MyApplication.getStore().target).insert(new SggsRecord(null, 699, "stored"));
        List<Integer> progress = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                progress.add(intent.getIntExtra("Progress", 0));
            }
        }, new IntentFilter("DOWNLOAD_PROGRESS_EVENT"));

        service().onHandleWork(new Intent().putExtra("ServiceType", 2));
        // LocalBroadcastManager delivers broadcasts through the main looper, so the looper is
        // drained before the collected progress values are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(-1), progress);
    }
}
