package com.telretix.sikhworld;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.y3;
import androidx.recyclerview.widget.j0_2;
import androidx.viewpager.widget.ViewPager;

import com.telretix.sikhworld.common.CommonUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

public final class PageAdapter extends u4.a_2 {
    public Context hostContext;

    @Override
    public final void a(ViewPager container, int i, Object obj) {
        container.removeView((View) obj);
    }

    @Override
    public final int c() {
        return EBookPinchZoomActivity.pageCount;
    }

    @Override
    public final Object e(ViewPager container, int position) {
        Context context = container.getContext();
        TouchImageView iv = new TouchImageView(context);
        bb.d_2 imageLoader = EBookPinchZoomActivity.imageLoader;
        String uri = ArticleUtils.toBaseUrl(CommonUtils.getPathToHeaven(this.hostContext, false)) + "GetEBookPageImage/"
                + EBookPinchZoomActivity.bookId + "/" + (position + 1);
        // Loads the page image into the view, from the memory cache or in the background
        ga.c_2 imageAware = new ga.c_2(20, false);
        Reference viewReference = new WeakReference<>(iv);
        imageAware.D = viewReference;
        bb.f_2 configuration = (bb.f_2) imageLoader.D;
        if (configuration == null) {
            throw new IllegalStateException("ImageLoader must be init with configuration before using");
        }
        boolean emptyUri = TextUtils.isEmpty(uri);
        r8.f_2 defaultListener = (r8.f_2) imageLoader.F;
        bb.c_2 options = configuration.m;
        if (emptyUri) {
            bb.g_2 engine = (bb.g_2) imageLoader.E;
            Integer viewId = imageAware.u();
            ((Map) engine.G).remove(viewId);
            imageAware.y();
            int emptyUriImage = options.b;
            if (emptyUriImage != 0) {
                Resources resources = ((bb.f_2) imageLoader.D).a;
                imageAware.D(resources.getDrawable(emptyUriImage));
            } else {
                imageAware.D(null);
            }
            imageAware.y();
        } else {
            DisplayMetrics displayMetrics = ((bb.f_2) imageLoader.D).a.getDisplayMetrics();
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            j0_2 defaultMaxSize = jb.a_2.a;
            View widthView = (View) viewReference.get();
            int width;
            if (widthView != null) {
                ViewGroup.LayoutParams layoutParams = widthView.getLayoutParams();
                if (layoutParams != null && layoutParams.width != -2) {
                    width = widthView.getWidth();
                } else {
                    width = 0;
                }
                if (width <= 0 && layoutParams != null) {
                    width = layoutParams.width;
                }
            } else {
                width = 0;
            }
            if (width <= 0) {
                ImageView maxWidthView = (ImageView) viewReference.get();
                if (maxWidthView != null) {
                    width = ga.c_2.v(maxWidthView, "mMaxWidth");
                }
            }
            if (width > 0) {
                widthPixels = width;
            }
            View heightView = (View) viewReference.get();
            int height;
            if (heightView != null) {
                ViewGroup.LayoutParams layoutParams = heightView.getLayoutParams();
                if (layoutParams != null && layoutParams.height != -2) {
                    height = heightView.getHeight();
                } else {
                    height = 0;
                }
                if (height <= 0 && layoutParams != null) {
                    height = layoutParams.height;
                }
            } else {
                height = 0;
            }
            if (height <= 0) {
                ImageView maxHeightView = (ImageView) viewReference.get();
                if (maxHeightView != null) {
                    height = ga.c_2.v(maxHeightView, "mMaxHeight");
                }
            }
            if (height > 0) {
                heightPixels = height;
            }
            j0_2 targetSize = new j0_2(widthPixels, heightPixels, 2, (byte) 0);
            String memoryCacheKey = new StringBuilder(uri).append("_").append(widthPixels).append("x").append(heightPixels).toString();
            bb.g_2 engine = (bb.g_2) imageLoader.E;
            Integer viewId = imageAware.u();
            ((Map) engine.G).put(viewId, memoryCacheKey);
            imageAware.y();
            Bitmap bitmap = ((bb.f_2) imageLoader.D).i.g(memoryCacheKey);
            if (bitmap != null && !bitmap.isRecycled()) {
                r8.f_2.q(bitmap, imageAware);
                imageAware.y();
            } else {
                int loadingImage = options.a;
                if (loadingImage != 0) {
                    Resources resources = ((bb.f_2) imageLoader.D).a;
                    imageAware.D(resources.getDrawable(loadingImage));
                }
                WeakHashMap uriLocks = (WeakHashMap) ((bb.g_2) imageLoader.E).H;
                ReentrantLock loadLock = (ReentrantLock) uriLocks.get(uri);
                if (loadLock == null) {
                    loadLock = new ReentrantLock();
                    uriLocks.put(uri, loadLock);
                }
                y3 loadingInfo = new y3();
                loadingInfo.C = uri;
                loadingInfo.E = imageAware;
                loadingInfo.F = targetSize;
                loadingInfo.G = options;
                loadingInfo.H = defaultListener;
                loadingInfo.I = loadLock;
                loadingInfo.D = memoryCacheKey;
                bb.g_2 taskEngine = (bb.g_2) imageLoader.E;
                Handler handler = Looper.myLooper() == Looper.getMainLooper() ? new Handler() : null;
                bb.j_2 displayTask = new bb.j_2(taskEngine, loadingInfo, handler);
                bb.g_2 submitEngine = (bb.g_2) imageLoader.E;
                ((ExecutorService) submitEngine.F).execute(new f9.s_2(submitEngine, displayTask, 3, false));
            }
        }
        container.addView(iv, -1, -1);
        return iv;
    }

    @Override
    public final boolean f(View view, Object obj) {
        return view == obj;
    }
}
