/*
 * Builds an encrypted, Base64 text token that describes the running app, and gives access to the
 * app's private preference file and to a shared helper object. The token path reads package info,
 * and below API 33 also application info, from the global context in MyApplication. It joins the
 * app label or package name, a UTC time, a RandomText value and the version code, then encrypts
 * that string with AES in CBC mode. The key is the SHA-256 digest of a phrase built from three
 * Base64 literals, and the IV comes from DataUtils.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import com.google.android.gms.common.wrappers.Wrappers;
import com.telretix.sikhworld.DataUtils;
import com.telretix.sikhworld.MyApplication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import jantri.RandomText;

public class AppHelper {

    public final int variant;
    /**
     * Filled lazily by getInstance and stays null until the first call.
     */
    public static AppHelper instance;
    public static AppHelper primary;
    public static AppHelper secondary;

    public AppHelper(int variant) {
        this.variant = variant;
    }

    /**
     * The name is the package name plus "_preferences", the same file Android's default shared
     * preferences use, so both read the same private storage.
     */
    public static SharedPreferences getAppPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
    }

    /**
     * Only delegates to getAppPreferences.
     */
    public static SharedPreferences getPreferences(Context context) {
        return getAppPreferences(context);
    }

    public static AppHelper getInstance() {
        // The first call creates the object with variant 9, and later calls return that same
        // object unless the public field is reassigned.
        if (instance == null) instance = new AppHelper(9);
        return instance;
    }

    /**
     * Returns null if any digest or cipher step throws, so callers must handle a null token.
     */
    public static String createEncryptedToken() {
        String packageName = MyApplication.appContext.getPackageName();
        PackageInfo packageInfo;
        ApplicationInfo applicationInfo;
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                packageInfo = Wrappers.packageManager(MyApplication.appContext).getPackageInfo(packageName, 128);
                // On API 33 and above no application info is read, so the label below falls back
                // to the package name.
                applicationInfo = null;
            } else {
                //noinspection deprecation
                packageInfo = MyApplication.appContext.getPackageManager().getPackageInfo(packageName,
                        0);
                // The application info is only looked up on this path
                try {
                    applicationInfo =
                            MyApplication.appContext.getPackageManager().getApplicationInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    // A missing application entry only drops the label, and the version code from
                    // packageInfo is kept.
                    applicationInfo = null;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            applicationInfo = null;
        }
        // Empty when the lookup failed, so the token still has four fields with an empty last one.
        String versionCode = packageInfo != null ? packageInfo.versionCode + "" : "";
        String packageLabel =
                applicationInfo != null ? MyApplication.appContext.getPackageManager().getApplicationLabel(applicationInfo).toString() : packageName;
        // Get the current date and time
        Date currentDate = new Date();

        // Format the date and time in the desired format
        DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd hh:mm:ss");
        // UTC keeps the time independent of the device's time zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String formattedDateTime = dateFormat.format(currentDate);
        Random random = new Random();
        // nextInt(61) yields 0 to 60, so the first argument ranges from 20 to 80; for example, a
        // draw of 15 passes 35.
        String token = RandomText.generate(20 + random.nextInt(61),
                "TOKEN");
        // Field order is label, time, random value and version code, separated by semicolons, for
        // example "com.example;<time>;<random>;42".
        String originalString = packageLabel + ";" + formattedDateTime + ";" + token + ";" + versionCode;
        // Decode the words that form the key
        String word1 = new String(Base64.decode("REhBTiBESUFOIFJBTA==", 0));
        String word2 = new String(Base64.decode("REFTIEdVUiBCSU5B", 0));
        // Combine the words to form the encryption key
        String combinedWord = word1 + " " + word2 + " "
                + new String(Base64.decode("Qk9MRVlBIFNBQkggS0lDSCBKQU5EQQ==", 0));

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // SHA-256 always yields 32 bytes, so the key is a 256-bit AES key whatever the phrase
            // length.
            byte[] key = digest.digest(combinedWord.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            // The IV is read from DataUtils, so decoding a token needs that same value together
            // with this key.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(DataUtils.IV);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            Cipher decipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            decipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);

            byte[] encryptedData =
                    cipher.doFinal(originalString.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP produces a single line without newline characters.
            return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
