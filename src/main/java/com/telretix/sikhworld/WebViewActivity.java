/*
 * Shows one bani as generated HTML in a WebView. The text comes from bundled ObjectWrapper text
 * or, for External_Vyakhya, from pages fetched through the IVyakhya service. onCreate reads the
 * intent extras and display preferences, picks the ObjectWrapper, then calls loadPage for page 0.
 * loadPage writes the head, style overrides and a styled wrapper div into the shared html builder
 * and loads it; for External_Vyakhya it leaves the document open, and vyakhyaCallback appends the
 * fetched paragraphs, closes the document and loads it. Next and Previous change pageIndex, reload
 * through loadPage and call invalidateOptionsMenu so onCreateOptionsMenu recomputes the button
 * titles and page subtitle.
 */
package com.telretix.sikhworld;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.model.BaniLabel;
import com.telretix.sikhworld.model.LanguageEnum;
import com.telretix.sikhworld.model.clsParagraph;
import com.telretix.sikhworld.model.clsVyakhya;

import enums.BaniType;
import app.util.AppHelper;
import app.wrapper2.ObjectWrapper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Path;

public class WebViewActivity extends AppCompatActivity {
    public WebView webView;
    public ProgressBar progressBar;
    public BaniType type;
    public BaniLabel baniLabel;
    /**
     * Rebuilt by every loadPage call. For External_Vyakhya it is left without closing tags until
     * vyakhyaCallback appends the fetched content, so the callback must follow the loadPage that
     * started the request.
     */
    public StringBuilder html;
    public IVyakhya vyakhyaService;
    public ProgressDialog progressDialog;
    /**
     * Page source for every type except External_Vyakhya; onCreate chooses it once from the bani
     * tag, type and language.
     */
    public ObjectWrapper pageList = null;
    /**
     * Both are parsed from string preferences in onCreate. textSize 1, 2 or 3 adds the sma, med or
     * lar class, and pathTheme 1 or 2 adds day or night. pathTheme 2 also drops background.css and
     * paints the body black.
     */
    public int textSize, pathTheme;
    public boolean showBackground = true, textBold;
    public Object adView;
    public String cssClass = "";
    /**
     * externalPageCount stays 0 until a vyakhyaCallback response sets it from Pages. pageIndex is
     * zero-based, while the service and the subtitle use one-based page numbers.
     */
    public int externalBaniId = 0, pageIndex = 0, externalPageCount = 0;

    public final Callback<clsVyakhya> vyakhyaCallback = new Callback<clsVyakhya>() {

        @Override
        public void success(clsVyakhya vyakhya, Response response) {
            // Dismissed first so the dialog closes even when the response has no paragraphs and
            // nothing is loaded.
            progressDialog.dismiss();
            if(vyakhya!=null && vyakhya.paragraphs!=null){
                String pgp="<div class='paragraph'>";
                String endpgp="</div>";
                String pgph="<div class='puh paragraphh'>";
                String pgpe="<div class='enh paragraphe'>";
                String pgpp="<div class='pup paragraphp'>";

                html.append("<div class='chapter'>");
                html.append(pgp);
                int paraCount=1;
                for(clsParagraph paragraph:vyakhya.paragraphs)
                {
                    // Each text field is emitted only when it is non-null and non-empty, in the
                    // order puh, pup, enh, enp; enh and enp share one wrapper class.
                    if(paragraph.puh!=null && !paragraph.puh.isEmpty())
                     html.append(pgph+paragraph.puh+endpgp);
                    if(paragraph.pup!=null && !paragraph.pup.isEmpty())
                    {
                        // Only the first paragraph's number, and only when that paragraph has pup
                        // text, is wrapped in an scs span.
                        if(paraCount==1)
                            html.append(pgpp+"<span class='scs'>"+paraCount+"</span>.  "+paragraph.pup+endpgp);
                        else
                            html.append(pgpp+""+paraCount+".  "+paragraph.pup+endpgp);
                    }

                    // Counted for every paragraph, including those without pup text, so numbers
                    // follow position: if the second paragraph has no pup, the third still shows
                    // 3.
                    paraCount++;
                    if(paragraph.enh!=null && !paragraph.enh.isEmpty())
                        html.append(pgpe+paragraph.enh+endpgp);
                    if(paragraph.enp!=null && !paragraph.enp.isEmpty())
                        html.append(pgpe+paragraph.enp+endpgp);
                }

                html.append(endpgp);

                html.append("<div class=\"clearer\"></div></div>");
                // Stored before the menu refresh below, so onCreateOptionsMenu can show Page
                // n/Pages and choose between Next and Finish.
                externalPageCount=vyakhya.Pages;

                html.append("</BODY></HTML>");
                // The base URL is the bundled css folder, so the relative mobile.css and
                // background.css links in the head resolve.
                webView.loadDataWithBaseURL("file:///android_asset/www/css/", html.toString(), "text/html", "utf-8", null);

                invalidateOptionsMenu();
            }

        }

        @Override
        public void failure(RetrofitError error) {
            progressDialog.dismiss();
            // Shows the Retrofit error message; html stays unfinished and the WebView keeps its
            // previous page.
            new android.app.AlertDialog.Builder(WebViewActivity.this).setMessage(error.getMessage()).show();
        }
    };

    /**
     * Builds a page in a fixed order: stylesheet links, style overrides for type and language, the
     * body tag, a wrapper div whose class combines script, size, weight, theme and margin, then
     * the content. Example: Gurmukhi, textSize 2, not bold and pathTheme 1 give "w-pun med day
     * margin". Hindi with tag Aarti, textSize 3, bold and pathTheme 2 give "w-hin-gurud lar bold
     * night margin".
     */
    public final void loadPage(int pageIndex){
        html=new StringBuilder();
        String css = "<LINK href=\"mobile.css\" type=\"text/css\" rel=\"stylesheet\"/>";
        if(showBackground){
            css=css+"<LINK href=\"background.css\" type=\"text/css\" rel=\"stylesheet\"/>";
        }

        // The night theme replaces the whole link list, so background.css is dropped even when
        // showBackground is true.
        if(this.pathTheme==2)
            css= "<LINK href=\"mobile.css\" type=\"text/css\" rel=\"stylesheet\"/>";

        html.append("<!DOCTYPE html><HTML><HEAD>");
        html.append("<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />");
        html.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">");
        html.append(css);
        // For Vyakhya in Gurmukhi or Hindi, the English enh and env blocks are hidden and puh is
        // raised 10px.
        if(this.type==BaniType.Vyakhya && (baniLabel.Language==LanguageEnum.Gurmukhi || baniLabel.Language==LanguageEnum.Hindi)){
            html.append("<style type=\"text/css\">.enh{display:none;}</style>");
            html.append("<style type=\"text/css\">.env{display:none;}</style>");
            html.append("<style type=\"text/css\">.puh{margin-top:-10px;}</style>");
        }

        // For English Bani_With_Vyakhya it is the reverse: puh and puv are hidden and enh takes
        // the raised margin.
        if(this.type==BaniType.Bani_With_Vyakhya && baniLabel.Language==LanguageEnum.English){
            html.append("<style type=\"text/css\">.puh{display:none;}</style>");
            html.append("<style type=\"text/css\">.puv{display:none;}</style>");
            html.append("<style type=\"text/css\">.enh{margin-top:-10px;}</style>");
        }

        if(this.pathTheme==2)
            html.append("</HEAD><BODY style='margin:5px; background-color:#000000;'>");
        else
            html.append("</HEAD><BODY style='margin:5px;'>");
        cssClass = "";
        if (baniLabel.Language == LanguageEnum.Gurmukhi) {
            cssClass = "w-pun";
        } else if (baniLabel.Language == LanguageEnum.Hindi) {
            cssClass = "w-hin-gd";
            if(baniLabel.Tag.equals("Aarti")){
                cssClass = "w-hin-gurud";
            }
        } else {
            cssClass = "w-eng";
        }

        // Values outside 1 to 3 add no size class, which leaves the stylesheet default.
        if (textSize == 1) {
            cssClass = cssClass + " sma";
        } else if (textSize == 2) {
            cssClass = cssClass + " med";
        }else if (textSize == 3) {
            cssClass = cssClass + " lar";
        }

        if(textBold){
            cssClass = cssClass + " bold";
        }

        if (pathTheme == 1) {
            cssClass =  cssClass + " day";
        } else if (pathTheme == 2) {
            cssClass = cssClass + " night";
        }

        cssClass = cssClass + " margin";

        // Bani shows the whole body for the language and ignores pageIndex; only the vyakhya types
        // are paged.
        if(this.type==BaniType.Bani) {
            html.append("<div class='" + cssClass + "'>" + pageList.getBody(this.baniLabel.Language).toString() + "</div>");
        }
        else if(this.type==BaniType.Vyakhya){
            if(this.baniLabel.Language==LanguageEnum.Hindi){
                // This is a plain text replacement, so every occurrence of puh and puv anywhere in
                // the page text becomes hnh and hnv.
                html.append("<div class='" + cssClass + "'>" + pageList.getItemText(this.baniLabel.Language, pageIndex).replace("puh","hnh").replace("puv","hnv") + "</div>");
            }
            else
                html.append("<div class='" + cssClass + "'>" + pageList.getItemText(this.baniLabel.Language, pageIndex) + "</div>");
        }
        else if(this.type==BaniType.Bani_With_Vyakhya){
            // Non-Hindi readers, English included, get the Gurmukhi item text; for English, the
            // style block above hides its puh and puv parts.
            if(this.baniLabel.Language==LanguageEnum.Hindi) {
                html.append("<div class='" + cssClass + "'>" + pageList.getItemText(LanguageEnum.Hindi, pageIndex) + "</div>");
            }
            else
                html.append("<div class='" + cssClass + "'>" + pageList.getItemText(LanguageEnum.Gurmukhi, pageIndex) + "</div>");
        }
        else if(this.type==BaniType.External_Vyakhya){
            // Nothing is appended for this type here; vyakhyaCallback completes the document
            // asynchronously.
            int vyakhyaId = this.externalBaniId;

            progressDialog = new ProgressDialog(WebViewActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setIndeterminate(false);
            // The dialog cannot be cancelled, so the user waits until success or failure dismisses
            // it.
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The page number is one-based: pageIndex 0 requests /GetVyakhya/<id>/1.
            vyakhyaService.getVyakhya(vyakhyaId + "", "" + (pageIndex + 1), vyakhyaCallback);
        }

        // External_Vyakhya is excluded because vyakhyaCallback closes and loads its document.
        if(this.type!=BaniType.External_Vyakhya) {
            html.append("</BODY></HTML>");
            webView.loadDataWithBaseURL("file:///android_asset/www/css/", html.toString(), "text/html", "utf-8", null);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar();

        setContentView(R.layout.activity_web_view);

        SharedPreferences prefs = AppHelper.getAppPreferences(getApplicationContext());
        int sundarGutka = prefs.getInt("SundarGutka", 0);
        // The banner is loaded only while the SundarGutka preference is 0. Otherwise adView stays
        // null and onDestroy skips ad cleanup.
        if (sundarGutka == 0 ){
            BannerAdManager banner = new BannerAdManager();
            LinearLayout linearLayout = (LinearLayout)findViewById(R.id.linearLayout);
            adView = banner.loadBanner(this,linearLayout);
        }

        ApiClient apiClient= ApiClient.getInstance(this, false);
        vyakhyaService = ApiClient.restAdapter.create(IVyakhya.class);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webview);
        webView.setWebChromeClient(new WebChromeHandler(this, 9));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The initial scale is half the density in dpi, as a percentage: DENSITY_HIGH at 240 dpi
        // gives 120. Unlisted densities keep the WebView default.
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                webView.setInitialScale(60);
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                webView.setInitialScale(80);
                break;
            case DisplayMetrics.DENSITY_HIGH:
                webView.setInitialScale(120);
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                webView.setInitialScale(160);
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                webView.setInitialScale(240);
                break;
            default:

                break;
        }
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDefaultTextEncodingName("utf-8");

        // The intent must carry intent_bani and intent_bani_type; baniLabel is dereferenced
        // without a null check here and in loadPage.
        baniLabel=(BaniLabel)getIntent().getSerializableExtra("intent_bani");
        type=(BaniType)getIntent().getSerializableExtra("intent_bani_type");
        externalBaniId=getIntent().getIntExtra("intent_external_bani_id",0);


        // Sukhmani Sahib uses a separate vyakhya wrapper for Vyakhya in Gurmukhi or Hindi and for
        // English Bani_With_Vyakhya; every other case uses the tag itself.
        if(baniLabel.Tag.equals("Sukhmani Sahib") && type==BaniType.Vyakhya && baniLabel.Language!=LanguageEnum.English){
            pageList=new ObjectWrapper("Sukhmani Sahib Vyakhya");
        }
        else if(baniLabel.Tag.equals("Sukhmani Sahib") && type==BaniType.Bani_With_Vyakhya && baniLabel.Language==LanguageEnum.English){
            pageList=new ObjectWrapper("Sukhmani Sahib Vyakhya");
        }
        else{
            pageList=new ObjectWrapper(baniLabel.Tag);
        }

        getSupportActionBar().setTitle(baniLabel.Tag);
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Read before loadPage because it builds the CSS classes from these fields. The list
        // preferences are stored as strings and default to theme 1 and size 2.
        pathTheme = Integer.parseInt(sharedPreferences.getString("pref_list_path_theme", "1"));
        textSize = Integer.parseInt(sharedPreferences.getString("pref_list_text_size", "2"));
        textBold = sharedPreferences.getBoolean("pref_check_text_bold", false);
        showBackground = sharedPreferences.getBoolean("pref_check_show_background", true);

        loadPage(pageIndex);


        // Returning true consumes the long press, so the WebView's own long-press handling does
        // not start.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }


    /**
     * An asynchronous Retrofit call: headerid 12 and pageno 1 build /GetVyakhya/12/1, and the
     * result arrives in the given Callback.
     */
    public interface IVyakhya{
        @GET("/GetVyakhya/{headerid}/{pageno}")
        void getVyakhya(@Path("headerid")String headerid,@Path("pageno")String pageno, Callback<clsVyakhya> callback);
    }


    /**
     * Keeps pinch zoom on while hiding the on-screen zoom buttons; the lifecycle methods below
     * call it.
     */
    public static void enableZoom(WebView webView){
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The navigation menu is inflated only for the three paged types; returning false shows no
        // menu for Bani.
        if(this.type==BaniType.Vyakhya || this.type==BaniType.Bani_With_Vyakhya|| this.type==BaniType.External_Vyakhya) {
            getMenuInflater().inflate(R.menu.menu_webview_next_previous, menu);

            // On the first page item 0 is hidden; item 1 carries the Next or Finish title.
            if (pageIndex == 0) {
                menu.getItem(0).setVisible(false);
            } else {
                menu.getItem(1).setVisible(true);
            }


            if(this.type==BaniType.Vyakhya) {
                // On the last page, index count-1, item 1 reads Finish: with 5 pages, index 4
                // shows Finish and Page 5/5.
                if (pageIndex == pageList.getItemCount(baniLabel.Language) - 1) {
                    menu.getItem(1).setTitle("Finish");
                } else {
                    menu.getItem(1).setTitle("Next");
                }
                getSupportActionBar().setSubtitle("Page " + (pageIndex + 1) + "/" + pageList.getItemCount(baniLabel.Language));
            }


            // English Bani_With_Vyakhya counts pages from the Gurmukhi list, which matches the
            // text loadPage shows for it.
            if(this.type==BaniType.Bani_With_Vyakhya && baniLabel.Language==LanguageEnum.English) {
                if (pageIndex == pageList.getItemCount(LanguageEnum.Gurmukhi) - 1) {
                    menu.getItem(1).setTitle("Finish");
                } else {
                    menu.getItem(1).setTitle("Next");
                }
                getSupportActionBar().setSubtitle("Page " + (pageIndex + 1) + "/" + pageList.getItemCount(LanguageEnum.Gurmukhi));
            }

            if(this.type==BaniType.External_Vyakhya) {

                // Before the first response externalPageCount is 0, so the title stays Next and no
                // subtitle is set.
                if (pageIndex + 1 == externalPageCount) {
                    menu.getItem(1).setTitle("Finish");
                } else {
                    menu.getItem(1).setTitle("Next");
                }
                if (externalPageCount > 0) {
                    getSupportActionBar().setSubtitle("Page " + (pageIndex + 1) + "/" + externalPageCount);
                }
            }
            return true;
        } else
            return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        enableZoom(webView);
    }

    @Override
    public final void onStop() {
        super.onStop();
        enableZoom(webView);
    }


    @Override
    public final void onDestroy() {
        // Any exception from resetting zoom is swallowed so that super.onDestroy and ad cleanup
        // still run.
        try {
            enableZoom(webView);
        } catch (Exception e) {
        }
        super.onDestroy();
        if(adView!=null) {
            if(adView instanceof AdView) {
                AdView ad = (AdView) adView;
                ad.destroy();
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        switch (id) {
            case R.id.action_next:
                    // Stepping past the last page finishes the activity instead of loading. With 5
                    // pages, Next on index 4 makes pageIndex 5, which equals the count.
                    pageIndex++;
                        if (this.type == BaniType.Vyakhya &&  pageIndex== pageList.getItemCount(baniLabel.Language)) {
                            super.onBackPressed();
                            finish();
                        } else if(this.type == BaniType.Bani_With_Vyakhya &&  pageIndex== pageList.getItemCount(LanguageEnum.Gurmukhi)){
                            super.onBackPressed();
                            finish();
                        } else if(this.type == BaniType.External_Vyakhya &&  pageIndex== externalPageCount){
                            super.onBackPressed();
                            finish();
                        }else {
                            loadPage(pageIndex);
                            // Cleared after each reload so the WebView history does not hold
                            // earlier pages.
                            webView.clearHistory();
                            invalidateOptionsMenu();
                        }

                    return true;
            case R.id.action_previous:
                pageIndex--;
                // Clamped so that Previous on page 0 reloads page 0 instead of requesting index
                // -1.
                if (pageIndex < 0) {
                    pageIndex = 0;
                }
                loadPage(pageIndex);
                webView.clearHistory();
                invalidateOptionsMenu();
                return true;
            default:
                break;
        }

        // The Up button closes the activity the same way that finishing the last page does.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
