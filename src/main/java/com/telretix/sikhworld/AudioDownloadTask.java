/*
 * Downloads an audio file, stores it AES-encrypted on shared storage, then decrypts it into a
 * cache file and opens the media player on it. The mode field picks the behaviour in every
 * AsyncTask callback. Mode 0 (no-arg constructor) streams the URL in params[0] through a
 * CipherOutputStream into SikhWorldAudio/Banis/<title>.sw and shows a percentage dialog. On
 * success it starts a new mode-1 task with that path. Mode 1 reads the file through a decrypting
 * CipherInputStream into a fixed cache file and, when it returns a non-null result, launches
 * MediaPlayerActivityNew. Mode 0 reads activity and title from the public fields, which the no-arg
 * constructor leaves unset.
 */
package com.telretix.sikhworld;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.mediacenter.AesCipherFactory;
import com.telretix.sikhworld.mediacenter.MediaPlayerActivityNew;
import com.telretix.sikhworld.model.AudioTemplate;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AudioDownloadTask extends AsyncTask {
    /**
     * 0 means download and encrypt, 1 means decrypt and play. It is fixed at construction, so one
     * instance runs only one kind of job.
     */
    public final int mode;

    public ProgressDialog progressDialog;
    public FragmentActivity activity;
    /**
     * In mode 0, doInBackground overwrites this with the encrypted file's path, which
     * onPostExecute then checks. In mode 1 it becomes the player's ParentTitle.
     */
    public String label;
    public String title;

    public AudioDownloadTask(FragmentActivity activity, String title, String label) {
        this.activity = activity;
        this.title = title;
        this.label = label;
        this.mode = 1;
    }

    public AudioDownloadTask() {
        this.mode = 0;
    }

    /**
     * Builds the encrypted target path under the storage root, creating both folders when missing.
     * Every call also deletes any existing file at that path, so each call after writing throws
     * the written file away.
     */
    public String targetFilePath() {
        File file = new File(CommonUtils.getStoragePath(), "SikhWorldAudio");
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(file, "Banis");
        if (!file2.exists()) {
            file2.mkdirs();
        }
        File file3 = new File(file2, this.title + ".sw");
        if (file3.exists()) {
            file3.delete();
        }
        return file3.getAbsolutePath();
    }

    /**
     * One fixed-name cache file holds the decrypted audio, so each playback overwrites the last
     * one. deleteExisting is true before writing and false when only the path is needed for the
     * player. activity must be set, since getExternalCacheDir is called on it.
     */
    public String cachedFilePath(boolean deleteExisting) {
        String cacheDir = activity.getExternalCacheDir().getPath();
        File file = new File(cacheDir, "POI224.mp3");
        if (deleteExisting && file.exists()) {
            file.delete();
        }
        return file.getAbsolutePath();
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0: {
                String[] urls = (String[]) params;
                int failed;
                Cipher createCipher;
                try {
                    // If creating the cipher fails, createCipher is left null and the error is
                    // only printed.
                    createCipher = AesCipherFactory.createCipher();
                } catch (Exception cipherError) {
                    cipherError.printStackTrace();
                    createCipher = null;
                }
                InputStream bufferedInputStream = null;
                OutputStream fileOutputStream = null;
                try {
                    String address = urls[0];
                    URL url = new URL(address);
                    URLConnection openConnection = url.openConnection();
                    openConnection.connect();
                    // getContentLength gives -1 when the server sends no length, and the
                    // percentage below divides by this value.
                    int contentLength = openConnection.getContentLength();
                    // The path is kept in label so onPostExecute can check whether the file
                    // survived. This call also removes a file left by an earlier download of the
                    // same title.
                    this.label = targetFilePath();
                    InputStream openStream = url.openStream();
                    bufferedInputStream = new BufferedInputStream(openStream, 8192);
                    // The path is fetched again for the stream, which deletes the file once more
                    // just before opening it empty.
                    fileOutputStream = new FileOutputStream(targetFilePath());
                    CipherOutputStream cipherOutputStream = new CipherOutputStream(fileOutputStream, createCipher);
                    byte[] buffer = new byte[1024];
                    long total = 0L;
                    // End of stream sets failed = 0. A cancel seen between reads sets failed = 1,
                    // so the partial file is removed below.
                    while (true) {
                        int read = bufferedInputStream.read(buffer);
                        if (read == -1) {
                            failed = 0;
                            break;
                        }
                        if (isCancelled()) {
                            failed = 1;
                            break;
                        }
                        total += read;
                        // The percentage is sent as a string and parsed back in onProgressUpdate.
                        // For example, 2048 of 8192 bytes gives 100*2048/8192 = 25. A content
                        // length of 0 makes the division throw, which ends in the failure branch.
                        publishProgress(new String[]{"" + (int) (100L * total / contentLength)});
                        cipherOutputStream.write(buffer, 0, read);
                    }
                    try {
                        // Closing the cipher stream writes the final padded block. The file stream
                        // is closed again afterwards, and errors here are ignored.
                        cipherOutputStream.flush();
                        cipherOutputStream.close();
                    } catch (Exception closeError) {
                    }
                    try {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                    try {
                        bufferedInputStream.close();
                    } catch (Exception closeError) {
                    }
                } catch (Exception e) {
                    // Any error while connecting, reading or writing counts as a failure. Each
                    // stream is closed in its own try, so an error closing one still lets the
                    // other close.
                    failed = 1;
                    try {
                        if (bufferedInputStream != null) {
                            bufferedInputStream.close();
                        }
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                if (failed != 0) {
                    // targetFilePath deletes the file itself before returning the path, so the
                    // partial download is gone before the exists check.
                    File targetFile = new File(targetFilePath());
                    if (targetFile.exists()) {
                        targetFile.delete();
                    }
                }
                // The result is always null. Mode-0 onPostExecute relies on label and the file
                // instead.
                return null;
            }
            default: {
                String[] paths = (String[]) params;
                Object result = null;
                // Without mounted storage nothing is decrypted and result stays null, which
                // onPostExecute reports as terminated. The toast goes through runOnUiThread
                // because this code runs on the background thread.
                if (!CommonUtils.isExternalStorageMounted()) {
                    activity.runOnUiThread(() -> Toast.makeText(activity, "SD card is not ready", Toast.LENGTH_LONG).show());
                } else {
                    String sourcePath = paths[0];
                    Cipher cipher;
                    try {
                        // Decrypts with the shared key bytes, which serve as both key and IV. If
                        // setup throws, the encrypted source file is deleted.
                        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                        byte[] keyBytes = AesCipherFactory.keyBytes;
                        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
                    } catch (Exception cipherError) {
                        cipherError.printStackTrace();
                        File file = new File(sourcePath);
                        if (file.exists()) {
                            file.delete();
                        }
                        cipher = null;
                    }
                    FileInputStream fileInputStream = null;
                    FileOutputStream fileOutputStream = null;
                    CipherInputStream cipherInputStream = null;
                    try {
                        try {
                            fileInputStream = new FileInputStream(sourcePath);
                        } catch (FileNotFoundException notFound) {
                            notFound.printStackTrace();
                            fileInputStream = null;
                        }
                        cipherInputStream = new CipherInputStream(fileInputStream, cipher);
                        try {
                            fileOutputStream = new FileOutputStream(cachedFilePath(true));
                        } catch (FileNotFoundException notFound) {
                            notFound.printStackTrace();
                            fileOutputStream = null;
                        }
                        byte[] buffer = new byte[1024];
                        // The first block is copied straight from the file, the rest through the cipher stream
                        int read = cipherInputStream.read(buffer);
                        while (read != -1) {
                            fileOutputStream.write(buffer, 0, read);
                            read = cipherInputStream.read(buffer);
                        }
                        // A non-null result is the success signal onPostExecute uses to open the
                        // player.
                        result = "";
                    } catch (Exception e) {
                        // A failed decrypt removes the encrypted source, so the title must be
                        // downloaded again.
                        File sourceFile = new File(sourcePath);
                        if (sourceFile.exists()) {
                            sourceFile.delete();
                        }
                        e.printStackTrace();
                    } finally {
                        try {
                            ProgressDialog progressDialog = this.progressDialog;
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            // The output is flushed and closed before the inputs. Each null check
                            // covers a stream that never opened.
                            if (fileOutputStream != null) {
                                fileOutputStream.flush();
                                fileOutputStream.close();
                            }
                            if (cipherInputStream != null) {
                                cipherInputStream.close();
                            }
                            if (fileInputStream != null) {
                                fileInputStream.close();
                            }
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }
                }
                return result;
            }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        int currentMode = AudioDownloadTask.this.mode;
        switch (currentMode) {
            case 0:
                String str = (String) obj;
                try {
                    ProgressDialog progressDialog = this.progressDialog;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                }
                // label is the target path set in doInBackground. The file exists only if the
                // download finished, because the failure and cancel paths delete it.
                if (this.label != null) {
                    File file = new File(this.label);
                    FragmentActivity hostActivity = this.activity;
                    if (file.exists()) {
                        try {
                            // Chains a mode-1 task on the same activity and title, passing the
                            // encrypted file path. Its label "Gurbani path" becomes the player's
                            // ParentTitle.
                            new AudioDownloadTask(hostActivity, this.title, "Gurbani path").execute(new String[]{this.label});
                            return;
                        } catch (Exception ignored) {
                            Toast.makeText(hostActivity, "Failed to complete task. Please try again later", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // A missing file means a failed or cancelled download: the user gets a toast
                    // and a 500 ms vibration.
                    Toast.makeText(hostActivity, "Download interrupted", Toast.LENGTH_SHORT).show();
                    ((Vibrator) hostActivity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500L);
                    return;
                }
                return;
            default:
                String str2 = (String) obj;
                try {
                    ProgressDialog progressDialog2 = this.progressDialog;
                    if (progressDialog2 != null) {
                        progressDialog2.dismiss();
                    }
                } catch (Exception ignored) {
                }
                FragmentActivity context = this.activity;
                // A null result comes from unmounted storage or a decryption error. Otherwise the
                // cache path written in doInBackground is read back here without deleting it.
                if (str2 != null) {
                    String cachedFilePath = cachedFilePath(false);
                    Intent intent = new Intent(context, MediaPlayerActivityNew.class);
                    AudioTemplate audioTemplate = new AudioTemplate();
                    audioTemplate.ParentTitle = this.label;
                    audioTemplate.Title = this.title;
                    audioTemplate.url = cachedFilePath;
                    intent.putExtra("audioobject", audioTemplate);
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.animation_slide_in_up, R.anim.animation_slide_out_up);
                    return;
                }
                Toast.makeText(context, "Download terminated", Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        int currentMode = AudioDownloadTask.this.mode;
        switch (currentMode) {
            case 0:
                super.onPreExecute();
                // Mode 0 shows a determinate 0–100 horizontal bar that neither back nor an outside
                // touch can close. The only button offered is the negative Cancel button.
                String label = this.title + " audio";
                ProgressDialog dialog = new ProgressDialog(this.activity);
                this.progressDialog = dialog;
                dialog.setTitle(label);
                this.progressDialog.setMessage("Downloading file, please wait...");
                this.progressDialog.setIndeterminate(false);
                this.progressDialog.setCancelable(false);
                this.progressDialog.setCanceledOnTouchOutside(false);
                this.progressDialog.setMax(100);
                this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                this.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogClickListener(0, this));
                this.progressDialog.show();
                return;

            default:
                super.onPreExecute();
                // Mode 1 shows a plain loading dialog that the user may dismiss with back.
                this.progressDialog = new ProgressDialog(this.activity);
                this.progressDialog.setMessage("Loading...");
                this.progressDialog.setIndeterminate(false);
                this.progressDialog.setCancelable(true);
                this.progressDialog.show();
                break;
        }
    }

    @Override
    public void onProgressUpdate(Object[] objectArr) {
        if (this.mode == 0) {
            // Only mode 0 updates the bar. The value is the percentage string built in
            // doInBackground.
            this.progressDialog.setProgress(Integer.parseInt(((String[]) objectArr)[0]));
            return;
        }
        super.onProgressUpdate(objectArr);
    }
}
