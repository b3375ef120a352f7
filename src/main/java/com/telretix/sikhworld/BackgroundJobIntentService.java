/*
 * Runs background jobs, chosen by the "ServiceType" extra on the Intent, which startJob queues on
 * the JobIntentService worker thread. Type 1 refreshes cached server data into SQLite and shared
 * preferences: vyakhya labels, ad settings, an encoded endpoint string, jantri and live kirtan
 * links. Type 2 downloads SGGS pages in batches into a local table and reports progress through
 * local broadcasts that a listener receives; -1 means failure. Type 3 only drops a stale GCM
 * registration. The calls to the ISikhWorld interface are blocking Retrofit calls, so each one
 * runs in order on the worker thread.
 */
package com.telretix.sikhworld;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.AppHelper;

import com.google.gson.Gson;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.common.PlusOneButtonProvider;
import com.telretix.sikhworld.model.AdResponse;
import com.telretix.sikhworld.model.AdSwitchTemplate;
import com.telretix.sikhworld.model.BaniVyakhyaClass;
import com.telretix.sikhworld.model.ClassLiveKirtan;
import com.telretix.sikhworld.model.GCMClient;
import com.telretix.sikhworld.model.JantriMonth;
import com.telretix.sikhworld.model.clsSGGSPage;
import com.telretix.sikhworld.sqlite.SqlLiteAssestDatabase;
import com.telretix.sikhworld.sqlite.SqliteHelper;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit.RestAdapter;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public class BackgroundJobIntentService extends JobIntentService {
    public int serviceType = 1; // 1 - refresh data, 2 - SGGS offline e-copy, 3 - GCM

    /**
     * Built per job: from the shared ApiClient adapter for types 1 and 3, or from a separate
     * adapter for type 2; it is replaced on each use.
     */
    public ISikhWorld apiService = null;

    public static void startJob(AppCompatActivity activity, Intent passedIntent){
        // This method can be called from any activity to start the background service
        ComponentName componentName = new ComponentName(activity,BackgroundJobIntentService.class);
        // enqueueWork expects the same job id for every call that targets this service class, so
        // the value stays fixed.
        int jobId = 2;
        JobIntentService.enqueueWork(activity,componentName, jobId,passedIntent);
    }


    @Override
    public final void onHandleWork(Intent showIntent)
    {
        // A missing extra falls back to 1, so an Intent with no extras runs the full data refresh.
        serviceType = showIntent.getIntExtra("ServiceType",1);

        Log.i("com.telretix.sikhworld","service type is " + serviceType);

        // With no network, only the SGGS download (type 2) reports -1, so its waiting listener
        // stops; the other job types return silently.
        if (!CommonUtils.isNetworkAvailable(this.getApplicationContext())) {
            if (serviceType == 2) {
                broadcastProgress(-1);
            }
            return;
        }

        // Label sent as a path segment to GetLiveKirtanLinks: "WIFI" for an active Wi-Fi network,
        // "3G" when CommonUtils reports a connection, "2G" for an active mobile network, and "NA"
        // otherwise.
        String connectivitytype = "NA";

        try {
            ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWifi = connManager.getActiveNetworkInfo();
            boolean isWifi = mWifi != null && mWifi.isConnected() && (mWifi.getType() == ConnectivityManager.TYPE_WIFI);

            if (isWifi) {
                connectivitytype = "WIFI";
            } else {
                if (CommonUtils.isWifiOrMobileConnected(getApplicationContext())) {
                    connectivitytype = "3G";
                } else {
                    NetworkInfo mobileData = ((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    boolean isMobile = mobileData != null && mobileData.isConnected() && (mobileData.getType() == ConnectivityManager.TYPE_MOBILE);

                    if (isMobile)
                        connectivitytype = "2G";
                }
            }

            Log.i("com.telretix.sikhworld", "Background service started");

            if (serviceType == 1) {
                clearStaleGcmRegistration(); // this is for updates

                // create or upgrade database
                try {
                    // Failures here are swallowed so the rest of the refresh still runs.
                    SqlLiteAssestDatabase databaseHelper = new SqlLiteAssestDatabase(this.getApplicationContext());
                    SQLiteDatabase db = databaseHelper.getWritableDatabase();
                    if (db.isOpen()) db.close();
                    databaseHelper.close();
                } catch (Exception ex2) {
                }

                // GET SQLITE HELPER
                ApiClient.getInstance(this.getApplicationContext(),false);
                // ApiClient.getInstance must run first, because this line reads the static
                // restAdapter that it sets up.
                apiService = ApiClient.restAdapter.create(ISikhWorld.class);
                List<BaniVyakhyaClass> messages = new ArrayList<>();
                SqliteHelper dbhelper = new SqliteHelper(this.getApplicationContext());

                try {
                    Integer vyakhyaUpdateNumber;
                    // The local update number is sent to the server, and only a non-empty reply is
                    // written, so an empty or failed reply keeps the stored labels.
                    vyakhyaUpdateNumber = dbhelper.getVyakhyaUpdateNumber();
                    String updateNumber = vyakhyaUpdateNumber + "";
                    messages = apiService.GetVyakhyaHeader(updateNumber);

                    if (messages != null && messages.size() > 0)
                        dbhelper.addBaniVyakhyaLabels(messages);

                } catch (Exception e) {
                }

                PlusOneButtonProvider mPlusOneButtonProvider = new PlusOneButtonProvider(this.getApplicationContext());
                String jsonInString;

                try {

                    AdResponse adResponse = apiService.RequestAdDetails();
                    if (adResponse != null) {
                        // Stores the whole response as JSON and also saves its fields under
                        // separate keys; PlacementId is saved under both "FBNativeAdId" and
                        // "BannerId".
                        jsonInString = new Gson().toJson(adResponse);
                        mPlusOneButtonProvider.saveString(jsonInString, "AdDetails");
                        mPlusOneButtonProvider.saveInt(adResponse.AdTypeNumber, "AdType");
                        mPlusOneButtonProvider.saveInt(adResponse.InterstitialType, "InterstitialType");
                        mPlusOneButtonProvider.saveString(adResponse.PlacementId, "FBNativeAdId");
                        mPlusOneButtonProvider.saveString(adResponse.PlacementId, "BannerId");
                        mPlusOneButtonProvider.saveString(adResponse.InterstitialId, "InterstitialId");
                        mPlusOneButtonProvider.saveString(adResponse.FBHeaderAdId, "FBHeaderAdId");
                    }
                } catch (Exception ex) {
                    // If the request fails, both ad types fall back to 1 and the id keys keep
                    // their old values.
                    mPlusOneButtonProvider.saveInt(1, "AdType");
                    mPlusOneButtonProvider.saveInt(1, "InterstitialType");
                }

                // show/don't show ads in different pages
                try {

                    AdSwitchTemplate adSwitch = apiService.GetAdSwitch();
                    if (adSwitch != null) {
                        mPlusOneButtonProvider.saveInt(adSwitch.Hukumnama, "Hukumnama");
                        mPlusOneButtonProvider.saveInt(adSwitch.SGGS, "SGGS");
                        mPlusOneButtonProvider.saveInt(adSwitch.LiveKirtan, "LiveKirtan");
                        mPlusOneButtonProvider.saveInt(adSwitch.SundarGutka, "SundarGutka");
                    }
                } catch (Exception ex) {
                    // If the request fails, all four page switches are set to 0.
                    mPlusOneButtonProvider.saveInt(0, "Hukumnama");
                    mPlusOneButtonProvider.saveInt(0, "SGGS");
                    mPlusOneButtonProvider.saveInt(0, "LiveKirtan");
                    mPlusOneButtonProvider.saveInt(0, "SundarGutka");
                }

                // Path To heaven
                try {

                    // The reply is stored Base64 encoded under "PathToHeaven". A blank or null
                    // reply removes the key, and the type 2 job later reads it through
                    // CommonUtils.getPathToHeaven.
                    String blessing = apiService.ShowMeThePathMyLord();
                    SharedPreferences prefs = getApplicationContext().getSharedPreferences("PathToHeaven", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();

                    if (blessing != null && !blessing.trim().isEmpty()) {
                        Log.i("com.telretix.sikhworld", "PATH adding key");
                        String encoded = Base64.encodeToString(blessing.getBytes(), Base64.DEFAULT);
                        editor.putString("PathToHeaven", encoded);
                    } else {
                        Log.i("com.telretix.sikhworld", "PATH removing key");
                        editor.remove("PathToHeaven");
                    }

                    editor.commit();
                } catch (Exception ex) {
                    Log.i("com.telretix.sikhworld", "Path Background exception " + ex.getMessage());
                }

                // Ad Block Days (the server value only has to be a valid number; -1 is stored)
                try {
                    // If the reply does not parse as an integer, the exception skips the write and
                    // the stored value stays as it was.
                    Integer.parseInt(apiService.GetAdMobBlockDays());
                    SharedPreferences appPreferences = AppHelper.getAppPreferences(this);
                    SharedPreferences.Editor editor = appPreferences.edit();
                    editor.putInt("AdMobBlockDays", -1);
                    editor.commit();
                } catch (Exception ex) {

                }


                try {
                    Integer Lastjantri;
                    Lastjantri = dbhelper.getJantriUpdateNumber();
                    String updateNumber;

                    // A stored number of 0 means no jantri yet. The months from ListItemHandler(3)
                    // are seeded as version 1, so the server check below compares against 1.
                    if (Lastjantri == 0) {
                        ListItemHandler JantriGeneratorObj = new ListItemHandler(3);

                        Lastjantri = 1;
                        jsonInString = new Gson().toJson(JantriGeneratorObj.loadJantriMonths());
                        dbhelper.addJantri(jsonInString, Lastjantri);
                    }

                    updateNumber = apiService.GetJantriUpdateNumber();

                    // The full list is downloaded only when the server number is higher. For
                    // example, local 1 and server "3" fetch the list and store it as version 3,
                    // while server "1" does nothing. A non-numeric reply throws and is swallowed.
                    if ((Integer.parseInt(updateNumber) > Lastjantri)) {
                        List<JantriMonth> jantriList = apiService.GetJantri();
                        if (jantriList != null && jantriList.size() > 0) {
                            jsonInString = new Gson().toJson(jantriList);
                            dbhelper.addJantri(jsonInString, Integer.parseInt(updateNumber));
                        }
                    }

                } catch (Exception e) {
                }

                // This call is outside any inner try, so a failure here goes to the outer catch,
                // which broadcasts -1 even though this is the refresh job.
                List<ClassLiveKirtan> liveKirtanLinksCollection = apiService.GetLiveKirtanLinks(android.os.Build.MANUFACTURER, connectivitytype);
                jsonInString = new Gson().toJson(liveKirtanLinksCollection);
                dbhelper.addLiveKirtanLinks(jsonInString);

            }
            else
            if (serviceType == 3) {
                clearStaleGcmRegistration();
                return;
            }
            else
            if (serviceType == 2) {

                // Both flags are instance fields, so they are reset at the start of each download;
                // otherwise a cancel or outage from an earlier run would stop this one at once.
                cancelled = false;
                noNetwork = false;
                // Registered before the loop starts, so a cancel sent during any batch sets the
                // flag that the next loop check reads.
                LocalBroadcastManager.getInstance(this).registerReceiver(cancelReceiver, new IntentFilter(DOWNLOAD_CANCEL_EVENT));

                NetworkReceiver receiver = new NetworkReceiver();
                IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From API 33 on, a receiver registered at runtime has to declare whether it
                    // is exported; older versions use the two-argument form.
                    registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
                } else {
                    registerReceiver(receiver, filter);
                }

                // ok we are supposed to fetch SGGS pages
                try {

                    // This job uses its own adapter with AuthTokenInterceptor and a decrypted
                    // endpoint instead of the shared ApiClient adapter.
                    String encryptedResponse = DataUtils.decryptString(CommonUtils.getPathToHeaven(this, false));

                    // Build restAdapter
                    RestAdapter adapter = new RestAdapter.Builder()
                            .setRequestInterceptor(new AuthTokenInterceptor())
                            .setEndpoint(encryptedResponse)
                            .build();

                    // Create an instance of ISikhWorld
                    apiService = adapter.create(ISikhWorld.class);

                    // For example, if the highest stored Pageid is 200, the download resumes at
                    // page 201.
                    int lastFetchedPage = 1;
                    sggstransDao sggstransObj = (sggstransDao) MyApplication.getStore().target;
                    // The resume point is the page after the highest Pageid stored. An empty table
                    // leaves the start at page 1.
                    QueryBuilder<SggsRecord> qb = sggstransObj.queryBuilder();
                    qb.orderDesc(sggstransDao$Properties.Pageid);
                    qb.limit(1);
                    List<SggsRecord> elements = qb.list();

                    if (elements.size() > 0) {
                        lastFetchedPage = elements.get(0).pageId + 1;
                    }

                    // At most 39 batches of 50. Starting from page 1, lastFetchedPage is 1401
                    // after 28 batches and 1451 after 29, so the 30th check stops the loop and
                    // reports 1430.
                    for (int i = 1; i < 40; i++) {
                        if (lastFetchedPage >= 1430 || cancelled || noNetwork) {
                            // very important if no network (network receiver already sent -1 - error code)
                            broadcastProgress(noNetwork ? -1 : (lastFetchedPage > 1430 ? 1430 : lastFetchedPage));
                            break;
                        }

                        // Get data from API
                        int intPageFrom = lastFetchedPage;
                        // The next batch starts at intPageTo, so each request covers the 50-page
                        // step from intPageFrom.
                        int intPageTo = intPageFrom + 50;
                        List<clsSGGSPage> pagesArr = apiService.GetSggsTrans("" + intPageFrom, "" + intPageTo);

                        // An empty or null batch ends the loop without a further progress
                        // broadcast.
                        if (pagesArr == null || pagesArr.size() == 0) break;

                        // Each batch is one transaction: endTransaction rolls back unless
                        // setTransactionSuccessful ran, so a failed insert leaves none of that
                        // batch's pages stored and sends the exception to the -1 broadcast.
                        MyApplication.getDatabase().beginTransaction();

                        try {
                            for (int j = 0; j < pagesArr.size(); j++) {
                                clsSGGSPage page = pagesArr.get(j);
                                sggstransObj.insert(new SggsRecord(null, page.Page, page.Text));
                            }

                            MyApplication.getDatabase().setTransactionSuccessful();
                        } finally {
                            MyApplication.getDatabase().endTransaction();
                        }

                        // broadcast progress
                        broadcastProgress(lastFetchedPage);
                        lastFetchedPage = intPageTo;
                    }

                } catch (Exception ex) {
                    broadcastProgress(-1);
                }
                finally {
                    try {
                        // Both unregistrations run in finally so the receivers are released on
                        // success, cancel or error; exceptions here are ignored so the second one
                        // still runs.
                        LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelReceiver);
                    } catch (Exception ignored) {}

                    try {
                        unregisterReceiver(receiver);
                    } catch (Exception ignored) {}
                }
            }

        } catch (Exception ex) {
            // Catches failures from any job type, including the type 1 refresh, and reports them
            // on the progress channel.
            broadcastProgress(-1);
        }
    }

    public interface ISikhWorld {
        @GET("/GetVyakhyaHeader/{updateNumber}")
        List<BaniVyakhyaClass> GetVyakhyaHeader(@Path("updateNumber") String updateNumber);

        @GET("/GetSggsPages/{frompage}/{topage}")
        List<clsSGGSPage> GetSggsPages(@Path("frompage") String frompage, @Path("topage") String topage);

        @GET("/GetSggsTrans/{frompage}/{topage}")
        List<clsSGGSPage> GetSggsTrans(@Path("frompage") String frompage, @Path("topage") String topage);

        @GET("/GetAdType")
        String GetAdType();

        @GET("/RequestAdDetails")
        AdResponse RequestAdDetails();

        @GET("/GetFBNativeBannerId")
        String GetFBNativeBannerId();

        @GET("/GetAdSwitch")
        AdSwitchTemplate GetAdSwitch();

        @GET("/GetJantri")
        List<JantriMonth> GetJantri();

        @GET("/GetJantriUpdateNumber")
        String GetJantriUpdateNumber();

        @GET("/GetAdMobBlockDays")
        String GetAdMobBlockDays();

        @POST("/RegisterGCMClient")
        String RegisterGCMClient(@Body GCMClient value);

        @POST("/DeRegisterGCMClient")
        String DeRegisterGCMClient(@Body GCMClient value);

        @GET("/ShowMeThePathMyLord")
        String ShowMeThePathMyLord();

        @GET("/GetLiveKirtanLinks/{mobilemodel}/{connection}")
        List<ClassLiveKirtan> GetLiveKirtanLinks(@Path("mobilemodel") String mobilemodel, @Path("connection") String connection);
    }

    /**
     * Tells the server to remove the given token, then resets the stored token to "NIL" and the
     * version to 0, so clearStaleGcmRegistration skips it afterward. If the server call throws,
     * the preferences are not reset and the next check tries again.
     */
    public final void unregisterGcmClient(String registrationToken) {

        GCMClient gcmClient = new GCMClient();
        gcmClient.RegistrationId = registrationToken;
        // Sent with an empty version string, since only the registration id is needed for removal.
        gcmClient.GCMClientAppVersion = "";

        ApiClient.getInstance(this.getApplicationContext(),false);
        apiService = ApiClient.restAdapter.create(ISikhWorld.class);
        apiService.DeRegisterGCMClient(gcmClient);

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("GCMClientToken", "NIL");
        editor.putInt("GCMClientAppVersion", 0);
        editor.commit();

    }

    /**
     * Volatile, because the receivers set these flags on the main thread while the download loop
     * reads them on the worker thread.
     */
    public volatile boolean cancelled = false;
    public volatile boolean noNetwork = false;
    /**
     * Action strings for the local broadcasts; the screen that sends cancels and listens for
     * progress has to use the same strings.
     */
    private final static String DOWNLOAD_CANCEL_EVENT = "DOWNLOAD_CANCEL_EVENT";
    private final static String DOWNLOAD_PROGRESS_EVENT = "DOWNLOAD_PROGRESS_EVENT";

    /**
     * Registered only for the duration of a type 2 download; a cancel only sets the flag, and the
     * loop stops at its next check.
     */
    public final BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            cancelled = true;
        }
    };

    /**
     * Acts only when no network is active; a later reconnect does not clear noNetwork during the
     * same download.
     */
    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

            if (networkInfo == null) {
                noNetwork = true;
                // Sends -1 at once, and the loop sends -1 again when it sees the flag.
                broadcastProgress(-1);
            }
        }
    }

    /**
     * The value goes in the "Progress" extra: a page number during the download, or -1 for no
     * network or an error. LocalBroadcastManager keeps the broadcast inside this app's process.
     */
    public final void broadcastProgress(int value) {
        // broadcast progress (specially in case of no network or an exception)
        Intent progressIntent = new Intent(DOWNLOAD_PROGRESS_EVENT);
        progressIntent.putExtra("Progress", value);
        LocalBroadcastManager.getInstance(this).sendBroadcast(progressIntent);
    }

    /**
     * Removes the registration only when it was saved under an older app version. For example,
     * stored version 5 with current versionCode 7 unregisters, while a stored 0 means none was
     * saved and is skipped.
     */
    public final void clearStaleGcmRegistration() {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        String registrationToken = settings.getString("GCMClientToken", "NIL");
        int gcmClientAppVersion = settings.getInt("GCMClientAppVersion", 0);
        // If the package lookup fails, versionCode stays 0, so the stale check below cannot pass.
        int versionCode = 0;

        try {
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // de-register if stale registration
        if (gcmClientAppVersion > 0 && gcmClientAppVersion < versionCode) {
            try {
                unregisterGcmClient(registrationToken);
            } catch (Exception ignored) {
            }
        }
    }
}
