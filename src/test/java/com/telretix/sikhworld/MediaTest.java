/*
 * Robolectric tests of the media features: favourites and recents stored through SqliteHelper,
 * audio and video lists loaded from the server, the media3 PlaybackService driven from
 * MediaPlayerActivityNew, the older AudioPlayerService with its encrypted recording, the
 * recordings list, ringtones, the TV grid with its plugin, and live event screens. StandInServer
 * is started before each test, and results that arrive later are checked through
 * StandInServer.await conditions. Tests that bind PlaybackService keep its controller in the
 * playback field, so releasePlayback can destroy it after the test.
 */
package com.telretix.sikhworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.media3.session.MediaSessionService;

import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.mediacenter.AesCipherFactory;
import com.telretix.sikhworld.mediacenter.PlaybackService;

import com.telretix.sikhworld.mediacenter.AudioTitleFragment;
import com.telretix.sikhworld.mediacenter.FavoritesFragment;
import com.telretix.sikhworld.mediacenter.MediaCenterTabbedActivity;
import com.telretix.sikhworld.mediacenter.MediaPlayerActivityNew;
import com.telretix.sikhworld.mediacenter.YouTubeListActivity;
import com.telretix.sikhworld.mediacenter.YoutubeViewActivity;
import com.telretix.sikhworld.mediacenter.YoutubeWebActivity;
import com.telretix.sikhworld.model.AudioTemplate;
import com.telretix.sikhworld.model.clsVideoLink;

import com.telretix.sikhworld.sqlite.SqliteHelper;
import com.telretix.sikhworld.sqlite.model.Favorite;
import com.telretix.sikhworld.sqlite.model.Recent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

import javax.crypto.CipherOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /** Live Kirtan and the players reach the configured server: point it at the stand-in, not the built-in one. */
    @Before
    public void server() throws Exception {
        StandInServer.start();
    }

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
        // Deletion goes by channelid, so 11 must match fav.channelid above for the table to end up
        // empty.
        db.deleteFavorite(11);
        assertTrue(db.getAllFavorites().isEmpty());
    }

    @Test
    public void recentsNewestFirstAndCappedAt100() {
        SqliteHelper db = new SqliteHelper(RuntimeEnvironment.getApplication());
        // Adds 101 recents with channel ids 1 to 101. The list keeps 100, newest first, so id 101
        // comes first, id 1 (the oldest) is dropped, and id 2 is last at index 99.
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

    /**
     * Class name of the next intent the activity started, or null when it started none.
     */
    static String started(android.app.Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Shifts the row past the list's header views, such as the ad header, so row 0 is the first
     * data row; the id argument is always 0.
     */
    static void click(ListView list, int row) {
        list.performItemClick(null, list.getHeaderViewsCount() + row, 0);
    }

    @Test
    public void mediaCenterTitlesFavouritesAndPlay() throws Exception {
        // pagerAdapter page 0 is cast to the titles fragment and page 1 to the favourites fragment
        // below.
        MediaCenterTabbedActivity act = Robolectric.buildActivity(MediaCenterTabbedActivity.class).setup().get();
        AudioTitleFragment titles = (AudioTitleFragment) act.pagerAdapter.getPage(0);
        StandInServer.await(() -> titles.currentLinks != null);
        assertEquals("Kirtan", ((clsVideoLink) titles.currentLinks.get(0)).getDescription());
        // listView is a static field of AudioTitleFragment, not a field of the titles instance.
        ListView list = AudioTitleFragment.listView;
        // Clicking the first header row drills into it; the wait below holds once the list's first
        // link has id 11.
        click(list, 0);
        StandInServer.await(() -> ((clsVideoLink) titles.currentLinks.get(0)).getId() == 11);
        // Position 0 is the ad header, so the long-click returns false and adds nothing.
        assertFalse(list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0)); // the ad header row
        // A long-click on the first data row adds it as a favourite, which the favourites page
        // then lists.
        list.getOnItemLongClickListener().onItemLongClick(list, null, list.getHeaderViewsCount(), 0);
        FavoritesFragment favourites = (FavoritesFragment) act.pagerAdapter.getPage(1);
        assertEquals("Kirtan track one", ((com.telretix.sikhworld.sqlite.model.Favorite) favourites.favorites.get(0)).channeltitle);
        // A plain click on a track starts the player with an AudioTemplate under "audioobject".
        click(list, 0);
        Intent play = shadowOf(act).getNextStartedActivity();
        assertEquals("Kirtan track one", ((AudioTemplate) play.getSerializableExtra("audioobject")).Title);
        // Back from the track list returns the titles fragment to header 0 and its top-level
        // Kirtan list.
        act.onBackPressed();
        assertEquals(0, titles.currentHeaderId.intValue());
        assertEquals("Kirtan", ((clsVideoLink) titles.currentLinks.get(0)).getDescription());
        // A long-click in the favourites list removes that entry, leaving the list empty.
        favourites.favoriteList.getOnItemLongClickListener().onItemLongClick(favourites.favoriteList, null, 0, 0);
        assertTrue(favourites.favorites.isEmpty());
    }

    @Test
    public void sikhTubeHeaderThenVideoOpensTheWebPlayer() throws Exception {
        // Home row 49 opens Sikh Tube with no HeaderId: header 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouTubeListActivity.class);
        YouTubeListActivity act = Robolectric.buildActivity(YouTubeListActivity.class, intent).setup().get();
        // videoList is set once the header list arrives.
        StandInServer.await(() -> act.videoList != null);
        // getChildCount counts the rows the ListView has laid out, so this checks what is rendered
        // and not just the data.
        assertEquals(2, YouTubeListActivity.listView.getChildCount());
        // Row 0 opens a header; the wait holds once its videos have loaded and the first has id 4.
        click(YouTubeListActivity.listView, 0);
        StandInServer.await(() -> act.videoList.get(0).getId() == 4);
        // Row 1 is now a video. Idling the main looper runs the posted work before the started
        // intent is read.
        click(YouTubeListActivity.listView, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(YoutubeWebActivity.class.getName(), next.getComponent().getClassName());
        // The intent carries the video id from the server reply under "videoid".
        assertEquals("standin-video-5", next.getStringExtra("videoid"));
        // Back from the video list resets headerId to 0.
        act.onBackPressed();
        assertEquals(0, act.headerId.intValue());
    }

    @Test
    public void liveEventsOpenTheVideoOrTheDetail() throws Exception {
        LiveEventListActivity act = Robolectric.buildActivity(LiveEventListActivity.class).setup().get();
        StandInServer.await(() -> act.events != null);
        // Row 0 has a video and opens YoutubeViewActivity with its id. Row 1 opens LiveEventDetail
        // instead, with its database id.
        click(act.listView, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(YoutubeViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("standin-video-1", next.getStringExtra("videoid"));
        click(act.listView, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        next = shadowOf(act).getNextStartedActivity();
        assertEquals(LiveEventDetail.class.getName(), next.getComponent().getClassName());
        // liveeventdbid is passed as a string, "2" for row 1.
        assertEquals("2", next.getStringExtra("liveeventdbid"));
    }

    /**
     * Controller of the PlaybackService built in the current test; it stays null in tests that
     * never bind one.
     */
    org.robolectric.android.controller.ServiceController<PlaybackService> playback;

    /** media3 keeps each session under its id for the whole run, so a test's service ends with it. */
    @org.junit.After
    public void releasePlayback() {
        if (playback != null) playback.destroy();
    }

    /**
     * Creates PlaybackService and registers its binder for the MediaSessionService interface. When
     * the player activity binds to this component, Robolectric hands back this same instance, so
     * the test can inspect service.player directly.
     */
    PlaybackService boundPlaybackService() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        PlaybackService service = (playback = Robolectric.buildService(PlaybackService.class).create()).get();
        ComponentName name = new ComponentName(app, PlaybackService.class);
        // onBind receives the session service action and component, as a media controller's bind
        // request carries them.
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(name)));
        return service;
    }

    /**
     * Builds the new player with one AudioTemplate under "audioobject" and HideAdvertisement set
     * to true.
     */
    static MediaPlayerActivityNew openPlayer(String url) {
        AudioTemplate audio = new AudioTemplate();
        audio.Title = "Kirtan track one";
        audio.url = url;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPlayerActivityNew.class).putExtra("audioobject", audio).putExtra("HideAdvertisement", true);
        return Robolectric.buildActivity(MediaPlayerActivityNew.class, intent).setup().get();
    }

    @Test
    public void playerStartsPlaybackServiceAndPlaysPauses() throws Exception {
        PlaybackService service = boundPlaybackService();
        // The url is only compared with the loaded item; the test asserts on the item and
        // play-when-ready state, not on any audio output.
        String url = "http://127.0.0.1:9/a.mp3";
        MediaPlayerActivityNew act = openPlayer(url);
        // The item is set only after the activity's controller connects, so the test waits before
        // asserting.
        StandInServer.await(() -> service.player.getCurrentMediaItem() != null);
        assertEquals(url, service.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(service.player.getPlayWhenReady());
        // Pause goes through the activity's controller; the play/pause button must then turn
        // play-when-ready back on in the service's player.
        act.mediaController.pause();
        StandInServer.await(() -> !service.player.getPlayWhenReady());
        act.playPauseButton.performClick();
        StandInServer.await(() -> service.player.getPlayWhenReady());
        assertTrue(service.player.getPlayWhenReady());
    }

    @Test
    public void playerOpenedWithAnotherItemPlaysItInPlaceOfTheLoadedOne() throws Exception {
        PlaybackService service = boundPlaybackService();
        // Takes the request and never answers, so the first item stays loaded (BUFFERING).
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0)) {
            // Both urls point at the silent socket's port and differ only in file name, so
            // matching the mediaId proves the second item replaced the first.
            String first = "http://127.0.0.1:" + silent.getLocalPort() + "/a.mp3", second = first.replace("a.mp3", "b.mp3");
            openPlayer(first);
            StandInServer.await(() -> service.player.getCurrentMediaItem() != null);
            // A second player opened while the first item is still loaded must play its own item
            // in place of the loaded one.
            openPlayer(second);
            // mediaId is compared with the url string, so the player's items use the url as their
            // media id.
            StandInServer.await(() -> service.player.getCurrentMediaItem().mediaId.equals(second));
            assertEquals(second, service.player.getCurrentMediaItem().mediaId);
        }
    }

    @Test
    public void liveKirtanChannelsListedAndPlayed() {
        // kirtanLinks is filled during setup, with no wait.
        LiveKirtan act = Robolectric.buildActivity(LiveKirtan.class).setup().get();
        assertTrue(act.kirtanLinks.size() > 0);
        // The button inside container starts MediaPlayerActivityNew with an AudioTemplate flagged
        // IsLiveKirtan.
        act.container.findViewById(R.id.buttonLiveKirtan).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MediaPlayerActivityNew.class.getName(), next.getComponent().getClassName());
        assertTrue(((AudioTemplate) next.getSerializableExtra("audioobject")).IsLiveKirtan);
    }

    @Test
    public void recordingsPlayRenameDelete() throws Exception {
        // Marks external storage as mounted before CommonUtils.getStoragePath is used; recordings
        // live in SikhWorldAudio under that path.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        File dir = new File(CommonUtils.getStoragePath(), "SikhWorldAudio");
        dir.mkdirs();
        // Writes a .sw file through the cipher from AesCipherFactory, the form the recordings list
        // reads.
        try (OutputStream out = new CipherOutputStream(new FileOutputStream(new File(dir, "take.sw")), AesCipherFactory.createCipher())) {
            out.write("tone".getBytes());
        }
        ActivityRecordedList act = Robolectric.buildActivity(ActivityRecordedList.class).setup().get();
        assertEquals(1, act.recordings.size());
        // Playing a recording completes later, so the test waits for the started activity. Its
        // AudioTemplate url names a file whose bytes are the plaintext "tone", so the list
        // decrypts before handing the file on.
        act.listView.performItemClick(null, 0, 0);
        StandInServer.await(() -> shadowOf(act).peekNextStartedActivity() != null);
        AudioTemplate played = (AudioTemplate) shadowOf(act).getNextStartedActivity().getSerializableExtra("audioobject");
        assertEquals("tone", new String(Files.readAllBytes(new File(played.url).toPath())));

        // The long-click opens the options dialog, where item 0 renames and item 1 deletes.
        act.listView.getOnItemLongClickListener().onItemLongClick(act.listView, null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(rename).getView()).setText("kirtan");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the rename posted to the main looper finish before the file is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(new File(dir, "kirtan.sw").exists());

        act.listView.getOnItemLongClickListener().onItemLongClick(act.listView, null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Delete empties recordings with no wait.
        assertTrue(act.recordings.isEmpty());
    }

    @Test
    public void ringtonePlays() throws Exception {
        // Registers a 1000 ms duration with no preparation delay for the ringtone url, so
        // ShadowMediaPlayer can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.example.org/ringtones/41.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        RingtoneActivity act = Robolectric.buildActivity(RingtoneActivity.class).setup().get();
        StandInServer.await(() -> act.ringtones != null);
        // Runs option 0 for item 17 through the listener directly, skipping the dialog; playback
        // then starts in act.mediaPlayer.
        new RingtoneOptionClickListener(new ItemClickDispatcher(act, 17), 0).onClick(null, 0);
        StandInServer.await(() -> act.mediaPlayer != null && act.mediaPlayer.isPlaying());
        assertTrue(act.mediaPlayer.isPlaying());
    }

    @Test
    public void gurbaniTvOpensThePluginOrTheDownloadPrompt() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Builds the ApiClient instance with the false flag before the activity is created.
        com.telretix.sikhworld.common.ApiClient.getInstance(app, false);
        GridViewActivity act = Robolectric.buildActivity(GridViewActivity.class).setup().get();
        StandInServer.await(() -> act.items != null && !act.items.isEmpty());
        // Without the plugin installed, tapping a channel shows a dialog whose positive button
        // opens a page whose data uri ends with the plugin package id; only that ending is
        // checked.
        act.gridView.performItemClick(null, 0, 0);
        act.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shadowOf(act).getNextStartedActivity().getData().toString().endsWith("id=com.telretix.sikhworld.video.plugin"));

        // Installing a PackageInfo for the plugin at version code 3 makes the next activity start
        // the plugin directly, passing the channel's stream address under "url".
        android.content.pm.PackageInfo plugin = new android.content.pm.PackageInfo();
        plugin.packageName = "com.telretix.sikhworld.video.plugin";
        plugin.versionCode = 3;
        shadowOf(app.getPackageManager()).installPackage(plugin);
        GridViewActivity withPlugin = Robolectric.buildActivity(GridViewActivity.class).setup().get();
        StandInServer.await(() -> withPlugin.items != null && !withPlugin.items.isEmpty());
        withPlugin.gridView.performItemClick(null, 1, 0);
        Intent next = shadowOf(withPlugin).getNextStartedActivity();
        assertEquals("com.telretix.sikhworld.video.plugin", next.getComponent().getPackageName());
        assertEquals("https://media.example.org/tv/2.m3u8", next.getStringExtra("url"));
    }

    @Test
    public void olderPlayerServicePlaysAndLiveKirtanOpensItsScreen() throws Exception {
        String url = "http://127.0.0.1:9/live.mp3";
        // A 60000 ms duration lets ShadowMediaPlayer prepare and play the live url.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        LiveKirtan kirtan = Robolectric.buildActivity(LiveKirtan.class).setup().get();
        AudioTemplate audio = new AudioTemplate();
        audio.Title = "Live";
        audio.url = url;
        audio.IsLiveKirtan = true;
        // The older service reads the AudioTemplate from its start intent; startCommand(0, 1) runs
        // onStartCommand with flags 0 and start id 1.
        Intent start = new Intent(kirtan, com.telretix.sikhworld.mediacenter.AudioPlayerService.class).putExtra("audioobject", audio);
        com.telretix.sikhworld.mediacenter.AudioPlayerService service =
                Robolectric.buildService(com.telretix.sikhworld.mediacenter.AudioPlayerService.class, start).create().startCommand(0, 1).get();
        // Idling the main looper lets preparation finish, so playback has begun by the assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(service.mediaPlayer.isPlaying());
        assertEquals(com.telretix.sikhworld.mediacenter.MediaPlayerActivity.class.getName(), started(kirtan));
        // The pause command travels in the extra named com.telretix.sikhworld.musicservicecommand,
        // with start id 2.
        service.onStartCommand(new Intent(start).putExtra("com.telretix.sikhworld.musicservicecommand", "pause"), 0, 2);
        assertTrue(!service.mediaPlayer.isPlaying());

        // A recording that is stopped keeps its last cipher block.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // A pipe feeds the recorder: bytes written to stream come out of source, which
        // recordStream reads on its own thread.
        java.io.PipedOutputStream stream = new java.io.PipedOutputStream();
        java.io.PipedInputStream source = new java.io.PipedInputStream(stream);
        service.sourceStream = source;
        // recording is a static flag, set on the class before the thread starts.
        com.telretix.sikhworld.mediacenter.AudioPlayerService.recording = true;
        service.recordingThread = new Thread(() -> com.telretix.sikhworld.mediacenter.AudioPlayerService.recordStream(service, service.sourceStream));
        service.recordingThread.start();
        stream.write("live kirtan".getBytes());
        // Waits until the recorder has drained the pipe, so all 11 bytes of "live kirtan" reached
        // it before it is stopped.
        StandInServer.await(() -> {
            try { return source.available() == 0; } catch (java.io.IOException e) { return false; }
        });
        // stopRecording followed by join means the recorder has finished writing before the file
        // is read back.
        service.stopRecording();
        service.recordingThread.join();
        ActivityRecordedList recordings = Robolectric.buildActivity(ActivityRecordedList.class).setup().get();
        recordings.listView.performItemClick(null, 0, 0);
        StandInServer.await(() -> shadowOf(recordings).peekNextStartedActivity() != null);
        AudioTemplate played = (AudioTemplate) shadowOf(recordings).getNextStartedActivity().getSerializableExtra("audioobject");
        // All 11 bytes come back as plaintext, so the tail written when the recording stopped was
        // kept.
        assertEquals("live kirtan", new String(Files.readAllBytes(new File(played.url).toPath())));
    }

    @Test
    public void ringtoneDownloadedAndSetAsDefault() throws Exception {
        File tone = File.createTempFile("tone", ".mp3");
        // 2048 zero bytes act as the download source, read through a file: uri.
        Files.write(tone.toPath(), new byte[2048]);
        // The device's media store, as the host provides it.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new android.content.ContentProvider() {
            public boolean onCreate() { return true; }
            public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(android.net.Uri u) { return null; }
            // insert appends "1" to the given uri, which is what the RINGTONE setting must end
            // with below.
            public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return android.net.Uri.withAppendedPath(u, "1"); }
            public int delete(android.net.Uri u, String s, String[] a) { return 0; }
            public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
        });
        RingtoneActivity act = Robolectric.buildActivity(RingtoneActivity.class).setup().get();
        // ringtoneNames is replaced so index 1 names the ringtones directory, where the saved file
        // is expected.
        act.ringtoneNames = new String[]{"", android.os.Environment.DIRECTORY_RINGTONES};
        new AsyncWorkTask(0, act).execute(tone.toURI().toString(), "Waheguru simran.mp3", "1");
        File saved = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_RINGTONES), "Waheguru simran.mp3");
        // Waits for the RINGTONE setting to be written; the file length and setting value are
        // checked after it.
        StandInServer.await(() -> android.provider.Settings.System.getString(act.getContentResolver(), android.provider.Settings.System.RINGTONE) != null);
        assertEquals(2048, saved.length());
        // The setting holds the uri from the provider's insert, ending in /audio/media/1.
        assertTrue(android.provider.Settings.System.getString(act.getContentResolver(), android.provider.Settings.System.RINGTONE).endsWith("/audio/media/1"));
    }

    @Test
    public void videoTwoButtonOpensTheYoutubePlayer() {
        com.telretix.sikhworld.mediacenter.VideoViewTemplate act = Robolectric.buildActivity(com.telretix.sikhworld.mediacenter.VideoViewTemplate.class).setup().get();
        // The btn_video2 button must start YoutubeViewActivity.
        act.findViewById(R.id.btn_video2).performClick();
        assertEquals(YoutubeViewActivity.class.getName(), started(act));
    }

    @Test
    public void liveKirtanQuoteLineShowsTheServersQuote() throws Exception {
        LiveKirtan act = Robolectric.buildActivity(LiveKirtan.class).setup().get();
        // The quote line fills after the server reply; the check looks for one phrase of it.
        StandInServer.await(() -> act.quoteView.getText().length() > 0);
        assertTrue(act.quoteView.getText().toString().contains("Sing the praises of the Lord"));
    }

    @Test
    public void recordLiveKirtanOpensTheOlderPlayerOnTheFirstChannel() {
        LiveKirtan kirtan = Robolectric.buildActivity(LiveKirtan.class).setup().get();
        kirtan.findViewById(R.id.btnRecordKirtan).performClick();
        // Advancing the main looper 1 ms runs the record step posted after the click, with the
        // progress dialog already showing.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1));
        assertTrue(kirtan.pDialog.isShowing());
        com.telretix.sikhworld.mediacenter.MediaPlayerActivity player = Robolectric.buildActivity(
                com.telretix.sikhworld.mediacenter.MediaPlayerActivity.class, shadowOf(kirtan).getNextStartedActivity()).setup().get();
        // The started service is AudioPlayerService, given the first sub-link of the first
        // channel.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(com.telretix.sikhworld.mediacenter.AudioPlayerService.class.getName(), service.getComponent().getClassName());
        assertEquals(kirtan.kirtanLinks.get(0).getSubLinks().get(0).getUrl(), ((AudioTemplate) service.getSerializableExtra("audioobject")).url);
        // The older player shows its record button when opened from this flow.
        assertEquals(android.view.View.VISIBLE, player.recordButton.getVisibility());
    }

    @Test
    public void liveEventDetailOpensTheEventPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveEventDetail.class).putExtra("liveeventdbid", "7");
        LiveEventDetail detail = Robolectric.buildActivity(LiveEventDetail.class, intent).setup().get();
        // The detail page loads a url ending in GetLiveEventDetail/ followed by the id extra, 7
        // here.
        assertTrue(shadowOf(detail.webView).getLastLoadedUrl().endsWith("/GetLiveEventDetail/7"));
    }
}
