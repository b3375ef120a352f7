// Stand-in for the YouTube Android Player API YouTubePlayer (not served).
package com.google.android.youtube.player;

/**
 * Three methods only; the API's player also has play and pause.
 */
public interface YouTubePlayer {
    void setFullscreen(boolean fullscreen);

    void loadVideo(String videoId, int timeMillis);

    void setOnFullscreenListener(OnFullscreenListener listener);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }
}
