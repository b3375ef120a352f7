/*
 * Runs queued background jobs chosen by the ServiceType extra: a periodic refresh, an app version
 * check, or a resumable bulk download of pages. The refresh calls the ISikhWorld REST interface in
 * turn for commentary headers, ad settings, an endpoint string, calendar months and live links,
 * storing results through SQLite helpers and preferences; most steps catch their own errors so
 * later ones still run. The download registers cancel and connectivity receivers, fetches pages in
 * batches of 50 into a greenDAO table inside transactions, and reports through the local
 * DOWNLOAD_PROGRESS_EVENT broadcast, where -1 means failure.
 */
package com.telretix.sikhworld;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.common.PlusOneButtonProvider;
import com.telretix.sikhworld.model.AdResponse;
import com.telretix.sikhworld.model.BaniVyakhyaClass;
import com.telretix.sikhworld.model.ClassLiveKirtan;
import com.telretix.sikhworld.model.GCMClient;
import com.telretix.sikhworld.model.JantriMonth;
import com.telretix.sikhworld.model.clsSGGSPage;
import com.telretix.sikhworld.sqlite.SqlLiteAssestDatabase;
import com.telretix.sikhworld.sqlite.SqliteHelper;

import app.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public class BackgroundService extends IntentService {
    /**
     * Retrofit 1 synchronous interface: each call blocks the worker thread and throws on network
     * or HTTP failure instead of returning null.
     */
    public interface ISikhWorld
    {
        @POST("/DeRegisterGCMClient")
        String DeRegisterGCMClient(@Body GCMClient aGcmClient) ;

        @POST("/RegisterGCMClient")
        String RegisterGCMClient(@Body GCMClient aGcmClient);

        @GET("/GetJantriUpdateNumber")
        String GetJantriUpdateNumber();


        @GET("/GetJantri")
        List<JantriMonth> GetJantri();

        @GET("/GetFBNativeBannerId")
        String GetFBNativeBannerId();

        @GET("/GetAdType")
        String GetAdType();

        @GET("/RequestAdDetails")
        AdResponse RequestAdDetails();

        @GET("/GetAdMobBlockDays")
        String GetAdMobBlockDays();

        @GET("/GetVyakhyaHeader/{updateNumber}")
        List<BaniVyakhyaClass> GetVyakhyaHeader(@Path("updateNumber") String aUpdateNumber);

        @GET("/GetSggsTrans/{frompage}/{topage}")
        List<clsSGGSPage> GetSggsTrans(@Path("frompage") String aFromPage,
                                       @Path("topage") String aEndPage);

        @GET("/GetSggsPages/{frompage}/{topage}")
        List<clsSGGSPage> GetSggsPages(@Path("frompage") String aFromPage,
                                       @Path("topage") String aEndPage);
        @GET("/VerifySubscription/{id}")
        String VerifySubscription(String aFromPage);

        @GET("/GetLiveKirtanLinks/{mobilemodel}/{connection}")
        List<ClassLiveKirtan> GetLiveKirtanLinks(@Path("mobilemodel") String aMobileModel,
                                                 @Path("connection") String aConnectionType);

        @GET("/ShowMeThePathMyLord")
        String ShowMeThePathMyLord();
    }

    /**
     * Overwritten from the intent on every onHandleIntent call, so it only reflects the job
     * currently running.
     */
    public int serviceType=1;
    /**
     * Holds the default-client proxy for the refresh and deregistration, and is replaced with a
     * proxy on a separately built endpoint for the page download.
     */
    public ISikhWorld api = null;
    /**
     * Read by the page download loop before each batch; once either is true, the loop stops before
     * sending another request. Both are reset when a download starts.
     */
    public volatile boolean cancelled = false;
    public volatile boolean noNetwork = false;

    public BackgroundService() {
        super("BackgroundService");
    }

    /**
     * Runs on the main thread while the worker thread loops, which is why it only sets the
     * volatile flag; it reacts only to losing the active network and never clears noNetwork.
     */
    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager conn =  (ConnectivityManager)   context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = conn.getActiveNetworkInfo();
            if (networkInfo == null) {
                noNetwork = true;
                broadcastProgress(-1);
            }
        }
    }

    /**
     * Registered for DOWNLOAD_CANCEL_EVENT only while a page download runs, and unregistered in
     * its finally block.
     */
    public final AppEventReceiver downloadCancelReceiver = new AppEventReceiver(9, this);

    /**
     * If the server call throws, the method exits before the preferences are touched. Otherwise
     * the token becomes "NIL" and the version 0, so checkAppVersion skips deregistration until a
     * new version is stored.
     */
    public void deRegisterGcmClient(String aRegistrationId)
    {
        GCMClient gcmClient = new  GCMClient();
        gcmClient.RegistrationId = aRegistrationId;
        gcmClient.GCMClientAppVersion = "";

        api= ApiClient.getInstance(getApplicationContext(), false).restAdapter.create(ISikhWorld.class);

        api.DeRegisterGCMClient(gcmClient);

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("GCMClientToken", "NIL");
        editor.putInt("GCMClientAppVersion",0);
        editor.commit();
    }

    /**
     * Receivers get -1 for failure or lost network, otherwise a page number: the first page of a
     * stored batch, or the total when the download has finished.
     */
    public void broadcastProgress(int aPageReceived)
    {
        Intent intent = new Intent("DOWNLOAD_PROGRESS_EVENT");
        // add data
        intent.putExtra("Progress", aPageReceived);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Deregisters only when a version was stored and it is older than the installed one. Example:
     * stored 40, installed 42 deregisters; stored 0 does not. If the package lookup fails,
     * PackageVersion stays 0 and nothing happens.
     */
    public void checkAppVersion()
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String GcmClientToken = settings.getString("GCMClientToken", "NIL");
        int GCMClientAppVersion = settings.getInt("GCMClientAppVersion", 0);

        int PackageVersion = 0;
        try {
            PackageVersion = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (GCMClientAppVersion > 0 && GCMClientAppVersion < PackageVersion)
        {
            try
            {
                // Any failure, including a failed server call, is swallowed here, so the stored
                // token and version stay as they were and the check repeats on the next run.
                deRegisterGcmClient(GcmClientToken);
            }
            catch (Exception ex)
            {

            }
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {

        serviceType = intent.getIntExtra("ServiceType", 1);
        //serviceType == 1 - auto background service
        //serviceType == 2 - download database
        //serviceType == 3 - check app version

        if (!CommonUtils.isNetworkAvailable(getApplicationContext()))
        {
            // Only the download job reports failure; the other jobs just return quietly.
            if (serviceType == 2)
                broadcastProgress(-1);
            return;
        }

        try {
            // Label sent with the live links request: "WIFI" for a connected Wi-Fi active network,
            // else "3G" when CommonUtils.isWifiOrMobileConnected returns true, else "2G" for a
            // connected mobile network, else "NA".
            String NetworkType = "NA";
            ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWifi = connManager.getActiveNetworkInfo();
            boolean isWifi = mWifi != null && mWifi.isConnected() && mWifi.getType() == ConnectivityManager.TYPE_WIFI;
            if (isWifi)
                NetworkType = "WIFI";
            else if (CommonUtils.isWifiOrMobileConnected(getApplicationContext()))
                NetworkType = "3G";
            else {
                ConnectivityManager connManager1 = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mMob = connManager1.getActiveNetworkInfo();
                boolean is2G = mMob != null && mMob.isConnected() && mMob.getType() == ConnectivityManager.TYPE_MOBILE;
                if (is2G)
                    NetworkType = "2G";
            }

            Log.i("com.example.sikhworld","Background service started");

            if (serviceType == 1) {
                checkAppVersion();
                try
                {
                    //Refresh SQL Lite database for APIs
                    SqlLiteAssestDatabase dbSQLite = new SqlLiteAssestDatabase(getApplicationContext());
                    SQLiteDatabase db = dbSQLite.getWritableDatabase();
                    if(db.isOpen())
                        db.close();
                    // Failures here are ignored so the API refresh below still runs.
                    dbSQLite.close();
                }
                catch (Exception ex)
                {}


                api = ApiClient.getInstance(getApplicationContext(), false).restAdapter.create(ISikhWorld.class);

                List<BaniVyakhyaClass> BaniVyakhyaList = new ArrayList<BaniVyakhyaClass>();
                Integer jantriUpdateNumber = 1;
                java.util.List<JantriMonth> jantriMonthList;
                SqliteHelper sqLiteAdapter = new SqliteHelper(getApplicationContext());

                //Download Vyakhya updates
                try
                {
                    // The local update number is sent as the path segment, and only a non-empty
                    // reply is stored.
                    Integer updateNumber = sqLiteAdapter.getVyakhyaUpdateNumber();
                    BaniVyakhyaList = api.GetVyakhyaHeader("" + updateNumber);
                    if (BaniVyakhyaList != null && BaniVyakhyaList.size() > 0)
                    {
                        sqLiteAdapter.addBaniVyakhyaLabels(BaniVyakhyaList);
                    }
                } catch (Exception ex) {
                }

                PlusOneButtonProvider myPref = new PlusOneButtonProvider(getApplicationContext());
                //Get Ad details
                try
                {
                    AdResponse adDetails = api.RequestAdDetails();
                    if (adDetails != null) {
                        // The whole response is kept as JSON under "AdDetails" alongside the
                        // separate keys below.
                        myPref.saveString(new Gson().toJson(adDetails), "AdDetails");
                        myPref.saveInt(adDetails.AdTypeNumber, "AdType");
                        myPref.saveInt(adDetails.InterstitialType, "InterstitialType");
                        myPref.saveString(adDetails.PlacementId, "FBNativeAdId");
                        // The same PlacementId is stored under both "FBNativeAdId" and "BannerId".
                        myPref.saveString(adDetails.PlacementId, "BannerId");
                        myPref.saveString(adDetails.InterstitialId, "InterstitialId");
                        myPref.saveString(adDetails.FBHeaderAdId, "FBHeaderAdId");
                        myPref.saveString(adDetails.AdMobMediationId, "AdMobMediationId");
                    }
                } catch (Exception ex) {
                    // On any failure both ad types fall back to 1, while the string ids keep their
                    // earlier values.
                    myPref.saveInt(1, "AdType");
                    myPref.saveInt(1, "InterstitialType");
                }


                //Download path
                try {
                    String path= api.ShowMeThePathMyLord();

                    SharedPreferences firstpath = getApplicationContext().getSharedPreferences("PathToHeaven", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = firstpath.edit();
                    // A non-blank path is stored Base64-encoded with DEFAULT flags, so readers
                    // must decode it with Base64. A null or blank reply removes the key, so
                    // readers see it as absent.
                    if(path != null  && !path.trim().isEmpty()){
                        Log.i("com.example.sikhworld", "PATH adding key");
                        String encodedpath = Base64.encodeToString(path.getBytes(), Base64.DEFAULT);
                        editor.putString("PathToHeaven",encodedpath);
                    }
                    else {
                        Log.i("com.example.sikhworld", "PATH removing key");
                        editor.remove("PathToHeaven");
                    }
                    editor.commit();

                }catch (Exception e) {
                    Log.i("com.example.sikhworld","Path Background exception "+e.getMessage());
                }
                //Get AdMob block days
                try{


                    // A non-numeric reply makes parseInt throw, which skips the preference write.
                    int AdMobBlockDays = Integer.parseInt(api.GetAdMobBlockDays());
                    SharedPreferences settings = AppHelper.getAppPreferences(BackgroundService.this);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("AdMobBlockDays", -1);
                    editor.commit();
                }
                catch (Exception ex)   {}


                try{

                    jantriUpdateNumber = sqLiteAdapter.getJantriUpdateNumber();

                    // 0 means no calendar is stored yet, so the bundled months are saved first to
                    // give the server check a baseline.
                    if(jantriUpdateNumber ==0){
                        ListItemHandler helper = new ListItemHandler(3);
                        jantriMonthList = helper.loadJantriMonths();
                        String jantriStr = new Gson().toJson(jantriMonthList);
                        sqLiteAdapter.addJantri(jantriStr,1);
                        // the bundled months are stored as update 1
                        jantriUpdateNumber = 1;
                    }

                    //Download Jantri updates
                    int updateNumber = Integer.parseInt(api.GetJantriUpdateNumber());

                    // Example: local 1, server 3 fetches the months and stores them as update 3;
                    // server 1 fetches nothing. A non-numeric server reply throws and skips the
                    // update.
                    if (updateNumber > jantriUpdateNumber) {
                        List<JantriMonth> jantriMonthList1 = api.GetJantri();
                        if (jantriMonthList1 != null && jantriMonthList1.size() > 0) {
                            sqLiteAdapter.addJantri(new Gson().toJson(jantriMonthList1), updateNumber);
                        }
                    }
                }catch (Exception e){}



                //Download LiveKirtan updates
                List<ClassLiveKirtan> liveKirtans =  api.GetLiveKirtanLinks(android.os.Build.MANUFACTURER,NetworkType);

                // Unlike the steps above, the live links request on the line before has no try
                // block of its own, so a failure there reaches the outer catch and broadcasts -1.
                sqLiteAdapter.addLiveKirtanLinks(new Gson().toJson(liveKirtans));

            }
            else if (serviceType == 3)
            {
                checkAppVersion();
            }
            else if (serviceType == 2)
            {
                try
                {
                    // Cleared before the receivers are registered so flags left by an earlier
                    // download on this instance cannot stop the new one.
                    cancelled = false;
                    noNetwork = false;
                    LocalBroadcastManager.getInstance(this).registerReceiver(downloadCancelReceiver, new IntentFilter("DOWNLOAD_CANCEL_EVENT"));

                    BroadcastReceiver networkReceiver = new NetworkReceiver();
                    IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                    networkReceiver = new NetworkReceiver();
                    // From API 33 a runtime-registered receiver takes an export flag.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        registerReceiver(networkReceiver, filter, Context.RECEIVER_EXPORTED);
                    } else {
                        registerReceiver(networkReceiver, filter);
                    }


                    try {
                        // The endpoint comes from the stored value decoded by
                        // DataUtils.decryptString; if that fails, the exception reaches the inner
                        // catch and broadcasts -1.
                        String ENDPOINT = DataUtils.decryptString(CommonUtils.getPathToHeaven(this, false));

                        RequestInterceptor requestInterceptor = new AuthTokenInterceptor();

                        api = new RestAdapter.Builder().setRequestInterceptor(requestInterceptor).setEndpoint(ENDPOINT).build().create(ISikhWorld.class);


                        List<clsSGGSPage> pages;
                        int startPage = 1;

                        // Used as the batch step, not the last page: each request spans startPage
                        // to startPage+50.
                        int endPage = 50;
                        int totalPages = 1430;

                        sggstransDao sggsTranslationDao = (sggstransDao) MyApplication.getStore().target;

                        // resume from the page stored by an earlier download
                        org.greenrobot.greendao.query.QueryBuilder pageLog = sggsTranslationDao.queryBuilder();
                        // Sorts by page id descending with a limit of 1, so the row read is the
                        // highest stored page. Example: highest 500 makes startPage 501; an empty
                        // table keeps 1.
                        pageLog.orderDesc(sggstransDao$Properties.Pageid);

                        pageLog.limit(1);
                        java.util.List pageLogIndex = pageLog.list();
                        if(pageLogIndex.size() > 0)
                            startPage = ((SggsRecord) pageLogIndex.get(0)).pageId + 1;


                        // At most 39 batches. From page 1, batches start at 1, 51, ... 1401; after
                        // that one startPage is 1451, so the else branch broadcasts 1430.
                        for (int i = 1; i < 40; i++) {
                            // Both flags are checked before each request, so a cancel or a lost
                            // network stops the loop between batches, never in the middle of one.
                            if (startPage < totalPages && !cancelled && !noNetwork) {
                                pages = api.GetSggsTrans(startPage+"",(startPage+endPage)+"");

                                // An empty or null reply ends the download without a progress
                                // broadcast.
                                if(pages == null || pages.size() == 0) {
                                    break;
                                }

                                // Each batch commits as a unit. If an insert throws,
                                // endTransaction runs without setTransactionSuccessful and rolls
                                // the batch back, so the resume query restarts at the last whole
                                // batch.
                                MyApplication.getDatabase().beginTransaction();
                                try {
                                    for (int ii = 0; ii < pages.size(); ii++){
                                        clsSGGSPage aPage = pages.get(ii);
                                        sggsTranslationDao.insert(new SggsRecord(null, aPage.Page, aPage.Text));
                                    }
                                    MyApplication.getDatabase().setTransactionSuccessful();
                                } finally {
                                    MyApplication.getDatabase().endTransaction();
                                }
                                broadcastProgress(startPage);
                                startPage += endPage;
                            } else {
                                // Lost network reports -1. Passing the total reports 1430.
                                // Cancelling, or stopping exactly at 1430, reports the current
                                // startPage.
                                if(noNetwork)
                                    broadcastProgress(-1);
                                else if(startPage > totalPages)
                                    broadcastProgress(totalPages);
                                else
                                    broadcastProgress(startPage);

                                break;
                            }
                        }
                    } catch (Exception ex1) {
                        broadcastProgress(-1);
                    } finally {
                        // Each unregister has its own catch so a failure in the first cannot skip
                        // the second.
                        try {
                            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadCancelReceiver);
                        } catch (Exception ex2) {
                        }
                        try {
                            unregisterReceiver(networkReceiver);
                        } catch (Exception ex2) {
                        }
                    }
                }
                catch (Exception ex3){
                    // Catches failures in registering the receivers, which occur before the inner
                    // try.
                    broadcastProgress(-1);}

            }
        } catch (Exception ex) {
            broadcastProgress(-1);
        }
    }
}
