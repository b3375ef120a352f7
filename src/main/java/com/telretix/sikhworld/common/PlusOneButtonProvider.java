package com.telretix.sikhworld.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.y3;
import androidx.media3.session.legacy.x0_2;

import com.google.android.gms.internal.ads.g9_2;

import caching.ProviderCache;
import factories.ProviderFactory;
import graph.DefaultModule;
import graph.DependencyGraph;
import holder.AdapterHolder;
import memory.BitmapMemoryCache;
import modules.WrapperModule;
import app.wrapper2.ObjectWrapper;
import plusone.PlusOneProvider;
import pool.ByteArrayPool;
import presenter.PresenterModule;
import providers.ValueProvider;
import query.QueryBuilder;
import app.util.AppHelper;

/**
 * Looks up plus-one drawables by name in this app's resources, builds a dependency graph and
 * writes app preferences. The no-arg constructor leaves context null.
 */
public final class PlusOneButtonProvider implements PlusOneProvider {
    public Context context;

    public PlusOneButtonProvider(Context context) {
      this.context = context;
    }

    /**
     * getIdentifier returns 0 for a missing name, so this is true only when all four drawables
     * exist.
     */
    @Override
    public boolean hasPlusOneDrawables() {
      Context context = this.context;
      Resources resources = context.getResources();
      String packageName = context.getPackageName();
      int smallDrawable = resources.getIdentifier("ic_plusone_small_off_client", "drawable", packageName);
      Resources resources2 = context.getResources();
      String packageName2 = context.getPackageName();
      int mediumDrawable = resources2.getIdentifier("ic_plusone_medium_off_client", "drawable", packageName2);
      Resources resources3 = context.getResources();
      String packageName3 = context.getPackageName();
      int tallDrawable = resources3.getIdentifier("ic_plusone_tall_off_client", "drawable", packageName3);
      Resources resources4 = context.getResources();
      String packageName4 = context.getPackageName();
      int standardDrawable = resources4.getIdentifier("ic_plusone_standard_off_client", "drawable", packageName4);
      return smallDrawable != 0 && mediumDrawable != 0 && tallDrawable != 0 && standardDrawable != 0;
    }

    /**
     * Throws IllegalStateException while context is null. Each call builds a new graph. Graph
     * fields are assigned before being read back below, so keep that order.
     */
    public DependencyGraph buildGraph() {
      Context context = this.context;
      if (context == null) {
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }

      DependencyGraph dependencyGraph = new DependencyGraph();
      dependencyGraph.contextModule = ProviderCache.wrap(DefaultModule.INSTANCE);
      ObjectWrapper objectWrapper = new ObjectWrapper(context);
      dependencyGraph.objectWrapper = objectWrapper;
      WrapperModule httpClientModule = new WrapperModule(objectWrapper, 1);
      ByteArrayPool poolModule = new ByteArrayPool(objectWrapper, httpClientModule, 28);
      dependencyGraph.poolProvider = ProviderCache.wrap(poolModule);
      // graphWrapper and presenterWrapper are the same ObjectWrapper created above.
      ObjectWrapper graphWrapper = dependencyGraph.objectWrapper;
      dependencyGraph.executionModule = new WrapperModule(graphWrapper, 0);
      AdapterHolder creationModule = new AdapterHolder(20, graphWrapper);
      ValueProvider imageCacheModule = ProviderCache.wrap(creationModule);
      WrapperModule executionModule = dependencyGraph.executionModule;
      g9_2 gateway = new g9_2(executionModule, imageCacheModule, 15, false);
      ValueProvider cacheProvider = ProviderCache.wrap(gateway);
      // This one cacheProvider fills several slots below.
      dependencyGraph.cacheProvider = cacheProvider;
      BitmapMemoryCache memoryCache = new BitmapMemoryCache(8);
      ObjectWrapper presenterWrapper = dependencyGraph.objectWrapper;
      PresenterModule presenterModule = new PresenterModule(presenterWrapper, cacheProvider, memoryCache, 6, false);
      ValueProvider applicationContextModule = dependencyGraph.contextModule;
      ValueProvider poolProvider = dependencyGraph.poolProvider;
      QueryBuilder apiModule = new QueryBuilder(applicationContextModule, poolProvider, presenterModule, cacheProvider, cacheProvider);
      y3 appModule = new y3();
      appModule.C = presenterWrapper;
      appModule.D = poolProvider;
      appModule.E = cacheProvider;
      appModule.F = presenterModule;
      appModule.G = applicationContextModule;
      appModule.H = cacheProvider;
      appModule.I = cacheProvider;
      ProviderFactory providerFactory = new ProviderFactory(12, applicationContextModule, cacheProvider, presenterModule, cacheProvider, false);
      dependencyGraph.rootProvider = ProviderCache.wrap(new x0_2(apiModule, appModule, providerFactory, 26, false));
      return dependencyGraph;
    }

    /**
     * 0 is small, 1 medium and 2 tall; anything else is standard. A missing drawable gives id 0,
     * and getDrawable then throws Resources.NotFoundException. Check hasPlusOneDrawables first.
     */
    @Override
    public Drawable getPlusOneDrawable(int size) {
        String drawableResourceName;
        switch (size) {
            case 0:
              drawableResourceName = "ic_plusone_small_off_client";
              break;
            case 1:
              drawableResourceName = "ic_plusone_medium_off_client";
              break;
            case 2:
              drawableResourceName = "ic_plusone_tall_off_client";
              break;
            default:
              drawableResourceName = "ic_plusone_standard_off_client";
              break;
        }

        Resources resources = this.context.getResources();
        String packageName = this.context.getPackageName();
        int resId = resources.getIdentifier(drawableResourceName, "drawable", packageName);
        Drawable drawable = this.context.getResources().getDrawable(resId);
        return drawable;
    }

    /**
     * Takes the value before the key, the reverse of SharedPreferences.Editor. commit() writes
     * synchronously.
     */
    public void putInt(int integerValue, String integerKey) {
        SharedPreferences sharedPreferences = AppHelper.getAppPreferences(this.context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(integerKey, integerValue);
        editor.commit();
    }

    public void putString(String stringValue, String stringKey) {
        SharedPreferences sharedPreferences = AppHelper.getAppPreferences(this.context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(stringKey, stringValue);
        editor.commit();
    }

    /**
     * Leaves context null. Set it before calling any other method.
     */
    public PlusOneButtonProvider() {}
}
