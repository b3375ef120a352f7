/*
 * WebChromeClient whose constructor decides how page load progress is handled. The LiveEventDetail
 * constructor sets mode 0, where progress updates are dropped. The no-argument constructor sets
 * mode 1, which passes them on to the base WebChromeClient.
 */
package com.telretix.sikhworld;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressChromeClient extends WebChromeClient {
    public final int mode;

    public ProgressChromeClient() {
        this.mode = 1;
    }

    private final void reportProgress(WebView webView, int n) {
    }

    @Override
    public void onProgressChanged(WebView webView, int n) {
        switch (this.mode) {
            case 0:
                // Live event pages ignore progress updates
                break;
            default:
                super.onProgressChanged(webView, n);
                break;
        }
    }

    /**
     * The argument is not stored; it only selects mode 0.
     */
    public ProgressChromeClient(LiveEventDetail liveEventDetail) {
        this.mode = 0;
    }
}
