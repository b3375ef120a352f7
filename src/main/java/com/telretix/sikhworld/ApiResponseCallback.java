/*
 * Routes the result of a Retrofit request to one of six screens, with kind choosing which screen
 * target is. On success, kinds 1 to 5 store the returned list in the screen's articles, wrap it in
 * a MultiTypeListAdapter, set it on the screen's listView and close the screen's dialog. Kind 0
 * fills a question and answer fragment. Any other kind adds one page of HTML to a WebViewActivity
 * and loads it. On failure each screen shows a toast and, where it has one, closes its dialog;
 * each branch casts target to a fixed class, so kind and target must agree.
 */
package com.telretix.sikhworld;

import android.app.Dialog;
import android.widget.Toast;

import com.telretix.sikhworld.model.clsArticle;
import com.telretix.sikhworld.model.clsVyakhya;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class ApiResponseCallback implements Callback {
    /**
     * 0 to 5 select a fixed screen class; any other value means target is a WebViewActivity.
     */
    public final int kind;
    public final Object target;

    public ApiResponseCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        switch (this.kind) {
            case 0:
                // Kind 0 shows the fixed text "Error" instead of the Retrofit message and has no
                // dialog to close.
                Toast.makeText(((SawalJawabSlidePageFragment) this.target).getActivity(), "Error", Toast.LENGTH_SHORT).show();
                return;
            case 1: {
                ShabadVeecharActivity shabadVeecharActivity = (ShabadVeecharActivity) this.target;
                Toast.makeText(shabadVeecharActivity.getApplicationContext(), retrofitError.getMessage(), Toast.LENGTH_SHORT).show();
                // The dialog is checked for null and isShowing first, so a failure that arrives
                // before the dialog exists or after it closed only shows the toast.
                Dialog dialog = shabadVeecharActivity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    shabadVeecharActivity.progressDialog.dismiss();
                }
                return;
            }
            case 2:
                SikhBattles sikhBattles = (SikhBattles) this.target;
                Toast.makeText(sikhBattles.getApplicationContext(), retrofitError.getMessage(), Toast.LENGTH_SHORT).show();
                // dismissDialog(0) closes the managed dialog with id 0, so the activity must have
                // shown it with showDialog(0); Android throws IllegalArgumentException for an id
                // that was never shown.
                sikhBattles.dismissDialog(0);
                return;
            case 3:
                SikhHistoryActivity sikhHistoryActivity = (SikhHistoryActivity) this.target;
                Toast.makeText(sikhHistoryActivity.getApplicationContext(), retrofitError.getMessage(), Toast.LENGTH_SHORT).show();
                sikhHistoryActivity.dismissDialog(0);
                return;
            case 4:
                SikhPoetryActivity sikhPoetryActivity = (SikhPoetryActivity) this.target;
                Toast.makeText(sikhPoetryActivity.getApplicationContext(), retrofitError.getMessage(), Toast.LENGTH_SHORT).show();
                sikhPoetryActivity.dismissDialog(0);
                return;
            case 5:
                SmagamActivity smagamActivity = (SmagamActivity) this.target;
                Toast.makeText(smagamActivity.getApplicationContext(), retrofitError.getMessage(), Toast.LENGTH_SHORT).show();
                smagamActivity.dismissDialog(0);
                return;
            default:
                // The try swallows a wrong target type or an error from dismiss, and no toast is
                // shown on this path.
                try {
                    WebViewActivity webViewActivity = (WebViewActivity) this.target;
                    Dialog dialog = webViewActivity.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        return;
                    }
                    return;
                } catch (Exception exception) {
                    return;
                }
        }
    }

    @Override
    public final void success(Object obj, Response response) {
        switch (this.kind) {
            case 0:
                SawalJawabSlidePageFragment sawalJawabSlidePageFragment = (SawalJawabSlidePageFragment) this.target;
                // The cast and the view updates sit inside the try, so a body that is not a
                // clsArticle leaves both views unchanged, with no message.
                try {
                    clsArticle clsarticle = (clsArticle) obj;
                    // The article's text fills the question view and its subtitle fills the answer
                    // view, each passed through DataUtils.decryptString first.
                    sawalJawabSlidePageFragment.questionView.setText(DataUtils.decryptString(clsarticle.text));
                    sawalJawabSlidePageFragment.answerView.setText(DataUtils.decryptString(clsarticle.subtitle));
                    sawalJawabSlidePageFragment.questionView.setTypeface(sawalJawabSlidePageFragment.typeface);
                    sawalJawabSlidePageFragment.answerView.setTypeface(sawalJawabSlidePageFragment.typeface);
                    return;
                } catch (Exception exception) {
                    return;
                }
            case 1: {
                ShabadVeecharActivity shabadVeecharActivity = (ShabadVeecharActivity) this.target;
                // A null body becomes an empty list, so the adapter and any later reads of
                // articles never see null; kinds 2 to 5 follow the same rule.
                if (obj == null) {
                    shabadVeecharActivity.articles = new ArrayList();
                } else {
                    shabadVeecharActivity.articles = (List) obj;
                }
                // Each screen passes this callback and its own code, from 17 to 21, to
                // MultiTypeListAdapter.
                MultiTypeListAdapter listTypeAdapter2 = new MultiTypeListAdapter(this, shabadVeecharActivity, shabadVeecharActivity.articles, 17);
                shabadVeecharActivity.listView.setAdapter(listTypeAdapter2);
                Dialog dialog = shabadVeecharActivity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    shabadVeecharActivity.progressDialog.dismiss();
                }
                return;
            }
            case 2:
                SikhBattles sikhBattles = (SikhBattles) this.target;
                if (obj == null) {
                    sikhBattles.articles = new ArrayList();
                } else {
                    sikhBattles.articles = (List) obj;
                }
                MultiTypeListAdapter listTypeAdapter3 = new MultiTypeListAdapter(this, sikhBattles, sikhBattles.articles, 18);
                sikhBattles.listView.setAdapter(listTypeAdapter3);
                sikhBattles.dismissDialog(0);
                return;
            case 3:
                SikhHistoryActivity sikhHistoryActivity = (SikhHistoryActivity) this.target;
                if (obj == null) {
                    sikhHistoryActivity.articles = new ArrayList();
                } else {
                    sikhHistoryActivity.articles = (List) obj;
                }
                MultiTypeListAdapter listTypeAdapter4 = new MultiTypeListAdapter(this, sikhHistoryActivity, sikhHistoryActivity.articles, 19);
                sikhHistoryActivity.listView.setAdapter(listTypeAdapter4);
                sikhHistoryActivity.dismissDialog(0);
                return;
            case 4:
                SikhPoetryActivity sikhPoetryActivity = (SikhPoetryActivity) this.target;
                if (obj == null) {
                    sikhPoetryActivity.articles = new ArrayList();
                } else {
                    sikhPoetryActivity.articles = (List) obj;
                }
                MultiTypeListAdapter listTypeAdapter5 = new MultiTypeListAdapter(this, sikhPoetryActivity, sikhPoetryActivity.articles, 20);
                sikhPoetryActivity.listView.setAdapter(listTypeAdapter5);
                sikhPoetryActivity.dismissDialog(0);
                return;
            case 5:
                SmagamActivity smagamActivity = (SmagamActivity) this.target;
                if (obj == null) {
                    smagamActivity.articles = new ArrayList();
                } else {
                    smagamActivity.articles = (List) obj;
                }
                MultiTypeListAdapter listTypeAdapter6 = new MultiTypeListAdapter(this, smagamActivity, smagamActivity.articles, 21);
                smagamActivity.listView.setAdapter(listTypeAdapter6);
                smagamActivity.dismissDialog(0);
                return;
            default:
                // The body must be a clsVyakhya, because this cast is outside any try.
                clsVyakhya vyakhya = (clsVyakhya) obj;
                WebViewActivity webViewActivity = (WebViewActivity) this.target;
                // The activity's html buffer must already hold the page head and open body, since
                // this appends one div in cssClass and then closes the body and the document.
                webViewActivity.html.append("<div class='" + webViewActivity.cssClass + "'>" + vyakhya.Text + "</div>");
                webViewActivity.externalPageCount = vyakhya.TotalPages;
                // pageIndex counts from 0, so pageIndex 0 with TotalPages 12 shows "Page 1/12".
                webViewActivity.getSupportActionBar().setSubtitle("Page " + (webViewActivity.pageIndex + 1) + "/" + webViewActivity.externalPageCount);
                webViewActivity.html.append("</BODY></HTML>");
                // The base URL points into the app's www/css assets, so relative stylesheet links
                // in the page resolve there.
                webViewActivity.webView.loadDataWithBaseURL("file:///android_asset/www/css/", webViewActivity.html.toString(), "text/html", "utf-8", null);
                // Dismiss runs inside a try so an exception from the dialog cannot stop the
                // callback after the page has loaded.
                try {
                    Dialog dialog = webViewActivity.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception exception) {
                }
                try {
                    Dialog dialog = webViewActivity.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception exception) {
                }
                return;
        }
    }
}
