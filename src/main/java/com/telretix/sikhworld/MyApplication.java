/*
 * Holds process-wide state for the app: a static handle to the Application, the SQLite database
 * opened from "sggs-db", and two lazily built ListItemHandler stores. onCreate must run first,
 * since every static accessor dereferences instance. onCreate also opens the database eagerly.
 * getStore later builds primaryStore over that database and store over primaryStore's target map.
 * onTerminate closes the database and drops all three, so the next access rebuilds them.
 */
package com.telretix.sikhworld;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

import java.util.HashMap;

import androidx.multidex.MultiDex;

public class MyApplication extends Application {
    public static Context appContext;
    public static MyApplication instance;

    public ListItemHandler store;
    public ListItemHandler primaryStore;
    public SQLiteDatabase database;



    public static ListItemHandler getStore(){
        if (instance.store==null) {
            if (instance.primaryStore==null)
                instance.primaryStore = new ListItemHandler(getDatabase());
            instance.store = new ListItemHandler((HashMap) instance.primaryStore.target);
        }
        return instance.store;
    }


    public static SQLiteDatabase getDatabase()
    {
        initDatabase();
        return instance.database;
    }

    public static void initDatabase()
    {
        // A failed open leaves database null, so the next call retries, and callers of getDatabase
        // can receive null.
        if (instance.database == null) {
            try {
                SQLiteOpenHelper helper = new SggsDbHelper(instance, "sggs-db", null, 2);
                instance.database = helper.getWritableDatabase();
            } catch (Exception e)
            {
                Log.i("com.telretix.sikhworld", e.toString());
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (instance.database != null) instance.database.close();
        instance.store = null;
        instance.primaryStore = null;
        instance.database = null;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded by the time other
        // app code executes.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initDatabase, which reads instance.
        instance=this;
        AudienceNetworkAds.initialize(this);

        instance=this;
        MyApplication.appContext = getApplicationContext();
        initDatabase();
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }
}
