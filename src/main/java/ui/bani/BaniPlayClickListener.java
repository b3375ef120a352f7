/*
 * Handles the play button for one row of a BaniListAdapter. It looks for an offline copy at
 * SikhWorldAudio/Banis/<tag>.sw under the storage path, first checking read permission on releases
 * before Android 10. If the file exists, it starts an AudioDownloadTask on that local path.
 * Otherwise it shows a dialog offering streaming or download, and DownloadOptionClickListener
 * carries out the choice.
 */
package ui.bani;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.telretix.sikhworld.AudioDownloadTask;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.model.BaniLabel;

import java.io.File;

import androidx.core.content.ContextCompat;

public final class BaniPlayClickListener implements View.OnClickListener {
    public final BaniListAdapter adapter;
    public final int position;

    public BaniPlayClickListener(BaniListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v) {
        BaniListAdapter adapter = this.adapter;
        FragmentActivity activity = adapter.activity;
        boolean permissionsGiven = true;

        // From Android 10 (Q) on, the read-permission check is skipped and treated as granted. On
        // earlier releases without the grant, the file is never looked for and the dialog is shown
        // instead.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                || ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            permissionsGiven = true;
        } else {
            permissionsGiven = false;
        }

        boolean offlineExists = false;

        if (permissionsGiven) {
            String tag = ((BaniLabel) adapter.banis.get(position)).Tag;
            File temp = new File(CommonUtils.getStoragePath(), "SikhWorldAudio");
            // Each directory level is checked in turn. For example, tag "Japji Sahib" needs
            // SikhWorldAudio, then Banis, then the file "Japji Sahib.sw" to exist.
            if (temp.exists()) {
                temp = new File(temp, "Banis");
                if (temp.exists()) {
                    temp = new File(temp, tag + ".sw");
                    if (temp.exists()) {
                        offlineExists = true;
                    }
                }
            }
        }

        if (offlineExists) {
            Toast.makeText(adapter.activity, "Playing offline", Toast.LENGTH_SHORT).show();

            String tag = ((BaniLabel) adapter.banis.get(position)).Tag;
            File audioDir = new File(CommonUtils.getStoragePath(), "SikhWorldAudio");
            String audioPath = new File(new File(audioDir, "Banis"), tag + ".sw").getAbsolutePath();
            try {
                // The task gets the activity, the bani tag and "Gurbani Path", and runs on the
                // local file path. Any exception while creating or starting it becomes a short
                // failure toast.
                AudioDownloadTask task = new AudioDownloadTask(adapter.activity, ((BaniLabel) adapter.banis.get(position)).Tag, "Gurbani Path");
                task.execute(new String[]{audioPath});
            } catch (Exception e) {
                Toast.makeText(adapter.activity, "Failed to complete task. Please try again later", Toast.LENGTH_SHORT).show();
            }

        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
            builder.setTitle(((BaniLabel) adapter.banis.get(position)).Tag);
            // The positive button passes mode 1 and the negative button mode 0.
            // DownloadOptionClickListener treats 0 as download and any other mode as streaming.
            builder.setMessage("Select an option:")
                    .setCancelable(true)
                    .setPositiveButton("Play online", new DownloadOptionClickListener(this, 1))
                    .setNegativeButton("Download & Play offline", new DownloadOptionClickListener(this, 0));
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
