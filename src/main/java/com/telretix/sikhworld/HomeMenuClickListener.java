/*
 * Serves several home screen taps from one class. The mode given at construction picks which
 * screen to open, and currentMessage on the HomeActivity supplies the data passed along. Some
 * routes start an activity directly. Others hand the intent to an InterstitialHandler and store
 * what showAd returns in the activity's interstitialAd field, and any unlisted mode opens the Play
 * Store page.
 */
package com.telretix.sikhworld;

import android.content.Intent;
import android.view.View;

import com.telretix.sikhworld.common.InterstitialHandler;
import com.telretix.sikhworld.mediacenter.YoutubeViewActivity;
import com.telretix.sikhworld.sakhis.SakhiWebActivity;

public final class HomeMenuClickListener implements View.OnClickListener {
    /**
     * Fixed per instance: 0 to 6 pick a case below, and any other value, negative included, falls
     * to default.
     */
    public final int mode;
    public final HomeActivity activity;

    public HomeMenuClickListener(HomeActivity owner, int id) {
        mode = id;
        this.activity = owner;
    }

    @Override
    public final void onClick(View v) {
        HomeActivity owner = activity;
        switch (mode) {
            case 0:
                // Set before either route is taken, so it is 2 whether the player or the detail
                // screen opens.
                owner.shareState = 2;
                // live events without a detail page open straight in the YouTube player
                if ((owner.currentMessage.LiveEventType == 1 || owner.currentMessage.ShowDetail != 1) && owner.currentMessage.YouTubeVideoId != null && !owner.currentMessage.YouTubeVideoId.isEmpty()) {
                    // Reached, for example, with LiveEventType 1 and a video id, or with
                    // ShowDetail 0 and a video id. LiveEventType 0 with ShowDetail 1 goes to the
                    // else branch, as does any null or empty id.
                    Intent kirtanIntent = new Intent(owner, YoutubeViewActivity.class);
                    kirtanIntent.putExtra("videoid", owner.currentMessage.YouTubeVideoId);
                    Intent intent1 = kirtanIntent;
                    owner.interstitialAd = new InterstitialHandler(owner, intent1).showAd();
                } else {
                    Intent kirtanIntent = new Intent(owner, LiveEventDetail.class);
                    // The numeric id is turned into a String by concatenating it with "".
                    kirtanIntent.putExtra("liveeventdbid", "" + owner.currentMessage.LiveEventDbId);
                    Intent intent1 = kirtanIntent;
                    owner.interstitialAd = new InterstitialHandler(owner, intent1).showAd();
                }
                break;
            case 1:
                Intent intent = new Intent(owner, DayInHistoryActivity.class);
                intent.putExtra("id", "" + owner.currentMessage.id);
                owner.startActivity(intent);
                break;
            case 2:
                intent = new Intent(owner, Recentlyadded.class);
                owner.startActivity(intent);
                break;
            case 3:
                // The interstitial is shown with no follow-up intent, and only when
                // requestStoragePermission() returns true.
                boolean permissionGranted = new app.wrapper.ProxyCallback(18, owner).requestStoragePermission();
                if (permissionGranted) {
                    intent = null;
                    owner.interstitialAd = new InterstitialHandler(owner, intent).showAd();
                }
                break;
            case 4:
                // Without a currentMessage the tap does nothing.
                if (owner.currentMessage != null) {
                    intent = new Intent(owner, SakhiWebActivity.class);
                    // amode is sent as an int, while sakhiid and language are sent as Strings.
                    intent.putExtra("amode", 1);
                    intent.putExtra("sakhiid", "" + owner.currentMessage.SakhiId);
                    intent.putExtra("language", "" + owner.currentMessage.SakhiLanguage);
                    owner.startActivity(intent);
                }
                break;
            case 5:
                intent = new Intent(owner, QutWbAct.class);
                owner.startActivity(intent);
                break;
            case 6:
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Sikh World - Android App, download today from Google Play");
                intent.putExtra(Intent.EXTRA_TEXT, "\nSikh World Android app provides -\nDaily Hukumnama,\nSangrad Hukumnama,\nNitnem and Gurbani path,\nLive kirtan from Sri Darbar Sahib, Amritsar,\nJantri,\nInformation about Sikhism,\nSakhis on Sikh Gurus and other Sikh personalities,\nVast collection of Kirtan, Katha, Path Audios.\nDownload today from Google Play or visit https://play.google.com/store/apps/details?id=com.telretix.sikhworld");
                intent.setType("text/plain");
                // The chooser lets the user pick any app that accepts a plain-text ACTION_SEND,
                // with subject and body carried as extras.
                owner.startActivity(Intent.createChooser(intent, "Share Sikh World"));
                break;
            default:
                owner.openPlayStorePage();
                break;
        }
    }
}
