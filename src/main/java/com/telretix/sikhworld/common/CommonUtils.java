/*
 * Static helpers used by the ad and API classes. They decode Base64 gzip text, choose a storage
 * root by Android version, and supply the encrypted endpoint text that ApiClient decrypts. They
 * also check connectivity in several ways, show a simple OK dialog, test external storage state
 * and format durations. The only inputs are preferences, system services and arguments.
 */
package com.telretix.sikhworld.common;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import com.telretix.sikhworld.MyApplication;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public abstract class CommonUtils {
    public static final String[] tabNames = {"Titles", "Favourites", "Recents"};
    public static final String[] languageNames = {"Gurmukhi", "Hindi", "English"};

    /**
     * Null or empty input is returned unchanged. Any decode or decompression error yields an empty
     * string.
     */
    public static String decodeBase64Gzip(String encodedString) {
        if(encodedString == null || encodedString.length() == 0){
            return encodedString;
        }

        try {
            byte[] decoded = Base64.decode(encodedString, Base64.DEFAULT);

            try (GZIPInputStream gzipIn = new GZIPInputStream(new ByteArrayInputStream(decoded));
                 BufferedReader bf = new BufferedReader(new InputStreamReader(gzipIn, "UTF-8"))) {

                String line = "";
                String b54 = "";
                while ((line = bf.readLine()) != null) {
                    // readLine strips line terminators, so multi-line content comes back joined
                    // with no newlines.
                    b54 += line;
                }

                return b54;
            }
        } catch (Exception ignore) {
            // Ignore
        }

        return "";
    }

    public static String getStoragePath() {
        String rootPath;

        // On Android 10 (Q) and higher use the app's first external files directory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Index 0 is the primary external storage. An empty array yields an empty path.
            File[] externalFilesDirs = MyApplication.appContext.getExternalFilesDirs(null);
            if (externalFilesDirs.length > 0) {
                rootPath = externalFilesDirs[0].getPath();
            } else {
                rootPath = "";
            }
        } else {
            rootPath = android.os.Environment.getExternalStorageDirectory().getPath();
        }

        return rootPath;
    }

    /**
     * Returns the stored PathToHeaven preference, Base64-decoded, unless initialPurpose is true or
     * that value is blank; in those cases the built-in string is returned.
     */
    public static String getPathToHeaven(Context context, boolean initialPurpose){
        String sp = null;
        if (!initialPurpose) {
            sp = context.getSharedPreferences("PathToHeaven", Context.MODE_PRIVATE).getString("PathToHeaven", "");
            if (sp != null && !sp.trim().isEmpty()) {
                try {
                    byte[] data = Base64.decode(sp, Base64.DEFAULT);
                    // If Base64 decoding throws, sp keeps the raw stored text.
                    sp = new String(data);
                } catch (Exception ignore) {
                    // Ignore
                }
            }
        }

        if(sp == null || sp.trim().isEmpty()) {
            sp = "4nylORI3i+VfTv99bVslMQpRFmSvnpF+nPZtEaTkiEz9xA9Tiz6HChDLL67bj3He";
        }

        Log.i("com.example.sikhworld", "PATH"+sp);

        return sp;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * Unlike isConnected, this checks every network rather than only the active one.
     */
    public static boolean isNetworkConnected(Context context) {
        return isAnyNetworkConnected(context);
    }

    public static void displayDialog(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * True for connected Wi-Fi, or for mobile data on the listed subtypes. Unlisted mobile
     * subtypes, such as GPRS and EDGE, and any other transport type return false.
     */
    public static boolean isWifiOrMobileConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            switch(netInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return true;

                case ConnectivityManager.TYPE_MOBILE:
                    switch(netInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            return true;
                        default:
                            break;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Check network connection availability
     *
     * @param context the context
     * @return boolean
     */
    public static boolean isAnyNetworkConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity != null) {
            // Returns true as soon as any listed network is in CONNECTED state.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();

            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }

        return false;
    }

    /**
     * Example: 3725000 ms is 1 hour, 2 minutes and 5 seconds, formatted as 1:2:05. Minutes are not
     * zero-padded and hours appear only when above zero, so 65000 ms gives 1:05.
     */
    public static String formatDuration(long milliseconds) {
        int hours = (int) (milliseconds / 3600000L);
        int minutes = (int) (milliseconds % 3600000L) / 60000;
        int seconds = (int) (((milliseconds % 3600000L) % 60000L) / 1000L);

        String formattedDuration = "";

        if (hours > 0) {
            formattedDuration = hours + ":";
        }
        formattedDuration += minutes + ":";
        if (seconds < 10) {
            formattedDuration += "0" + seconds;
        }
        else {
            formattedDuration += seconds;
        }

        return formattedDuration;
    }
}
