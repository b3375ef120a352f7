package com.telretix.sikhworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telretix.sikhworld.sqlite.SqliteHelper;
import com.telretix.sikhworld.sqlite.model.Favorite;
import com.telretix.sikhworld.sqlite.model.Recent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    @Test
    public void favouriteAddAndRemove() {
        SqliteHelper db = new SqliteHelper(RuntimeEnvironment.getApplication());
        Favorite fav = new Favorite();
        fav.channelid = 11;
        fav.channeltitle = "Kirtan track one";
        fav.url = "http://127.0.0.1/a.mp3";
        db.addFavorite(fav);
        List<Favorite> all = db.getAllFavorites();
        assertEquals(1, all.size());
        assertEquals("Kirtan track one", all.get(0).channeltitle);
        assertEquals("http://127.0.0.1/a.mp3", all.get(0).url);
        db.deleteFavorite(11);
        assertTrue(db.getAllFavorites().isEmpty());
    }

    @Test
    public void recentsNewestFirstAndCappedAt100() {
        SqliteHelper db = new SqliteHelper(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 101; i++) {
            Recent recent = new Recent();
            recent.channelid = i;
            recent.channeltitle = "t" + i;
            db.addRecent(recent);
        }
        List<Recent> all = db.getAllRecents();
        assertEquals(100, all.size());
        assertEquals(101, all.get(0).channelid);
        assertEquals(2, all.get(99).channelid);
    }

    @Test
    public void liveEventDetailOpensTheEventPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveEventDetail.class).putExtra("liveeventdbid", "7");
        LiveEventDetail detail = Robolectric.buildActivity(LiveEventDetail.class, intent).setup().get();
        assertTrue(shadowOf(detail.webView).getLastLoadedUrl().endsWith("/GetLiveEventDetail/7"));
    }
}
