// Stand-in for the YouTube Android Player API YouTubeInitializationResult (not served): the reasons the app tests.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SERVICE_MISSING,
    SERVICE_VERSION_UPDATE_REQUIRED,
    SERVICE_DISABLED
}
