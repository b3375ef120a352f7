/*
 * Replaces three WebViewClient callbacks with empty bodies, so the page start and finish hooks run
 * no work as pages load.
 */
package com.telretix.sikhworld;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class SilentWebViewClient extends WebViewClient {
    @Override
    public final void onPageFinished(WebView view, String url) {
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    }
}
