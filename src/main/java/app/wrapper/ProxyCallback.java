/*
 * Connects a media session to the app. Each instance is built around one target, and each method
 * casts that target to the type it needs. requestStoragePermission needs an Activity, and the
 * session callbacks need a PlaybackService. Media items added by a controller are rebuilt so that
 * each item's URI comes from its media ID, and the result is returned as an already finished
 * future. After a controller connects, the service's custom button layout is pushed to the
 * session, and while the player is playing the service is asked to refresh it.
 */
package app.wrapper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.session.MediaSession;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.telretix.sikhworld.mediacenter.PlaybackService;

import java.util.ArrayList;
import java.util.List;

public final class ProxyCallback implements MediaSession.Callback {
    public final int kind;
    /**
     * Held as Object and cast where it is used, so a target of the wrong type fails with
     * ClassCastException at the first cast.
     */
    public final Object target;

    public ProxyCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns true without checking on API 29 and above, and also below API 23. Between those
     * levels it asks for both storage permissions only when either one is missing. It then checks
     * again and returns false, with a toast, if either is still not granted. The Activity's
     * permission result callback receives request code 1.
     */
    public final boolean requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }

        int sdkInt = Build.VERSION.SDK_INT;
        boolean granted = true;
        if (sdkInt >= Build.VERSION_CODES.M) {
            Activity activity = (Activity) this.target;
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[2];
                permissions[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                permissions[1] = Manifest.permission.READ_EXTERNAL_STORAGE;
                Activity requestingActivity = (Activity) this.target;
                ActivityCompat.requestPermissions(requestingActivity, permissions, 1);
                Activity checkedActivity = (Activity) this.target;

                if (ContextCompat.checkSelfPermission(checkedActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(checkedActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    Toast.makeText(requestingActivity, "Please grant the permission and try again.", Toast.LENGTH_SHORT).show();
                }
            }
        }

        return granted;
    }

    @Override
    public ListenableFuture<List<MediaItem>> onAddMediaItems(MediaSession session, MediaSession.ControllerInfo controller, List<MediaItem> mediaItems) {
        // Every controller-added item goes through toMediaSource, so each item reaching the player
        // has its URI set from its media ID.
        return toMediaSource(mediaItems);
    }

    @Override
    public void onPostConnect(MediaSession session, MediaSession.ControllerInfo controller) {
        applyCustomLayout(session);
    }

    /**
     * Returns a new list of rebuilt items and leaves the input items as they are. For example, an
     * item whose mediaId is "track1.mp3" comes back with the Uri "track1.mp3", and a null mediaId
     * sets a null URI. An empty input gives an empty list.
     */
    public ListenableFuture<List<MediaItem>> toMediaSource(List<MediaItem> items) {
        List<MediaItem> updated = new ArrayList<>();
        for (int index = 0; index < items.size(); ++index) {
            MediaItem item = items.get(index);

            MediaItem.Builder builder = item.buildUpon();

            String mediaId = item.mediaId;

            builder.setUri(mediaId == null ? null : Uri.parse(mediaId));

            updated.add(builder.build());
        }

        return Futures.immediateFuture(updated);
    }

    public void applyCustomLayout(MediaSession session) {
        // Nothing happens below API 24 or when the service's customLayout is empty. A null session
        // skips only the setCustomLayout step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PlaybackService service = (PlaybackService) this.target;
            if (!service.customLayout.isEmpty()) {
                if (session != null) {
                    List buttons = service.customLayout;
                    // The layout is copied so that later changes to customLayout do not reach the
                    // session.
                    session.setCustomLayout(ImmutableList.copyOf(buttons));
                }
                // The service refreshes its own layout only while the player is playing, whether or
                // not session is null.
                if (service.player.isPlaying()) {
                    PlaybackService.updateCustomLayout(service);
                }
            }
        }
    }
}
