/*
 * Gathers static helpers for decrypting base64 text, fetching JSON over HTTP and checking
 * connectivity. Each fetch reads the whole response line by line and stores the last stream, text
 * and parsed object in shared static fields, which the next call overwrites. The fetch methods
 * return null on network failure or unparseable data, and decryptString returns an empty string.
 * decryptString rebuilds its key and cipher on every call and is synchronized because those cipher
 * objects are shared statics.
 */
package com.telretix.sikhworld;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.repository.AvGunNaaVecchaaroKoi;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Centralized helper for HTTP fetching, decryption, and connectivity checks.
 */
public abstract class DataUtils {

    /**
     * The last response stream and text from fetchArray are kept here and replaced by each call.
     */
    public static InputStream responseStream;
    public static String responseText = "";

    /**
     * These are shared by fetchDefaultArray and fetchObject, so results from one are overwritten
     * by the next call of either.
     */
    public static String rawJson = "";
    public static InputStream connectionStream;
    public static JSONObject jsonObject;

    // Key used for AES decryption
    public static final byte[] SharedKey = {0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0};

    // Initialization vector
    public static final byte[] IV = {0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * These are rebuilt inside decryptString on every call; the synchronized method keeps two
     * threads from initialising and using the same cipher at once.
     */
    public static SecretKeySpec skeySpec;
    public static IvParameterSpec ivspec;
    public static Cipher cipher;

    /**
     * The key text is joined from four decoded parts, and its MD5 digest gives 16 bytes used as an
     * AES-128 key. The input is base64-decoded and decrypted in CBC mode with PKCS7 padding. Null
     * input, or any decryption or setup failure, yields "".
     */
    public static synchronized String decryptString(String str) {
        String encryptedKey = CommonUtils.decodeBase64Gzip(CommonUtils.decodeBase64Gzip("H4sIAAAAAAAEAPMwKfZ0hABXxwC/8pT0KiNLD5dKl4Ak45SyoCrLAH/HZCcDS0f/soy8yuJIkEIA9CS3TDQAAAA="))
                + CommonUtils.decodeBase64Gzip(CommonUtils.decodeBase64Gzip("H4sIAAAAAAAEAPMwKfZ0hABXxwC/8pT0CqPkiMAAyzRPR9+KchcPH8NkD0/flPRyb+fAEmPLADcDyzyXcguPSF9LR6BMQYlrLkgzAF42yvxIAAAA"))
                + CommonUtils.decodeBase64Gzip("H4sIAAAAAAAEAPML9XIMcQwK9fVx9HYMcg0L8vQL9fdwAlIe3kEAP7Cxtx0AAAA=")
                + CommonUtils.decodeBase64Gzip(
                        CommonUtils.decodeBase64Gzip(
                                CommonUtils.decodeBase64Gzip(
                                        new AvGunNaaVecchaaroKoi().avgunnaavecchaarokoi())));

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] key = digest.digest(encryptedKey.getBytes("UTF-8"));
            skeySpec = new SecretKeySpec(key, "AES");
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            ivspec = new IvParameterSpec(IV);

        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String s = "";
        try {
            if (str != null) {
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivspec);
                byte[] encrypted1 = Base64.decode(str.getBytes("UTF-8"),
                        Base64.DEFAULT);
                byte[] original = cipher.doFinal(encrypted1);
                // The decrypted bytes are turned into text with the platform default charset.
                s = new String(original);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }

        return s;
    }


    /**
     * Asks for the live quote line of the live kirtan screen once its receiver (LiveKirtanReceiver
     * kind 1, registered in onResume) is listening.
     */
    public static void loadQuote(Context activity) {
        // Posting through a main-looper handler sends the broadcast on the main thread whichever
        // thread calls this; the broadcast carries action "intent_poha" and an empty message
        // extra.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> androidx.localbroadcastmanager.content.LocalBroadcastManager
                .getInstance(activity).sendBroadcast(new android.content.Intent("intent_poha").putExtra("message", "")));
    }

    /**
     * Fetches the channel list from the configured API base URL, and returns null on a connection
     * error, an empty body or unparseable JSON.
     */
    public static JSONArray fetchDefaultArray(){

        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(ApiClient.apiConfig.getUrl() + "/GetGurbaniTVChannels");
            urlConnection = (HttpURLConnection) url
                    .openConnection();
            connectionStream = urlConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    connectionStream));

            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                // A line that is exactly a quoted "{}" is dropped, so a body made only of such
                // lines counts as empty and returns null.
                if (!line.equals("\"{}\""))
                    sb.append(line + "\n");
            }

            connectionStream.close();
            if (sb.length() == 0) {
                return null;
            }
            rawJson = sb.toString();

        } catch (Exception e) {
            return null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        try {

            // Wrapping the body under a "json" key accepts either a bare array or a JSON string
            // that holds array text, because getString yields the text in both cases and JSONArray
            // then parses it.
            rawJson = "{\"json\": " + rawJson + "}";
            jsonObject = new JSONObject(rawJson);
            return new JSONArray(jsonObject.getString("json"));

        } catch (JSONException e) {
            return null;
        }
    }


    /**
     * Fetches any URL as UTF-8, keeps a JSON array found inside a fixed-width wrapper, and returns
     * null when reading or parsing fails.
     */
    public static JSONArray fetchArray(String url1) {

        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(url1);
            urlConnection = (HttpURLConnection) url
                    .openConnection();
            responseStream = urlConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    responseStream, "UTF8"));

            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                if (!line.equals("\"{}\""))
                    sb.append(line + "\n");
            }

            responseStream.close();
            if (sb.length() == 0) {
                return null;
            }
            responseText = sb.toString();

        } catch (Exception e) {
            return null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        try {
            // The first 10 and last 2 characters are removed; one of the last two is the newline
            // appended after the final line. A body under 12 characters throws
            // IndexOutOfBoundsException, which returns null.
            responseText = responseText.substring(10,
                    responseText.length() - 2);
            return new JSONArray(responseText);

        } catch (JSONException | IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Unlike the array fetchers, no lines are filtered here, and the whole body is parsed as one
     * JSON object.
     */
    public static JSONObject fetchObject(String url1) {

        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(url1);
            urlConnection = (HttpURLConnection) url
                    .openConnection();
            connectionStream = urlConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    connectionStream));

            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }

            connectionStream.close();
            rawJson = sb.toString();

        } catch (Exception e) {
            return null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        try {
            jsonObject = new JSONObject(rawJson);

        } catch (JSONException e) {
        }

        return jsonObject;
    }

    /**
     * Returns true as soon as any network reports CONNECTED, and false when the service or the
     * network list is unavailable.
     */
    public static boolean isNetworkConnected(Context context) {

        boolean connected = false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        connected = true;
                        break;
                    }
                }
            }
        }

        return connected;

    }

}
