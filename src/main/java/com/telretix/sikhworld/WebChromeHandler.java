/*
 * A WebChromeClient shared by many web screens, where kind tells which activity class it belongs
 * to. onProgressChanged uses kind to cast the activity and feed its progressBar. Kind 5 also
 * clears history after a reload finishes. Kind 4 handles popup windows: onCreateWindow opens a new
 * WebView inside an AlertDialog, and onCloseWindow destroys it and restores the page's WebView.
 * Any kind without a case falls back to WebChromeClient's default behavior.
 */
package com.telretix.sikhworld;

import android.app.AlertDialog;
import android.os.Message;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.sikhworld.gurdwaras.GurdwaraWebActivity;
import com.telretix.sikhworld.personalities.PersonalityWebActivity;
import com.telretix.sikhworld.sakhis.SakhiWebActivity;
import com.telretix.sikhworld.sggs.SggsWebActivity;

public final class WebChromeHandler extends WebChromeClient {
    public final AppCompatActivity activity;
    /**
     * Each case casts the activity to a fixed class (for example, 2 requires
     * HukumnamaWebActivity), so a mismatched kind throws ClassCastException. Kind 4 has no
     * progress case and falls back to the default.
     */
    public final int kind;

    @Override
    public void onCloseWindow(WebView window) {
        // Only kind 4 changes how windows close; every other kind uses the default.
        switch (kind) {
            case 4:
                MatrimonyWebViewActivity matrimonyActivity = (MatrimonyWebViewActivity) activity;
                try {
                    // destroy sits in a try so that the field reset and dismissal below still run
                    // if it throws.
                    matrimonyActivity.webView.destroy();
                } catch (Exception ignored) {
                }
                matrimonyActivity.webView = matrimonyActivity.findViewById(R.id.webview); // back to the page under the popup
                try {
                    // If no popup dialog was ever created, alertDialog is null and the exception
                    // is ignored.
                    matrimonyActivity.alertDialog.dismiss();
                } catch (Exception ignored) {
                }
                break;
            default:
                super.onCloseWindow(window);
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        switch (kind) {
            case 4:
                AlertDialog dialog;
                MatrimonyWebViewActivity matrimonyActivity = (MatrimonyWebViewActivity) activity;
                // The popup is built on the activity, so its dropdowns and alerts can open
                // windows, and stored in the activity's webView field, replacing the earlier
                // value. onCloseWindow destroys whatever that field then holds.
                WebView popupView = new WebView(matrimonyActivity);
                matrimonyActivity.webView = popupView;
                popupView = matrimonyActivity.webView;
                popupView.setVerticalScrollBarEnabled(false);
                matrimonyActivity.webView.setHorizontalScrollBarEnabled(false);
                // The popup gets its own kind-4 handler, so a popup opened from the popup is
                // handled the same way and replaces the field again.
                matrimonyActivity.webView.setWebViewClient(new SilentWebViewClient());
                matrimonyActivity.webView.setWebChromeClient(new WebChromeHandler(matrimonyActivity,4));
                popupView = matrimonyActivity.webView;
                android.webkit.WebSettings settings = popupView.getSettings();
                // JavaScript is enabled along with saved passwords and form data for the popup.
                settings.setJavaScriptEnabled(true);
                popupView.getSettings().setSavePassword(true);
                popupView.getSettings().setSaveFormData(true);
                matrimonyActivity.alertDialog = (dialog = (new AlertDialog.Builder(matrimonyActivity,5)).create());
                dialog.setTitle("");
                dialog = matrimonyActivity.alertDialog;
                dialog.setView(matrimonyActivity.webView);
                dialog = matrimonyActivity.alertDialog;
                dialog.setButton("Close", new DialogClickListener(5,this));
                dialog = matrimonyActivity.alertDialog;
                dialog.show();
                // let the popup WebView take focus and the soft keyboard
                dialog = matrimonyActivity.alertDialog;
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                // Cookies, including third-party ones for the popup WebView, are accepted so that
                // the popup can share the page's session.
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.setAcceptThirdPartyCookies(matrimonyActivity.webView, true);
                ((WebView.WebViewTransport)resultMsg.obj).setWebView(matrimonyActivity.webView);
                // Handing the new WebView back through the transport message connects it to the
                // opener, and returning true reports that a window was created.
                resultMsg.sendToTarget();
                return true;
            default:
                // The default WebChromeClient returns false, so no window is opened for other
                // kinds.
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        NewsPaperWebViewActivity newsActivity;
        switch (kind) {
            case 0:
                ((ArticleWebViewActivity)this.activity).progressBar.setProgress(progress);
                break;
            case 1:
                ((DasamWebActivity)this.activity).progressBar.setProgress(progress);
                break;
            case 2:
                ((HukumnamaWebActivity)this.activity).progressBar.setProgress(progress);
                break;
            case 3:
                ((LectureWebViewActivity)this.activity).progressBar.setProgress(progress);
                break;
            case 5:
                newsActivity = (NewsPaperWebViewActivity)this.activity;
                newsActivity.progressBar.setProgress(progress);
                // The reloaded flag is set outside this class. When a reloaded page reaches 100,
                // its history is cleared so that Back does not return to pages from before the
                // reload, and the flag is reset so that later loads keep their history.
                if (progress == 100 && newsActivity.reloaded) {
                    newsActivity.webView.clearHistory();

                    newsActivity.reloaded = false;
                }
                break;
            case 6:
                ((NewsURLWebViewActivity)this.activity).progressBar.setProgress(progress);
                break;
            case 7:
                ((QutWbAct)this.activity).progressBar.setProgress(progress);
                break;
            case 8:
                ((SangrandHukumnamaWebActivity)this.activity).progressBar.setProgress(progress);
                break;
            case 9:
                ((WebViewActivity)this.activity).progressBar.setProgress(progress);
                break;
            case 10:
                ((WebViewActivityClass)this.activity).progressBar.setProgress(progress);
                break;
            case 11:
                ((WebViewActivityTemplate)this.activity).progressBar.setProgress(progress);
                break;
            case 12:
                ((PersonalityWebActivity)this.activity).progressBar.setProgress(progress);
                break;
            case 13:
                ((SakhiWebActivity)this.activity).progressBar.setProgress(progress);
                break;
            case 14:
                ((SggsWebActivity)this.activity).progressBar.setProgress(progress);
                break;
            case 15:
                ((GurdwaraWebActivity)this.activity).progressBar.setProgress(progress);
                break;
            // Unlisted kinds, including 4, reach this default.
            default:
                super.onProgressChanged(view, progress);
        }
    }

    public WebChromeHandler(AppCompatActivity act, int kind) {
        super();
        this.kind = kind;
        this.activity = act;
    }
}
