/*
 * Handles a failed YouTube player initialization for subclasses. onInitializationFailure sorts the
 * reason: a missing, outdated or disabled YouTube app gets an English dialog whose button opens
 * the Play Store page or the app settings screen through startActivityForResult, and any other
 * reason shows a toast. When that screen returns, onActivityResult initializes the subclass's
 * provider again with this activity as listener. That retry leads back to either the success
 * callback or this failure handler.
 */
package com.telretix.sikhworld.mediacenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.telretix.sikhworld.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A base activity that automatically handles recovery if the YouTube API fails to
 * initialize because of user action.
 */
public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener {

    /**
     * Request code for the recovery screen, so onActivityResult retries only for results from that
     * launch.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;

    @Override
    public void onInitializationFailure(
            YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // This first switch only decides recoverability: SERVICE_MISSING,
        // SERVICE_VERSION_UPDATE_REQUIRED and SERVICE_DISABLED lead to the dialog, and every other
        // reason leads to the toast.
        boolean userRecoverableError;
        switch (errorReason) {
            case SERVICE_MISSING:
            case SERVICE_VERSION_UPDATE_REQUIRED:
            case SERVICE_DISABLED:
                userRecoverableError = true;
                break;
            default:
                userRecoverableError = false;
                break;
        }

        if (userRecoverableError) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            Intent intent = null;
            switch (errorReason) {
                case SERVICE_MISSING:
                case SERVICE_VERSION_UPDATE_REQUIRED:
                    // A missing app and an outdated one both open the same store page, with the id
                    // parameter set to com.google.android.youtube.
                    String packageName = "com.google.android.youtube";
                    // setPackage limits the view intent to com.android.vending, and the
                    // clear-when-task-reset flag removes the store screen from this task when the
                    // task is relaunched from the home screen.
                    intent = new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse("market://details").buildUpon()
                                    .appendQueryParameter("id", packageName).build())
                            .setPackage("com.android.vending")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    break;
                case SERVICE_DISABLED:
                    // A disabled app opens the system app details screen for package
                    // com.google.android.youtube.
                    Uri uri = Uri.fromParts("package", "com.google.android.youtube", null);
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(uri);
                    break;
                default:
                    break;
            }
            // intent is assigned in several branches and so is not effectively final; the lambda
            // needs this final copy.
            final Intent recoveryIntent = intent;
            // recoveryIntent is non-null here, because only the three recoverable reasons reach
            // this point and each one sets intent. Pressing the button launches it with request
            // code 1.
            android.content.DialogInterface.OnClickListener listener = (dialog, which) -> startActivityForResult(recoveryIntent,
                    RECOVERY_DIALOG_REQUEST);

            Resources resources = getResources();
            // Falls back to the default locale when the resources, their configuration or its
            // locale is null.
            Locale locale = resources != null
                    && resources.getConfiguration() != null
                    && resources.getConfiguration().locale != null
                    ? resources.getConfiguration().locale
                    : Locale.getDefault();
            // The map is local, so it is rebuilt on every recoverable failure.
            Map<String, String> YT_ERROR_DIALOG_STRINGS =
                    new HashMap<String, String>();
            YT_ERROR_DIALOG_STRINGS.put("error_initializing_player",
                    "An error occurred while initializing the YouTube player.");
            YT_ERROR_DIALOG_STRINGS.put("get_youtube_app_title",
                    "Get YouTube App");
            YT_ERROR_DIALOG_STRINGS.put("get_youtube_app_text",
                    "This app won't run without the YouTube App, which is missing from your device");
            YT_ERROR_DIALOG_STRINGS.put("get_youtube_app_action",
                    "Get YouTube App");
            YT_ERROR_DIALOG_STRINGS.put("enable_youtube_app_title",
                    "Enable YouTube App");
            YT_ERROR_DIALOG_STRINGS.put("enable_youtube_app_text",
                    "This app won't work unless you enable the YouTube App.");
            YT_ERROR_DIALOG_STRINGS.put("enable_youtube_app_action",
                    "Enable YouTube App");
            YT_ERROR_DIALOG_STRINGS.put("update_youtube_app_title",
                    "Update YouTube App");
            YT_ERROR_DIALOG_STRINGS.put("update_youtube_app_text",
                    "This app won't work unless you update the YouTube App.");
            YT_ERROR_DIALOG_STRINGS.put("update_youtube_app_action",
                    "Update YouTube App");
            // The locale's language and country are read, but nothing below uses them: the
            // dialog texts always come from the English map above.
            String language = String.valueOf(locale.getLanguage());
            String country = String.valueOf(locale.getCountry());
            // Each text is read from the map by its key, so every dialog shows the English
            // texts.
            String errorInitializingPlayer = YT_ERROR_DIALOG_STRINGS.get("error_initializing_player");
            String getAppTitle = YT_ERROR_DIALOG_STRINGS.get("get_youtube_app_title");
            String getAppText = YT_ERROR_DIALOG_STRINGS.get("get_youtube_app_text");
            String getAppAction = YT_ERROR_DIALOG_STRINGS.get("get_youtube_app_action");
            String enableAppTitle = YT_ERROR_DIALOG_STRINGS.get("enable_youtube_app_title");
            String enableAppText = YT_ERROR_DIALOG_STRINGS.get("enable_youtube_app_text");
            String enableAppAction = YT_ERROR_DIALOG_STRINGS.get("enable_youtube_app_action");
            String updateAppTitle = YT_ERROR_DIALOG_STRINGS.get("update_youtube_app_title");
            String updateAppText = YT_ERROR_DIALOG_STRINGS.get("update_youtube_app_text");
            String updateAppAction = YT_ERROR_DIALOG_STRINGS.get("update_youtube_app_action");
            // The second switch picks the title, message and button text for the reason, all
            // sharing one listener. For example, SERVICE_DISABLED shows the three enable texts and
            // opens the settings screen.
            switch (errorReason) {
                case SERVICE_MISSING:
                    builder.setTitle(getAppTitle).setMessage(getAppText)
                            .setPositiveButton(getAppAction, listener);
                    break;
                case SERVICE_VERSION_UPDATE_REQUIRED:
                    builder.setTitle(updateAppTitle).setMessage(updateAppText)
                            .setPositiveButton(updateAppAction, listener);
                    break;
                case SERVICE_DISABLED:
                    builder.setTitle(enableAppTitle).setMessage(enableAppText)
                            .setPositiveButton(enableAppAction, listener);
                    break;
                default:
                    // Only the three recoverable reasons get this far, so this branch is not
                    // taken.
                    throw new IllegalArgumentException("Unexpected errorReason: ".concat(String.valueOf(errorReason.name())));
            }
            // The dialog has only the positive button, so dismissing it launches nothing, and the
            // player stays uninitialized until the activity is created again.
            builder.create().show();
        } else {
            // Formats the error_player string resource with the reason's name and shows it as a
            // long toast, with no retry.
            Toast.makeText(this,
                    String.format(getString(R.string.error_player),
                            errorReason.toString()), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result code triggers the retry. For example, if the user returns from the store
        // without installing the app, initialization fails again with SERVICE_MISSING and the
        // dialog reappears.
        if ((requestCode == RECOVERY_DIALOG_REQUEST)  ) {
            // getYouTubeProvider returns the subclass's player view, such as YouTubeActivity's
            // playerView.
            getYouTubeProvider()
                    .initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    /**
     * Returns the provider that is initialized again after the recovery dialog returns.
     */
    public abstract YouTubePlayer.Provider getYouTubeProvider();

}
