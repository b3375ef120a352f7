/*
 * Robolectric tests that walk the Gurbani screens end to end against the local test server, which
 * is started before each test. They cover SGGS reading by Ang, the index lists, the curl reader,
 * bani lists and vyakhya pages, encrypted bani audio, vaars, hukumnama and katha, Dasam Granth
 * languages, sharing, and the SGGS offline download. Screens are driven by clicks, menu items and
 * synthetic touches, and each started intent is taken from the shadow activity and fed to the next
 * screen. page() reads what a WebView last loaded, and await waits until asynchronous loads
 * satisfy a condition.
 */
package com.telretix.sikhworld;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.sikhworld.banis.BaniExpandableActivity;
import com.telretix.sikhworld.banis.BanisTabbedActivity;
import com.telretix.sikhworld.mediacenter.AesCipherFactory;
import com.telretix.sikhworld.mediacenter.MediaPlayerActivityNew;
import com.telretix.sikhworld.model.AudioTemplate;
import com.telretix.sikhworld.model.BaniLabel;
import com.telretix.sikhworld.model.LanguageEnum;
import com.telretix.sikhworld.model.clsPageStats;
import com.telretix.sikhworld.sggs.SggsActivity;
import com.telretix.sikhworld.sggs.SggsCurlActivity;
import com.telretix.sikhworld.sggs.SggsIndexDetailsActivity;
import com.telretix.sikhworld.sggs.SggsIndexHeaderActivity;
import com.telretix.sikhworld.sggs.SggsWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import javax.crypto.CipherOutputStream;

import app.overlay.DelegatingListener;

import enums.BaniType;
import ui.bani.BaniListFragment;

@RunWith(RobolectricTestRunner.class)
public class GurbaniTest {

    /**
     * A fresh server runs for every test, because each screen fetches its content from it.
     */
    @Before
    public void server() throws Exception {
        StandInServer.start();
    }

    static String page(WebView webView) {
        // Returns an empty string before anything has loaded, so contains() checks can sit inside
        // wait conditions without a null check.
        return shadowOf(webView).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void sggsButtonShowsTheAngAndPagesWithinBounds() throws Exception {
        SggsActivity home = Robolectric.buildActivity(SggsActivity.class).setup().get();
        home.findViewById(R.id.btn_gur_sggs).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The Gurmukhi SGGS button sends type code 11, the same value later passed as the sggs
        // extra when opening stored Angs.
        assertEquals("11", intent.getStringExtra("sggs"));

        SggsWebActivity web = Robolectric.buildActivity(SggsWebActivity.class, intent).setup().get();
        StandInServer.await(() -> page(web.webView).contains("Ang 1"));
        assertTrue(page(web.webView).contains("Ang 1"));

        // Previous on Ang 1 leaves the page number at 1, so paging stops at the first Ang. Next
        // then loads Ang 2 from the server, hence the wait.
        shadowOf(web).clickMenuItem(R.id.action_previous);
        assertEquals(1, web.pageNumber);
        shadowOf(web).clickMenuItem(R.id.action_next);
        StandInServer.await(() -> page(web.webView).contains("Ang 2"));
        assertTrue(page(web.webView).contains("Ang 2"));
        // the page is remembered for this type
        assertEquals(2, Robolectric.buildActivity(SggsWebActivity.class, intent).setup().get().pageNumber);
    }

    @Test
    public void indexHeaderOpensDetailsThenTheAng() throws Exception {
        SggsActivity home = Robolectric.buildActivity(SggsActivity.class).setup().get();
        // Each index button: its code, and the label of its Ang 2.
        Object[][] buttons = {{R.id.btn_gur_index1, "13", "ਸ਼ਬਦ"}, {R.id.btn_hin_index1, "23", "शबद"},
                {R.id.btn_hin_index2, "24", "राग"}, {R.id.btn_hin_index3, "25", "बाणीकार"}, {R.id.btn_eng_index3, "35", "Author"}};
        // Every index button must send its own code, open header 1 from row 0, and from row 1 of
        // the details open Ang 2, whose page shows the label expected for that index.
        for (Object[] button : buttons) {
            home.findViewById((int) button[0]).performClick();
            SggsIndexHeaderActivity headers = Robolectric.buildActivity(SggsIndexHeaderActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            assertEquals(button[1], headers.sggsCode);
            StandInServer.await(() -> headers.headers != null);
            ListView list = headers.findViewById(R.id.custom_listview);
            list.performItemClick(null, 0, 0);
            // getNextStartedActivity removes the intent it returns, so each call sees only the
            // activity started after the previous check.
            Intent details = shadowOf(headers).getNextStartedActivity();
            assertEquals("1", details.getStringExtra("headerid"));

            SggsIndexDetailsActivity detail = Robolectric.buildActivity(SggsIndexDetailsActivity.class, details).setup().get();
            StandInServer.await(() -> detail.indexHeaders != null);
            detail.listView.performItemClick(null, 1, 1);
            Intent ang = shadowOf(detail).getNextStartedActivity();
            assertEquals("2", ang.getStringExtra("sggs_page"));
            SggsWebActivity web = Robolectric.buildActivity(SggsWebActivity.class, ang).setup().get();
            StandInServer.await(() -> page(web.webView).contains("Ang 2"));
            assertTrue(page(web.webView).contains("Ang 2 (" + button[2] + ")"));
        }
    }

    @Test
    public void curlReaderShowsTheShippedAngAndMovesToTheNext() throws Exception {
        SggsCurlActivity curl = Robolectric.buildActivity(SggsCurlActivity.class).setup().get();
        // The reader first loads Ang 1, taken from index 1 of pageStats. action_next moves it to
        // Ang 2, which is also saved under the sggs_ang preference.
        StandInServer.await(() -> !curl.pageList.isEmpty());
        assertEquals(1, ((clsPageStats) curl.pageStats.get(1)).ang);
        assertTrue(String.join("", curl.pageList).contains("Ang 1 line 1"));

        shadowOf(curl).clickMenuItem(R.id.action_next);
        StandInServer.await(() -> ((clsPageStats) curl.pageStats.get(1)).ang == 2);
        assertTrue(String.join("", curl.pageList).contains("Ang 2 line 1"));
        assertEquals(2, curl.getSharedPreferences("sggs_ang", 0).getInt("sggs_ang", 0));
    }

    @Test
    public void baniOptionOpensTheReaderAndVyakhyaPages() throws Exception {
        BanisTabbedActivity tabs = Robolectric.buildActivity(BanisTabbedActivity.class).setup().get();
        // Fragment 0 is the Gurmukhi list. Clicking row 2 opens an options dialog, and option 0
        // starts CurlActivity with the Japji Sahib BaniLabel.
        BaniListFragment gurmukhi = (BaniListFragment) tabs.getSupportFragmentManager().getFragments().get(0);
        gurmukhi.listView.performItemClick(null, 2, 2);
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(options).clickOnItem(0);
        Intent reader = shadowOf(tabs).getNextStartedActivity();
        assertEquals(CurlActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("Japji Sahib", ((BaniLabel) reader.getSerializableExtra("intent_bani")).Tag);

        BaniLabel bani = (BaniLabel) reader.getSerializableExtra("intent_bani");
        // Theme preference 2 makes the vyakhya page include " night", which is checked below.
        // These pages are checked right after setup, without waiting.
        PreferenceManager.getDefaultSharedPreferences(tabs).edit().putString("pref_list_path_theme", "2").commit();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent()
                .putExtra("intent_bani", bani).putExtra("intent_bani_type", BaniType.Vyakhya)).setup().get();
        assertTrue(page(web.webView).contains("Japji Sahib page 1"));
        assertTrue(page(web.webView).contains(" night"));
        shadowOf(web).clickMenuItem(R.id.action_next);
        assertTrue(page(web.webView).contains("Japji Sahib page 2"));
        // The English vyakhya is one text, so it is one page.
        bani.Language = LanguageEnum.English;
        WebViewActivity english = Robolectric.buildActivity(WebViewActivity.class, new Intent()
                .putExtra("intent_bani", bani).putExtra("intent_bani_type", BaniType.Vyakhya)).setup().get();
        assertEquals("Page 1/1", english.getSupportActionBar().getSubtitle());

        // The refresh job stores the server's vyakhya labels; Rehraas Sahib (row 7) then offers its own.
        Robolectric.buildService(BackgroundJobIntentService.class).create().get().onHandleWork(new Intent().putExtra("ServiceType", 1));
        gurmukhi.listView.performItemClick(null, 7, 7);
        ListView rehraas = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The last dialog option is labelled "Vyakhya by" plus the name the refresh job stored.
        // Picking it starts a reader with intent_external_bani_id 2, whose text comes from the
        // server, hence the wait.
        int last = rehraas.getCount() - 1;
        assertEquals("Vyakhya by Stand-in Vyakhya B", rehraas.getItemAtPosition(last));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(last);
        Intent external = shadowOf(tabs).getNextStartedActivity();
        assertEquals(2, external.getIntExtra("intent_external_bani_id", 0));
        WebViewActivity vyakhya = Robolectric.buildActivity(WebViewActivity.class, external).setup().get();
        StandInServer.await(() -> page(vyakhya.webView).contains("ਵਿਆਖਿਆ 1"));
        assertTrue(page(vyakhya.webView).contains("ਵਿਆਖਿਆ 1"));
    }

    @Test
    public void baniAudioIsDecryptedWholeForThePlayer() throws Exception {
        // Filling 3000 bytes with 0, 1, 2 and so on, wrapping every 256, gives a known pattern.
        // After encryption with the app's AES cipher into a .sw file, the bytes must come back
        // unchanged in the file whose path the player receives.
        byte[] audio = new byte[3000];
        for (int i = 0; i < audio.length; i++) audio[i] = (byte) i;
        File sw = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Japji Sahib.sw");
        try (CipherOutputStream out = new CipherOutputStream(new FileOutputStream(sw), AesCipherFactory.createCipher())) {
            out.write(audio);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BanisTabbedActivity activity = Robolectric.buildActivity(BanisTabbedActivity.class).setup().get();
        new AudioDownloadTask(activity, "Japji Sahib", "Gurbani Path").execute(new String[]{sw.getAbsolutePath()});
        // The task finishes asynchronously. peek leaves the intent in place, so
        // getNextStartedActivity can take it afterwards.
        StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        AudioTemplate played = (AudioTemplate) shadowOf(activity).getNextStartedActivity().getSerializableExtra("audioobject");
        assertArrayEquals(audio, Files.readAllBytes(new File(played.url).toPath()));
    }

    @Test
    public void vaarListOpensTheVaarText() throws Exception {
        ExpandableListViewActivity vaars = Robolectric.buildActivity(ExpandableListViewActivity.class).setup().get();
        StandInServer.await(() -> vaars.headers != null);
        // Group 0 is expanded first, so flat position 1 is its first child rather than the next
        // group.
        vaars.listView.expandGroup(0);
        vaars.listView.performItemClick(null, 1, 0);
        Intent text = shadowOf(vaars).getNextStartedActivity();
        assertEquals(CustomTextViewActivity.class.getName(), text.getComponent().getClassName());

        // The text screen is opened with a ListTemplate whose Id is 11, and the server's text for
        // that id must appear exactly.
        com.telretix.sikhworld.model.ListTemplate vaar = new com.telretix.sikhworld.model.ListTemplate();
        vaar.Id = 11;
        vaar.Title = "Pauri 1";
        CustomTextViewActivity shown = Robolectric.buildActivity(CustomTextViewActivity.class,
                new Intent().putExtra("LIST_TEMPLATE", vaar)).setup().get();
        StandInServer.await(() -> shown.textView.getText().length() > 0);
        assertEquals("Vaar text 11.", shown.textView.getText().toString());
    }

    /** Lays a view out as the window would, so a list draws its rows. */
    static void layOut(View view) {
        // Without measure and layout, a list in Robolectric has no child views, so getChildAt
        // would return null.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }

    @Test
    public void vaarsPoetryShowsTheLabelsOfThePickedLanguage() {
        BaniExpandableActivity poetry = Robolectric.buildActivity(BaniExpandableActivity.class, new Intent()).setup().get();
        // Navigation item 1 is paired with buildBaniLabels(2), since navigation indices start at 0
        // and these language numbers start at 1.
        poetry.getSupportActionBar().setSelectedNavigationItem(1); // Hindi
        layOut(poetry.expandableListView);
        TextView first = poetry.expandableListView.getChildAt(0).findViewById(R.id.group_list_text);
        assertEquals(((BaniLabel) new DelegatingListener().buildBaniLabels(2).get(0)).Title, first.getText().toString());
    }

    static void tapRow(RecyclerView list, int row) {
        if (list.getChildCount() == 0) layOut(list);
        View child = list.getChildAt(row);
        // Touching 5 pixels inside the row's top left corner keeps the point on that row. A DOWN
        // followed by an UP 10 ms later reads as a single tap to a gesture detector.
        float x = child.getLeft() + 5, y = child.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void hukumnamaHubOpensTheDailyHukumnama() throws Exception {
        HukumnamaActivityNew hub = Robolectric.buildActivity(HukumnamaActivityNew.class).setup().get();
        // Row 0 opens the daily hukumnama, type 1; both its page text and its audio address come
        // from the server.
        tapRow(hub.recyclerView, 0);
        Intent daily = shadowOf(hub).getNextStartedActivity();
        assertEquals(1, daily.getIntExtra("hukumnama_type", 0));

        HukumnamaWebActivity web = Robolectric.buildActivity(HukumnamaWebActivity.class, daily).setup().get();
        StandInServer.await(() -> page(web.webView).contains("Hukumnama text (type 1)"));
        assertTrue(page(web.webView).contains("Hukumnama text (type 1)"));
        assertEquals("https://media.example.org/hukumnama/1.mp3", web.audioUrl);
    }

    /**
     * The 2000dp tall screen keeps row 4 laid out, so getChildAt(4) finds it after layout.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void sevenDayKathaPlaysTheChosenDay() throws Exception {
        HukumnamaActivityNew hub = Robolectric.buildActivity(HukumnamaActivityNew.class).setup().get();
        tapRow(hub.recyclerView, 4);
        // Waits until the loading dialog gives way to the list of days; option 1 then plays the
        // second day's katha.
        StandInServer.await(() -> !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(days).clickOnItem(1);
        Intent player = shadowOf(hub).getNextStartedActivity();
        assertEquals(MediaPlayerActivityNew.class.getName(), player.getComponent().getClassName());
        assertEquals("https://media.example.org/katha/2.mp3", ((AudioTemplate) player.getSerializableExtra("audioobject")).url);
    }

    @Test
    public void dasamGranthShowsThePageOfTheChosenLanguage() throws Exception {
        // The dialog's Punjabi, Romanize, English and Hindi send lang 1 to 4.
        String[] labels = {"ਪੰਜਾਬੀ", "Romanized", "English", "हिंदी"};
        // Each language opens its own activity, with lang passed as a string, and waits for page 1
        // labelled in that language.
        for (int lang = 1; lang <= 4; lang++) {
            DasamWebActivity dasam = Robolectric.buildActivity(DasamWebActivity.class,
                    new Intent().putExtra("lang", "" + lang).putExtra("title", "Sri Dasam Granth Sahib Ji")).setup().get();
            String shown = "Dasam Granth page 1 (" + labels[lang - 1] + ")";
            StandInServer.await(() -> page(dasam.webView).contains(shown));
            assertTrue(page(dasam.webView).contains(shown));
        }
    }

    @Test
    public void hukumnamaShareSendsTheImageAndTheText() throws Exception {
        HukumnamaWebActivity web = Robolectric.buildActivity(HukumnamaWebActivity.class,
                new Intent().putExtra("hukumnama_type", 1).putExtra("hukumnama_title", "Hukumnama")).setup().get();
        // Output streams are registered for the first three media image URIs, so writes of the
        // shared image to those URIs have somewhere to go.
        for (int i = 1; i < 4; i++) {
            shadowOf(web.getContentResolver()).registerOutputStream(android.net.Uri.parse("content://media/external/images/media/" + i), new java.io.ByteArrayOutputStream());
        }
        // The page calls the share bridge on a WebView thread.
        Thread bridge = new Thread(() -> web.shareHukumnama("line one", "hindi line", "vyakhya line", "translation line", "17 Dec"));
        // join waits for the bridge thread, so everything it posted is queued before the main
        // looper is drained and the positive button is pressed.
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started activity is a chooser, and the actual send intent travels in its
        // EXTRA_INTENT.
        Intent send = shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hukumnama is shared by"));

        SangrandHukumnamaWebActivity sangrand = Robolectric.buildActivity(SangrandHukumnamaWebActivity.class,
                new Intent().putExtra("hukumnama_type", 1).putExtra("hukumnama_title", "Sangrand")).setup().get();
        bridge = new Thread(() -> sangrand.shareHukumnama("a", "b", "1", "vyakhya", "english", "17 Dec", "Sangrand"));
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Sangrand sharing stops at a three-item choice dialog, which the test leaves open.
        assertEquals(3, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
    }

    @Test
    public void sggsDownloadShowsProgressReadsOfflineAndCancels() throws Exception {
        SggsActivity home = Robolectric.buildActivity(SggsActivity.class).setup().get();
        home.findViewById(R.id.btn_download_sggs).performClick();
        // Robolectric runs no enqueued work: the test runs the job that the button enqueued.
        Robolectric.buildService(BackgroundJobIntentService.class).create().get().onHandleWork(home.downloadIntent);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper is drained, the dialog's progress stands at 1401 and the completion
        // toast has been shown.
        assertEquals(1401, home.progressDialog.getProgress());
        assertEquals("Download complete.", ShadowToast.getTextOfLatestToast());
        // Stored Angs read from the offline copy; GetSggsPage holds no Ang 1430.
        for (String ang : new String[]{"1", "1430"}) {
            SggsWebActivity web = Robolectric.buildActivity(SggsWebActivity.class,
                    new Intent().putExtra("sggs", "11").putExtra("sggs_page", ang)).setup().get();
            assertTrue(page(web.webView).contains("Ang " + ang + ", offline copy"));
        }

        home.findViewById(R.id.btn_download_sggs).performClick();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(home);
        // A one-element array lets the anonymous receiver record that the cancel broadcast
        // arrived.
        boolean[] cancelled = {false};
        broadcasts.registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context c, Intent i) {
                cancelled[0] = true;
            }
        }, new android.content.IntentFilter("DOWNLOAD_CANCEL_EVENT"));
        // Pressing the negative button of the second download's progress dialog must send
        // DOWNLOAD_CANCEL_EVENT, which is delivered once the looper is drained.
        home.progressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
    }
}
