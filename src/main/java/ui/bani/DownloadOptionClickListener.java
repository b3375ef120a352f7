/*
 * Carries out the choice from the dialog built by BaniPlayClickListener, using that listener's
 * adapter and position to find the bani. Mode 0 checks the network, storage permissions and
 * mounted storage, then starts an AudioDownloadTask on the bani's audioURL. Any other mode checks
 * the network and opens MediaPlayerActivityNew with an AudioTemplate describing the bani for
 * streaming. Each failure shown here ends in a toast rather than an exception.
 */
package ui.bani;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.telretix.sikhworld.AudioDownloadTask;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.mediacenter.MediaPlayerActivityNew;
import com.telretix.sikhworld.model.AudioTemplate;
import com.telretix.sikhworld.model.BaniLabel;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class DownloadOptionClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BaniPlayClickListener holder;

    public DownloadOptionClickListener(BaniPlayClickListener holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    // mode 0 downloads the audio for offline play, any other mode streams it
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // The dialog is closed before any check, so each toast below appears without it.
                dialog.cancel();
                BaniListAdapter adapter = holder.adapter;
                int x = holder.position;
                if (CommonUtils.isNetworkAvailable(adapter.activity) == false) {
                    Toast.makeText(adapter.activity, "Not connected to internet", Toast.LENGTH_SHORT).show();

                } else {
                    FragmentActivity activity = adapter.activity;

                    boolean permissionsRequired = false;
                    // Permissions are checked only on Android 6 through 9. Earlier releases grant
                    // them at install, and from Android 10 on this path skips the check.
                    if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)) {
                        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                            if (ContextCompat.checkSelfPermission(activity,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                    || ContextCompat.checkSelfPermission(activity,
                                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                permissionsRequired = true;
                            }
                        }
                    }

                    if (permissionsRequired) {
                        // requestPermissions returns before the user answers, so the check just
                        // after it sees the old state. On a first request this shows the toast and
                        // skips the download, and the user must tap again after granting.
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                        if (ContextCompat.checkSelfPermission(activity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(activity,
                                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(activity, "Please grant the permission and try again.", Toast.LENGTH_SHORT).show();
                            permissionsRequired = true;
                        } else
                            permissionsRequired = false;
                    } else
                        permissionsRequired = false;

                    if (permissionsRequired == false) {
                        // The download also needs external storage to be mounted, or it stops with
                        // the "SD card" toast.
                        if (CommonUtils.isExternalStorageMounted()) {

                            try {
                                // The task's fields are set directly and it runs on the bani's
                                // audioURL. Any exception while starting it becomes a long failure
                                // toast.
                                AudioDownloadTask task = new AudioDownloadTask();
                                task.activity = adapter.activity;
                                task.title = ((BaniLabel) adapter.banis.get(x)).Tag;
                                task.execute(new String[]{((BaniLabel) adapter.banis.get(x)).audioURL});

                            } catch (Exception e) {
                                Toast.makeText(adapter.activity, "Failed to complete task. Please try again later", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(adapter.activity, "SD card is not ready.", Toast.LENGTH_LONG).show();
                        }
                    }

                }
                return;
            default:
                // Reached for mode 1, which the "Play online" button passes. The same adapter and
                // position select the bani.
                adapter = holder.adapter;
                x = holder.position;
                if (CommonUtils.isNetworkAvailable(adapter.activity) == false) {
                    Toast.makeText(adapter.activity, "Not connected to internet", Toast.LENGTH_SHORT).show();
                } else {
                    // ParentTitle is fixed to "Gurbani Path/Nitnem", and Title and url come from
                    // the selected bani. The intent also asks the player to hide advertisements.
                    AudioTemplate audio = new AudioTemplate();
                    audio.ParentTitle = "Gurbani Path/Nitnem";
                    audio.Title = ((BaniLabel) adapter.banis.get(x)).Tag;
                    audio.url = ((BaniLabel) adapter.banis.get(x)).audioURL;
                    Intent intent = new Intent(adapter.activity, MediaPlayerActivityNew.class);
                    intent.putExtra("audioobject", audio);
                    intent.putExtra("HideAdvertisement", true);
                    adapter.activity.startActivity(intent);
                }

        }
    }
}
