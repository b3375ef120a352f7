/*
 * Robolectric tests of the home screen: tapping a list row starts its screen, a push message
 * travels through a notification and the splash screen to the screen it names, and text fetched
 * from the server fills the word of the day and the quote ticker. Each test starts StandInServer
 * first and builds a fresh HomeActivity through home(), then reads the intents that were started
 * off the activity's shadow.
 */
package com.telretix.sikhworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.telretix.sikhworld.mediacenter.YouTubeListActivity;
import com.telretix.sikhworld.sakhis.SakhiHeaderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Application context from Robolectric; routePush uses it to reach the notification manager
     * that the listener service posts to.
     */
    final Context context = RuntimeEnvironment.getApplication();

    /** Every home screen fetches its quote ticker: point it at the stand-in, not the built-in server. */
    @Before
    public void server() throws Exception {
        StandInServer.start();
    }

    /**
     * setup() runs create, start and resume, so the list and its listeners exist before any tap;
     * the intent argument lets a test replay the one a notification carries.
     */
    HomeActivity home(Intent intent) {
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /**
     * performItemClick passes row as both position and id, with no view. The return is the next
     * intent the home screen started, or null if the row opened something else, such as a dialog.
     */
    Intent tap(HomeActivity home, int row) {
        ListView list = home.findViewById(R.id.home_listview);
        list.performItemClick(null, row, row);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void tappingARowStartsItsScreen() {
        HomeActivity home = home(new Intent());
        // Drops any intent queued during setup, so tap reads back only what the row itself
        // started.
        shadowOf(home).clearNextStartedActivities();
        Intent videos = tap(home, 8);
        assertEquals(YouTubeListActivity.class.getName(), videos.getComponent().getClassName());
        assertEquals(2627, videos.getIntExtra("HeaderId", 0));
        assertEquals(SuggestionActivity.class.getName(), tap(home, 36).getComponent().getClassName());
        // Row 4 asks for the Dasam Granth language first.
        assertNull(tap(home, 4));
        // Picks item 2 of the language dialog; the started intent carries lang "3", so the extra
        // is not the item index.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 2);
        Intent dasam = shadowOf(home).getNextStartedActivity();
        assertEquals(DasamWebActivity.class.getName(), dasam.getComponent().getClassName());
        assertEquals("3", dasam.getStringExtra("lang"));
    }

    /** A push becomes a notification; its tap reaches SplashScreenActivity, which opens the screen. */
    Intent routePush(String command) {
        // The service is built and created but never started; onMessageReceived is called directly
        // with the command under the "Message" data key.
        GCMListenerService service = Robolectric.buildService(GCMListenerService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender").addData("Message", command).build());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under id 1, so the test depends on the service using that
        // id.
        Notification notification = shadowOf(manager).getNotification(1);
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        // Replays the notification's saved intent into a fresh home screen, which must forward to
        // SplashScreenActivity, as checked next.
        HomeActivity home = home(tapped);
        Intent splash = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
        SplashScreenActivity screen = Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get();
        // Returns whatever the splash screen started: the named screen, or null for an unknown
        // command.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void pushOpensTheNamedScreenAndAnUnknownCommandOpensNothing() {
        assertEquals(SakhiHeaderActivity.class.getName(), routePush("OPEN_SAKHIS").getComponent().getClassName());
        assertNull(routePush("OPEN_NOTHING_KNOWN"));
    }

    @Test
    public void homeExtrasComeFromTheServer() throws Exception {
        HomeActivity home = home(new Intent());
        // Both values arrive from the server after setup, so the test waits for the message and
        // the visible ticker before reading any text.
        StandInServer.await(() -> home.currentMessage != null && home.dynamicQuoteText.getVisibility() == android.view.View.VISIBLE);
        assertEquals("Seva: Selfless service.", ((TextView) home.findViewById(R.id.home_word_of_day)).getText().toString());
        assertTrue(home.dynamicQuoteText.getText().toString().contains("Recite the Name"));
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.home_word_of_day).performClick();
        Intent word = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleViewActivity.class.getName(), word.getComponent().getClassName());
        // The word-of-day tap passes the article id as the string "1".
        assertEquals("1", word.getStringExtra("id"));
        home.findViewById(R.id.home_share).performClick();
        // Share goes through a chooser, so only the action is checked, not the target app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
    }
}
