/*
 * Page-curl reader that shows one ang at a time, numbered 1 to 1430. onCreate reads the last ang
 * saved under "sggs_ang"; above 1 it asks whether to reopen it, otherwise it starts loader 0 right
 * away. onCreateLoader builds a SggsPageLoader for targetAng, and onLoadFinished decodes the
 * returned text, strips its markup into lines, paginates it to the size of curlView and stores the
 * pages in pageList and pageStats. Next, previous and go-to set targetAng, save it and restart the
 * loader; currentAng changes only when a load succeeds, and a failed load sets targetAng back to
 * it. A QuickAction popup with font-size items is created here and wired to its listeners.
 */
package com.telretix.sikhworld.sggs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.appcompat.app.ActionBar;

import com.telretix.sikhworld.DialogChoiceListener;
import com.telretix.sikhworld.DataUtils;
import com.telretix.sikhworld.DialogCancelListener;
import com.telretix.sikhworld.R;
import com.telretix.sikhworld.TextPaginator;
import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.curl.CurlView;
import com.telretix.sikhworld.mediacenter.MediaPlayerActivityNew;
import com.telretix.sikhworld.model.AudioTemplate;
import com.telretix.sikhworld.model.clsPageStats;
import com.telretix.sikhworld.model.clsSGGSPage;

import app.version.ObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

import adapters.AdapterHolder;

public class SggsCurlActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks {

    public CurlView curlView;
    public ActionBar actionBar;

    public ProgressDialog progressDialog;
    public String pageText;
    public TextPaginator pageLayout;
    /**
     * Text pages for the loaded ang, in the order TextPaginator built them; cleared when
     * pageChanging is set and appended to otherwise.
     */
    public final ArrayList pageList = new ArrayList<String>();
    public int startPage = 1;
    public Typeface gurbaniTypeface = null;
    public final int layoutSize = 50;
    public QuickAction quickAction = null;
    public final int defaultTextSize = 14;
    /**
     * Text size in sp; stays 22 unless "preference_int_text_size" holds a nonzero value.
     */
    public int textSize = 22;
    public final int pageStep = 2;
    public boolean darkTheme = false;
    public boolean boldText = false;
    public boolean showBackground = true;
    public TextView loadingText = null;
    /**
     * Keyed by the 1-based position in pageList; each value records the ang and the page index
     * within that ang.
     */
    public final HashMap pageStats = new HashMap<Integer, clsPageStats>();
    /**
     * Set by the navigation actions before they restart the loader; it tells onLoadFinished to
     * drop the old pages and go back to index 0.
     */
    public boolean pageChanging = false;
    /**
     * The ang on screen; it changes only in onLoadFinished after a non-null page arrives.
     */
    public int currentAng = 1;
    /**
     * The ang to fetch next; onCreateLoader reads it, so it must be set before any loader is
     * created or restarted.
     */
    public int targetAng = 1;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sggs_curl);

        actionBar = getSupportActionBar();

        Object object = getLastNonConfigurationInstance();
        if (object != null) {
            int lastPage = (int) object;
        }

        gurbaniTypeface = Typeface.createFromAsset(getAssets(), "www/css/Gurblipi.ttf");

        this.curlView = (CurlView) findViewById(R.id.curl);
        loadingText = (TextView) findViewById(R.id.Textloading);
        curlView.setPageProvider(new AdapterHolder(18, this));
        curlView.setSizeChangedObserver(new ObjectWrapper(16, this));
        curlView.setBackgroundColor(0xFF202830);
        curlView.setAllowLastPageCurl(false);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // A short-lived wrapper around this activity, used for the preference reads below and set
        // back to null once they are done.
        angLoader = new ObjectWrapper(15, SggsCurlActivity.this);
        // 0 means no ang was ever saved and is mapped to ang 1.
        currentAng = getSharedPreferences("sggs_ang", MODE_PRIVATE).getInt("sggs_ang", 0);
        if(currentAng == 0) {
            currentAng = 1;
        }

        targetAng = currentAng;
        // In this branch onCreate starts no loader; the choice goes to CurlDialogClickListener
        // with code 0 (last ang) or 1 (ang 1).
        if (currentAng > 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Sri Guru Granth Sahib Ji");
            builder.setMessage("Open last read Ang " + currentAng + "?");
            builder.setPositiveButton("Open ang " + currentAng, new CurlDialogClickListener(this, 0));
            builder.setNegativeButton("Open ang 1", new CurlDialogClickListener(this, 1));
            AlertDialog dialog = builder.create();
            dialog.show();
        }
        else {
            // initLoader with id 0 builds the loader through onCreateLoader, which reads targetAng
            // (here equal to currentAng); forceLoad asks it to fetch now.
            LoaderManager.getInstance(this).initLoader(0, null, this).forceLoad();
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, R.id.view_adview);
        curlView.setLayoutParams(params);

        // The theme is stored as a numeric string where "2" means dark; a value that is not a
        // number makes parseInt throw.
        if (Integer.parseInt(preferences.getString("pref_list_path_theme", "1")) == 2) {
            darkTheme = true;
        } else {
            darkTheme = false;
        }

        boldText = preferences.getBoolean("pref_check_text_bold", false);

        // These reads go through angLoader.target, so angLoader must still be set here; it is
        // cleared right after them.
        showBackground = ((Activity) angLoader.target).getSharedPreferences("preference_bool_show_background", MODE_PRIVATE).getBoolean("preference_bool_show_background", true);
        // A stored size of 0 counts as unset and keeps the default of 22.
        if(((Activity) angLoader.target).getSharedPreferences("preference_int_text_size", MODE_PRIVATE).getInt("preference_int_text_size", 0) != 0) {
            textSize = ((Activity) angLoader.target).getSharedPreferences("preference_int_text_size", MODE_PRIVATE).getInt("preference_int_text_size", 0);
        }
        ((Activity) angLoader.target).getSharedPreferences("preference_bool_line_pauri", MODE_PRIVATE).getBoolean("preference_bool_line_pauri", false);
        angLoader = null;

        // instantiate quick action
        quickAction = new QuickAction(this);

        // create action list
        ActionItem incItem = new ActionItem(1, "Increase", this.getResources().getDrawable(R.drawable.ic_action_increase));
        ActionItem decItem = new ActionItem(2, "Decrease", this.getResources().getDrawable(R.drawable.ic_action_decrease));
        ActionItem cancelItem = new ActionItem(3, "OK", this.getResources().getDrawable(R.drawable.ic_action_save));

        // Increase and Decrease are sticky and OK is not, so only OK is set up to close the popup.
        incItem.setSticky(true);
        decItem.setSticky(true);

        // add action items into quick bar
        quickAction.addActionItem(incItem);
        quickAction.addActionItem(decItem);
        quickAction.addActionItem(cancelItem);

        // set listener for action item clicked
        quickAction.setOnActionItemClickListener(new FontSizeActionListener(this));

        // set listener on quick action dismissed
        quickAction.setOnDismissListener(new CurlDismissListener(this));

    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        curlView.destroyDrawingCache();
    }

    @Override
    public final void onPause() {
        super.onPause();
        curlView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        curlView.onResume();
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // The loader is bound to the targetAng value at the moment it is created.
        SggsPageLoader sggsPageLoader = new SggsPageLoader(this);
        sggsPageLoader.pageNumber = targetAng;
        sggsPageLoader.activity = this;
        return sggsPageLoader;
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }

    @Override
    public final void onLoadFinished(Loader loader, Object o) {

        clsSGGSPage aPage = (clsSGGSPage) o;

        // A null page is treated as no connection: targetAng goes back to currentAng and is saved,
        // so the stored ang matches the one still on screen.
        if(aPage == null) {
            Toast.makeText(getApplicationContext(), "Not connected to internet", Toast.LENGTH_SHORT).show();
            // stay on the ang that is shown and keep it saved
            targetAng = currentAng;
            saveTargetAng();
            // let's just dismiss the progress dialog
            try {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            } catch (Exception ignore) {
            }
            return;
        }

        // The requested ang becomes current only now that its page has arrived.
        currentAng = targetAng;
        pageText = aPage.Text;
        // Replaces the raw value assigned above with the text decoded from base64 and gzip.
        pageText = CommonUtils.decodeBase64Gzip(aPage.Text);
        // CR, LF and tab go first, so only br tags produce line breaks afterwards.
        pageText = pageText.replaceAll("(\\r|\\n|\\t)","");
        // "<br />" is rewritten first so the double-break patterns below match both spellings,
        // e.g. "a<br /> <br />b" becomes "a<br/> <br/>b" and then "a\nb".
        pageText = pageText.replace("<br />", "<br/>");
        pageText = pageText.replace("<br/> <br/>", "\n");
        pageText = pageText.replace("<br/><br/>", "\n");
        // Single breaks are replaced last; doing this before the double patterns would turn each
        // double break into two newlines.
        pageText = pageText.replace("<br/>", "\n");
        pageText = pageText.replace("     ", " ");
        // The centred div wrapper is removed, leaving only its text.
        pageText = pageText.replace("<div style='text-align:center;color:blue;'>", "");
        pageText = pageText.replace("</div>", "");

        // Pages use the full width of curlView and its height minus 60 pixels.
        pageLayout = new TextPaginator(curlView.getWidth(), (curlView.getHeight() - 60));

        TextPaint textPaint = new TextPaint();

        textPaint.setTypeface(gurbaniTypeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        // Converts sp to pixels with the display metrics, e.g. 22 sp at a scale factor of 2 gives
        // 44 px.
        float scaledSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, this.getResources().getDisplayMetrics());

        // Offset for the new pageStats keys, so that appended pages are numbered after the
        // existing ones.
        int lastPage = pageList.size();
        boolean layout = pageChanging;

        HashMap<Integer, clsPageStats> currentPageStats = pageStats;

        // On navigation the offset goes back to 0 and both collections are emptied before the new
        // ang's pages are added.
        if(pageChanging) {
            lastPage = 0;
            pageList.clear();
            currentPageStats.clear();
            layout = true;
        }

        // An empty list, as on the first load, also counts as a fresh layout.
        if (pageList.size() == 0) {
            layout = true;
        }

        textPaint.setTextSize(scaledSize);
        pageLayout.paginate(pageText, textPaint);

        ArrayList newPages = pageLayout.buildPages();

        // Keys are i plus lastPage, e.g. with 3 existing pages and 2 new ones the keys are 4 and
        // 5, holding page 1 and page 2 of this ang.
        for (int i = 1; i <= newPages.size(); i++) {
            clsPageStats currentPageStat = new clsPageStats();
            currentPageStat.ang = aPage.Page;
            currentPageStat.page = i;
            currentPageStats.put(i + lastPage, currentPageStat);
        }

        pageList.addAll(newPages);

        // The two checks together reset the view to the first page whenever the list was rebuilt
        // or was empty; appending to a non-empty list leaves the current index alone.
        if (layout && !pageChanging) {
            curlView.setCurrentIndex(0);
        }
        if (pageChanging) {
            curlView.setCurrentIndex(0);
        }

        // Cleared so a later load appends unless a navigation action sets it again.
        pageChanging = false;
        loadingText.setVisibility(View.INVISIBLE);

        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Opens the options menu; the view argument is ignored.
     */
    public void myOnClickMethod(View view) {
        openOptionsMenu();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Define the menu resource for the AppBar menu.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_sggs_webview_next_previous, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Get the selected menu item by an ID.
        final int itemId = item.getItemId();

        // Check which item was selected and do something accordingly.
        switch (itemId) {
            case R.id.action_next: {

                // Keeps "next" within 1430. targetAng is updated first because onCreateLoader()
                // reads it when a loader is built.
                if (currentAng < 1430) {
                    showLoading();
                    pageChanging = true;
                    targetAng = currentAng + 1;
                    saveTargetAng();
                    LoaderManager.getInstance(this)
                            .restartLoader(0, null, SggsCurlActivity.this)
                            .forceLoad();
                }
                break;
            }
            // Previous stops at ang 1; like next, it sets targetAng and saves it before restarting
            // the loader.
            case R.id.action_previous: {

                if (currentAng > 1) {
                    showLoading();
                    pageChanging = true;
                    targetAng = currentAng - 1;
                    saveTargetAng();
                    LoaderManager.getInstance(this)
                            .restartLoader(0, null, SggsCurlActivity.this)
                            .forceLoad();
                }
                break;
            }
            // The picker limits input to 1..1430 and starts at currentAng; the Ok choice goes to
            // DialogChoiceListener with the picker and code 7.
            case R.id.action_goto_page: {
                RelativeLayout relativeLayout = new RelativeLayout(this);
                NumberPicker numberPicker = new NumberPicker(this);
                numberPicker.setMaxValue(1430);
                numberPicker.setMinValue(1);
                numberPicker.setValue(currentAng);

                RelativeLayout.LayoutParams numPicerParams = new RelativeLayout.LayoutParams(50, 50);

                RelativeLayout.LayoutParams numPickerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                numPickerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                relativeLayout.setLayoutParams(numPicerParams);
                relativeLayout.addView(numberPicker, numPickerParams);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("Enter Ang: (1-1430)");
                alertDialog.setView(relativeLayout);
                // Not cancelable, so the dialog closes only through Ok or Cancel.
                alertDialog.setCancelable(false)
                        .setPositiveButton("Ok", new DialogChoiceListener(this, numberPicker, 7))
                        .setNegativeButton("Cancel", new DialogCancelListener(5));

                AlertDialog dialog = alertDialog.create();
                dialog.show();
                break;
            }
            // The audio file name is currentAng followed by ".mp3", e.g. ang 5 gives 5.mp3; with
            // no network only a toast is shown.
            case R.id.action_sggs_audio: {
                if (DataUtils.isNetworkConnected(getApplicationContext())) {
                    AudioTemplate audioTemplate = new AudioTemplate();
                    audioTemplate.ParentTitle = "Ang " + currentAng;
                    audioTemplate.Title = "Sri Guru Granth Sahib Ji";
                    audioTemplate.url = "https://audio-host.example/sggs/sggsaudiofiles/" + currentAng + ".mp3";
                    Intent i = new Intent(this, MediaPlayerActivityNew.class);
                    i.putExtra("audioobject", audioTemplate);
                    i.putExtra("is_hukumnama", true);
                    startActivity(i);
                    overridePendingTransition(R.anim.animation_slide_in_up, R.anim.animation_slide_out_up);
                } else {
                    Toast.makeText(this, "Not connected to internet", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Calls the superclass back handling directly, so the Exit? dialog from this class's
            // onBackPressed is not shown.
            case android.R.id.home: {
                super.onBackPressed();
                this.finish();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // Yes goes to CurlDialogClickListener with code 2; No has no listener and only closes the
        // dialog.
        new AlertDialog.Builder(this).setMessage("Exit?").setCancelable(false).setPositiveButton("Yes", new CurlDialogClickListener(this, 2)).setNegativeButton("No", null)
                .show();
    }

    /**
     * Set only for the length of a preference read or write and null at all other times.
     */
    public ObjectWrapper angLoader = null;

    /**
     * Writes targetAng, not currentAng, under "sggs_ang" through ObjectWrapper code 15; navigation
     * calls it before the fetch, so the saved value is the requested ang even while it is still
     * loading.
     */
    public final void saveTargetAng() {
        // remember the target ang as the last read one
        angLoader = new ObjectWrapper(15, SggsCurlActivity.this);
        angLoader.putIntPref(targetAng, "sggs_ang");
        // nullify reference to release memory
        angLoader = null;
    }

    /**
     * Cancelable so a slow fetch can be waited out without the dialog; onLoadFinished() also
     * dismisses it when the result arrives.
     */
    public final void showLoading() {
        // let's show a progress dialog while the ang loads
        progressDialog = new ProgressDialog(this);
        // The dialog stays open until onLoadFinished dismisses it or the user cancels it.
        progressDialog.setMessage("Loading...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

}
