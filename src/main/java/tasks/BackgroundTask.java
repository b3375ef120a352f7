package tasks;

import android.content.Intent;

import com.telretix.sikhworld.ActivityRecordedList;
import com.telretix.sikhworld.ItemClickDispatcher;
import com.telretix.sikhworld.SettingEntry;
import com.telretix.sikhworld.mediacenter.AesCipherFactory;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Background work started by BaniListFragment (kind 1) for the Gurmukhi and Hindi lists; kind 10
 * decrypts a .sw recording and plays it (ActivityRecordedList), kind 11 opens a Gurbani TV channel
 * in the video plugin (GridViewActivity).
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object owner;

    public String name;
    public String path;
    public SettingEntry setting;
    public Intent intent;

    public BackgroundTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public BackgroundTask(int kind, Object owner, String name, String path) {
        this(kind, owner);
        this.name = name;
        this.path = path;
    }

    public BackgroundTask(Object owner, SettingEntry setting, Intent intent, int kind) {
        this(kind, owner);
        this.setting = setting;
        this.intent = intent;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10: {
                ActivityRecordedList host = (ActivityRecordedList) ((ItemClickDispatcher) owner).activity;
                String target = ActivityRecordedList.getRecordedFilePath(host, true);
                boolean done = false;
                try {
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AesCipherFactory.keyBytes, "AES"), new IvParameterSpec(AesCipherFactory.keyBytes));
                    try (InputStream in = new CipherInputStream(new FileInputStream(path), cipher);
                         OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                    }
                    done = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean play = done;
                host.runOnUiThread(() -> {
                    if (host.progressDialog != null) host.progressDialog.dismiss();
                    if (play) ActivityRecordedList.playRecording(host, name, target, true);
                });
                break;
            }
            case 11: {
                ItemClickDispatcher dispatcher = (ItemClickDispatcher) owner;
                intent.putExtra("url", setting.description);
                dispatcher.activity.runOnUiThread(() -> dispatcher.activity.startActivity(intent));
                break;
            }
            default:
                break;
        }
    }
}
