/*
 * Plays one video full-screen in landscape, taking its id from the "videoid" intent extra.
 * onCreate hides the title and status bar, inflates the layout and starts player initialization
 * with this activity as listener. The base class handles failure and retries, and
 * onInitializationSuccess loads the video.
 */
package com.telretix.sikhworld.mediacenter;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.telretix.sikhworld.R;

public class YouTubeActivity extends YouTubeFailureRecoveryActivity implements CompoundButton.OnCheckedChangeListener, YouTubePlayer.OnFullscreenListener {
    public YouTubePlayerView playerView;
    public YouTubePlayer youTubePlayer;
    public String videoId="";

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must run before setContentView, or Android throws when the feature
        // is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.youtube_activity);
        // The id is read before initialize so it is set when onInitializationSuccess runs; a
        // missing extra leaves it null.
        videoId =getIntent().getStringExtra("videoid");
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
        playerView = (YouTubePlayerView) findViewById(R.id.player);
        playerView.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        this.youTubePlayer = youTubePlayer;
        YouTubePlayer player = youTubePlayer;
        player.setFullscreen(true);
        // When wasRestored is true the player has brought back its own state, so loading again
        // would restart the video at 0 ms.
        if(!wasRestored)
        {
            player.loadVideo(videoId, 0);
        }
        player.setOnFullscreenListener(this);
    }

    @Override
    public YouTubePlayer.Provider getYouTubeProvider() {
        // Handing back playerView lets the base class initialize the same view again after a
        // recovery screen returns.
        return playerView;
    }

    @Override
    public void onFullscreen(boolean isFullscreen) {
    }
}
