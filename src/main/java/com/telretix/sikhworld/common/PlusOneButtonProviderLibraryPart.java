/*
 * Builds a new DependencyGraph from the context that was set. Modules are wrapped through
 * ProviderCache.wrap. One ObjectWrapper and one cacheProvider are shared by many of the modules
 * built after them. The result is stored as the graph's rootProvider.
 */
package com.telretix.sikhworld.common;

// Library part of PlusOneButtonProvider (datatransport dependency graph), moved out under its own name; not built.
import android.content.Context;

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
import pool.ByteArrayPool;
import presenter.PresenterModule;
import providers.ValueProvider;
import query.QueryBuilder;

final class PlusOneButtonProviderLibraryPart {
    /**
     * Read once when buildGraph starts, so changing it later does not affect graphs already built.
     */
    public Context context;

    /**
     * Throws IllegalStateException while context is null. Each call builds a new graph. Graph
     * fields are assigned before being read back below, so keep that order.
     */
    public DependencyGraph buildGraph() {
      // Copying it to a local means the null check and every later use see the same reference.
      Context context = this.context;
      if (context == null) {
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }

      DependencyGraph dependencyGraph = new DependencyGraph();
      // contextModule and poolProvider are stored on the graph first and read back from it when
      // the query builder, appModule and factory are made.
      dependencyGraph.contextModule = ProviderCache.wrap(DefaultModule.INSTANCE);
      ObjectWrapper objectWrapper = new ObjectWrapper(context);
      dependencyGraph.objectWrapper = objectWrapper;
      WrapperModule httpClientModule = new WrapperModule(objectWrapper, 1);
      // httpClientModule is passed only to this pool module.
      ByteArrayPool poolModule = new ByteArrayPool(objectWrapper, httpClientModule, 28);
      dependencyGraph.poolProvider = ProviderCache.wrap(poolModule);
      // graphWrapper and presenterWrapper are the same ObjectWrapper created above.
      ObjectWrapper graphWrapper = dependencyGraph.objectWrapper;
      // This graph field is read back below as the first argument to g9_2.
      dependencyGraph.executionModule = new WrapperModule(graphWrapper, 0);
      AdapterHolder creationModule = new AdapterHolder(20, graphWrapper);
      ValueProvider imageCacheModule = ProviderCache.wrap(creationModule);
      WrapperModule executionModule = dependencyGraph.executionModule;
      g9_2 gateway = new g9_2(executionModule, imageCacheModule, 15, false);
      ValueProvider cacheProvider = ProviderCache.wrap(gateway);
      // This one cacheProvider fills several slots below.
      dependencyGraph.cacheProvider = cacheProvider;
      // memoryCache is given only to presenterModule.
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
      // apiModule, appModule and providerFactory all go into one object here. Apart from
      // DefaultModule.INSTANCE, every instance is created again on each call.
      dependencyGraph.rootProvider = ProviderCache.wrap(new x0_2(apiModule, appModule, providerFactory, 26, false));
      return dependencyGraph;
    }
}
