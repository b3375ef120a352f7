/*
 * Routes the result of a Retrofit call back into the screen that started it. An int task id, fixed
 * at construction, picks both the activity class that the stored AppCompatActivity is cast to and
 * what is done with the response. On success, the body is cast to the model that task expects (a
 * list, template, article, message or page). It is then stored in the screen's public fields or
 * rendered into its list, web view, text view or table, and the screen's loading dialog is closed.
 * On failure, most tasks show a toast and close that dialog. Both methods touch views directly, so
 * they must run on the UI thread.
 */
package com.telretix.sikhworld;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.telretix.sikhworld.common.CustomTypefaceSpan;
import com.telretix.sikhworld.model.BodyTemplate;
import com.telretix.sikhworld.model.KirtanDuty;
import com.telretix.sikhworld.model.QuoteTemplate;
import com.telretix.sikhworld.model.clsArticle;
import com.telretix.sikhworld.model.clsMessage;
import com.telretix.sikhworld.model.clsSGGSPage;
import com.telretix.sikhworld.model.clsTemplate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import recycler.QuotesCategoryAdapter;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class ActivityRetrofitCallback implements Callback {
    // Selects which activity this callback serves and how the response is shown.
    public final int taskId;
    /**
     * Cast inside each case to the screen class its task expects. A callback built with a task id
     * that does not match the activity's class fails with ClassCastException on the first
     * response.
     */
    public final AppCompatActivity activity;

    /**
     * Both fields are set once here and nothing in this class changes them, so the screen and task
     * a callback serves stay fixed for its lifetime.
     */
    public ActivityRetrofitCallback(AppCompatActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    private final void logFailureOne(RetrofitError retrofitError) {
    }

    private final void logFailureTwo(RetrofitError retrofitError) {
    }

    private final void logFailureThree(RetrofitError retrofitError) {
    }

    /**
     * Retrofit calls this when a request fails. It undoes the loading state of the screen chosen
     * by taskId, in most cases with a toast of the error message.
     */
    @Override
    public final void failure(RetrofitError error) {
        // Ids 0 and 2 to 28 have their own case. Id 1 breaks out to the article handling after the
        // switch. Any id outside 0 to 28 reaches the default case, the question-and-answer slide
        // screen, which shows a toast but closes no dialog.
        switch (this.taskId) {
            case 0: {
                // Most list screens in this switch share one pattern: toast the Retrofit error
                // message, then call dismissDialog(0), which expects the screen to have shown its
                // managed dialog with id 0 before the request.
                AkalTakhtDecisions akalTakhtDecisions = (AkalTakhtDecisions) this.activity;
                Toast.makeText(akalTakhtDecisions.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                akalTakhtDecisions.dismissDialog(0);
                return;
            }
            // The quote screens (tasks 21, 22 and 23) return without any message, so their views
            // stay as they were before the call.
            case 23: {
                return;
            }
            case 22: {
                return;
            }
            case 28: {
                SaraiCityActivity saraiCityActivity = (SaraiCityActivity) this.activity;
                Toast.makeText(saraiCityActivity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                saraiCityActivity.dismissDialog(0);
                return;
            }
            case 27: {
                SaraiActivity saraiActivity = (SaraiActivity) this.activity;
                Toast.makeText(saraiActivity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                saraiActivity.dismissDialog(0);
                return;
            }
            case 26: {
                SangrandHukumnamaWebActivity sangrandActivity = (SangrandHukumnamaWebActivity) this.activity;
                // Web-page tasks keep a plain Dialog in the screen's progressDialog field rather
                // than a managed dialog. It is dismissed only when the field is set, and any
                // exception from dismiss is swallowed, so the failure path ends quietly.
                Toast.makeText(sangrandActivity.getApplicationContext(), "Failed", Toast.LENGTH_LONG).show();
                try {
                    Dialog dialog = sangrandActivity.progressDialog;
                    if (dialog == null) return;
                    dialog.dismiss();
                    return;
                }
                catch (Exception e) {
                    return;
                }
            }
            case 25: {
                RingtoneActivity ringtoneActivity = (RingtoneActivity) this.activity;
                Toast.makeText(ringtoneActivity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                ringtoneActivity.dismissDialog(0);
                return;
            }
            case 24: {
                Recentlyadded recentlyadded = (Recentlyadded) this.activity;
                Toast.makeText(recentlyadded.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                Dialog dialog = recentlyadded.progressDialog;
                // Also checks isShowing, so a dialog that is already closed is not dismissed
                // again.
                if (dialog != null && dialog.isShowing()) {
                    recentlyadded.progressDialog.dismiss();
                }
                return;
            }
            case 21: {
                return;
            }
            case 20: {
                NoorEGobind noorEGobind = (NoorEGobind) this.activity;
                Toast.makeText(noorEGobind.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                noorEGobind.dismissDialog(0);
                return;
            }
            case 19: {
                NewsPaperActivity newsPaperActivity = (NewsPaperActivity) this.activity;
                Toast.makeText(newsPaperActivity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                newsPaperActivity.removeDialog(0); // this screen shows no dialog 0 (dismissDialog would throw)
                return;
            }
            case 18: {
                MilitaryActivity militaryActivity = (MilitaryActivity) this.activity;
                Toast.makeText(militaryActivity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                militaryActivity.dismissDialog(0);
                return;
            }
            case 17: {
                ((LiveKirtan) this.activity).dutiesTable.setVisibility(View.GONE);
                return;
            }
            case 16: {
                LiveEventListActivity liveEventListActivity = (LiveEventListActivity) this.activity;
                Toast.makeText(liveEventListActivity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                liveEventListActivity.dismissDialog(0);
                return;
            }
            case 15: {
                // Only a toast; nothing else on this screen is changed on failure.
                Toast.makeText(((LectureWebViewActivity) this.activity).getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                return;
            }
            case 14: {
                LectureViewActivity lectureViewActivity = (LectureViewActivity) this.activity;
                Toast.makeText(lectureViewActivity.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                try {
                    Dialog dialog = lectureViewActivity.progressDialog;
                    if (dialog == null) return;
                    dialog.dismiss();
                    return;
                }
                catch (Exception e) {
                    return;
                }
            }
            case 13: {
                LectureActivity lectureActivity = (LectureActivity) this.activity;
                Toast.makeText(lectureActivity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                lectureActivity.dismissDialog(0);
                return;
            }
            case 12: {
                KidsStoriesActivity kidsStoriesActivity = (KidsStoriesActivity) this.activity;
                Toast.makeText(kidsStoriesActivity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                kidsStoriesActivity.dismissDialog(0);
                return;
            }
            case 11: {
                JobsActivity jobsActivity = (JobsActivity) this.activity;
                Toast.makeText(jobsActivity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                jobsActivity.dismissDialog(0);
                return;
            }
            case 10: {
                HukumnamaWebActivity hukumnamaActivity = (HukumnamaWebActivity) this.activity;
                Toast.makeText(hukumnamaActivity.getApplicationContext(), "Failed", Toast.LENGTH_LONG).show();
                try {
                    Dialog dialog = hukumnamaActivity.progressDialog;
                    if (dialog == null) return;
                    dialog.dismiss();
                    return;
                }
                catch (Exception e) {
                    return;
                }
            }
            case 9: {
                try {
                    // Tasks 9, 4 and 3 only close their progress dialog and show no message.
                    Dialog dialog = ((ExpandableListViewActivity) this.activity).progressDialog;
                    if (dialog == null) return;
                    dialog.dismiss();
                    return;
                }
                catch (Exception e) {
                    return;
                }
            }
            case 8: {
                EnglishPoemActivity englishPoemActivity = (EnglishPoemActivity) this.activity;
                Toast.makeText(englishPoemActivity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                englishPoemActivity.dismissDialog(0);
                return;
            }
            case 7: {
                EbookActivity ebookActivity = (EbookActivity) this.activity;
                Toast.makeText(ebookActivity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                ebookActivity.dismissDialog(0);
                return;
            }
            case 6: {
                DayInHistoryActivity dayInHistoryActivity = (DayInHistoryActivity) this.activity;
                Toast.makeText(dayInHistoryActivity.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                try {
                    Dialog dialog = dayInHistoryActivity.progressDialog;
                    if (dialog == null) return;
                    dialog.dismiss();
                    return;
                }
                catch (Exception e) {
                    return;
                }
            }
            case 5: {
                DasamWebActivity dasamWebActivity = (DasamWebActivity) this.activity;
                // Shows the localized message appended directly after the word Error, with no
                // separator, in a long toast.
                Toast.makeText(dasamWebActivity.getApplicationContext(), "Error" + error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                try {
                    Dialog dialog = dasamWebActivity.progressDialog;
                    if (dialog == null) return;
                    dialog.dismiss();
                    return;
                }
                catch (Exception e) {
                    return;
                }
            }
            case 4: {
                try {
                    Dialog dialog = ((CustomTextViewActivity) this.activity).progressDialog;
                    if (dialog == null) return;
                    dialog.dismiss();
                    return;
                }
                catch (Exception e) {
                    return;
                }
            }
            case 3: {
                try {
                    Dialog dialog = ((CustomListViewActivity) this.activity).progressDialog;
                    if (dialog == null) return;
                    dialog.dismiss();
                    return;
                }
                catch (Exception e) {
                    return;
                }
            }
            case 2: {
                BabyNamesActivity babyNamesActivity = (BabyNamesActivity) this.activity;
                Toast.makeText(babyNamesActivity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                babyNamesActivity.dismissDialog(0);
                return;
            }
            case 1: {
                break;
            }
            default: {
                // Reached for any task id outside 0 to 28.
                SawalJawabSlideActivity slideActivity = (SawalJawabSlideActivity) this.activity;
                Toast.makeText(slideActivity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Task 1 arrives here through the break in its case.
        ArticleActivity articleActivity = (ArticleActivity) this.activity;
        Toast.makeText(articleActivity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        articleActivity.dismissDialog(0);
    }

    /**
     * Retrofit calls this with the converted body. Each case casts the body to the model its
     * screen expects, so a body of another type throws ClassCastException unless that case catches
     * exceptions. The Response argument is not read.
     */
    @Override
    public final void success(Object body, Response response) {
        // Every id from 0 to 28 has a case that returns. Any other id leaves the switch without a
        // match and reaches the slide-screen code at the end of the method.
        switch (this.taskId) {
            case 28: {
                // Stored as given, null included. Only tasks 25, 20, 13, 12, 11, 8 and 1 replace a
                // null body with an empty list before building their adapter.
                List list = (List) body;
                SaraiCityActivity saraiCityActivity = (SaraiCityActivity) this.activity;
                saraiCityActivity.cities = list;
                List cities = saraiCityActivity.cities;
                // The adapter receives this callback, the screen, the list and an integer that
                // differs for each task (16 here). The screen field and the adapter hold the same
                // list instance.
                MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter(this, saraiCityActivity, cities, 16);
                saraiCityActivity.listView.setAdapter(multiTypeListAdapter);
                saraiCityActivity.dismissDialog(0);
                return;
            }
            case 27: {
                List list = (List) body;
                SaraiActivity saraiActivity = (SaraiActivity) this.activity;
                saraiActivity.sarais = list;
                List sarais = saraiActivity.sarais;
                MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter((Object) this, saraiActivity, sarais, 15);
                saraiActivity.listView.setAdapter(multiTypeListAdapter);
                saraiActivity.dismissDialog(0);
                return;
            }
            case 26: {
                SangrandHukumnamaWebActivity sangrandActivity = (SangrandHukumnamaWebActivity) this.activity;
                // Asks Android to recreate this screen's options menu, so its menu-preparation
                // code runs again now that the response has arrived.
                sangrandActivity.invalidateOptionsMenu();
                // Appends to the page the activity already started in htmlBuilder. The script
                // defines getHukumTagValue, which returns the trimmed inner HTML of the element
                // with the given id after removing the first <b>, </b> and &nbsp; (a JavaScript
                // string replace changes only the first match), or an empty string when no such
                // element exists.
                sangrandActivity.htmlBuilder.append("<script>function getHukumTagValue(element) { if (document.getElementById(element) != null) return document.getElementById(element).innerHTML.trim().replace(\"<b>\", \"\").replace(\"</b>\", \"\").replace(\"&nbsp;\",\"\").trim(); else return \"\"; }</script>");
                StringBuilder htmlBuilder = sangrandActivity.htmlBuilder;
                clsTemplate template = (clsTemplate) body;
                // Wraps the template body in page and content divs and then closes the document,
                // so htmlBuilder must already hold the opening HTML, HEAD and BODY tags before
                // this call.
                htmlBuilder.append("<div data-role='page'><div data-role='content' data-theme='d'><div class='justify userselect' style='clear:both;'>" + template.body + "</div></div></div>");
                sangrandActivity.htmlBuilder.append("</BODY></HTML>");
                // The asset base URL makes relative stylesheet and font links in the page resolve
                // under www/css in the app's assets.
                sangrandActivity.webView.loadDataWithBaseURL("file:///android_asset/www/css/", sangrandActivity.htmlBuilder.toString(), "text/html", "utf-8", null);
                sangrandActivity.audioUrl = template.url;
                try {
                    Dialog dialog = sangrandActivity.progressDialog;
                    if (dialog == null) return;
                    dialog.dismiss();
                    return;
                }
                catch (Exception e) {
                    return;
                }
            }
            case 25: {
                RingtoneActivity ringtoneActivity = (RingtoneActivity) this.activity;
                if (body == null) {
                    // A null body becomes an empty list, so the adapter is always given a list.
                    ringtoneActivity.ringtones = new ArrayList<>();
                } else {
                    ringtoneActivity.ringtones = (List) body;
                }
                List ringtones = ringtoneActivity.ringtones;
                MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter(this, ringtoneActivity, ringtones, 14);
                ringtoneActivity.listView.setAdapter(multiTypeListAdapter);
                ringtoneActivity.dismissDialog(0);
                return;
            }
            case 24: {
                List list = (List) body;
                Recentlyadded recentlyadded = (Recentlyadded) this.activity;
                recentlyadded.items = list;
                List items = recentlyadded.items;
                MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter((Object) this, recentlyadded, items, 13);
                recentlyadded.listView.setAdapter(multiTypeListAdapter);
                Dialog dialog = recentlyadded.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    recentlyadded.progressDialog.dismiss();
                }
                return;
            }
            case 23: {
                List list = (List) body;
                QuotesListActivity quotesListActivity = (QuotesListActivity) this.activity;
                // Items are added to what the adapter already holds, so each successful call
                // extends the list. Task 22, by contrast, replaces its list. A null body adds
                // nothing.
                if (list != null) {
                    quotesListActivity.quotesAdapter.items.addAll(list);
                }
                // Called even when nothing was added, so the list redraws after every response.
                quotesListActivity.quotesAdapter.notifyDataSetChanged();
                return;
            }
            case 22: {
                List list = (List) body;
                QuotesCategoryAdapter categoriesAdapter = ((QuotesCategoriesListActivity) this.activity).categoriesAdapter;
                // Replaces the adapter's list reference with the body, null included, before
                // notifying the adapter.
                categoriesAdapter.items = list;
                categoriesAdapter.notifyDataSetChanged();
                return;
            }
            case 21: {
                QuoteTemplate template = (QuoteTemplate) body;
                // A null template leaves the quote views untouched. Only the header and the
                // Gurmukhi text get the screen's gurblipiFont; the English text keeps its
                // typeface.
                if (template != null) {
                    QuoteActivity quoteActivity = (QuoteActivity) this.activity;
                    quoteActivity.titleView.setText(template.QuoteHeader);
                    quoteActivity.titleView.setTypeface(quoteActivity.gurblipiFont);
                    quoteActivity.gurmukhiTextView.setText(template.GurmukhiText);
                    quoteActivity.gurmukhiTextView.setTypeface(quoteActivity.gurblipiFont);
                    quoteActivity.englishTextView.setText(template.EnglishText);
                }
                return;
            }
            case 20: {
                NoorEGobind noorEGobind = (NoorEGobind) this.activity;
                if (body == null) {
                    noorEGobind.items = new ArrayList<>();
                } else {
                    noorEGobind.items = (List) body;
                }
                List items = noorEGobind.items;
                MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter(this, noorEGobind, items, 12);
                noorEGobind.listView.setAdapter(multiTypeListAdapter);
                noorEGobind.dismissDialog(0);
                return;
            }
            case 19: {
                List list = (List) body;
                NewsPaperActivity newsPaperActivity = (NewsPaperActivity) this.activity;
                newsPaperActivity.newsList = list;
                List newsList = newsPaperActivity.newsList;
                // Uses the three-argument adapter constructor, with no per-task integer, and
                // closes no dialog on this path.
                MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter(this, newsPaperActivity, newsList);
                newsPaperActivity.listView.setAdapter(multiTypeListAdapter);
                return;
            }
            case 18: {
                List list = (List) body;
                MilitaryActivity militaryActivity = (MilitaryActivity) this.activity;
                militaryActivity.newsUrls = list;
                List newsUrls = militaryActivity.newsUrls;
                MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter(this, militaryActivity, newsUrls, 9);
                militaryActivity.listView.setAdapter(multiTypeListAdapter);
                militaryActivity.dismissDialog(0);
                return;
            }
            case 17: {
                List duties = (List) body;
                LiveKirtan liveKirtan = (LiveKirtan) this.activity;
                // A null or empty list hides the table, the same as the failure
                // path for this task.
                if (duties != null && duties.size() != 0) {
                    // This one params object, with 2 px top and bottom margins, is shared by the
                    // header and every duty row.
                    ViewGroup.MarginLayoutParams tableRowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                    tableRowParams.setMargins(0, 2, 0, 2);
                    // Date row spanning both columns
                    ViewGroup viewGroup = new TableRow(liveKirtan);
                    TextView dateText = new TextView(liveKirtan);
                    dateText.setGravity(Gravity.CENTER);
                    dateText.setPadding(0, 5, 0, 5);
                    TableRow.LayoutParams spanParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                    spanParams.span = 2;
                    dateText.setLayoutParams(spanParams);
                    Locale locale = Locale.getDefault();
                    // Today's date, formatted in the device's default locale as a two-digit day,
                    // abbreviated month name and four-digit year, shown in parentheses above the
                    // header.
                    dateText.setText("(" + new SimpleDateFormat("dd-MMM-yyyy", locale).format(new Date()) + ")");
                    viewGroup.addView(dateText);
                    // Rows are appended to whatever dutiesTable already contains; nothing is
                    // removed first.
                    liveKirtan.dutiesTable.addView(viewGroup);
                    // Header row
                    TableRow headerRow = new TableRow(liveKirtan);
                    headerRow.setLayoutParams(tableRowParams);
                    // The header and each duty row get the drawer_background drawable. The date
                    // row gets neither that background nor the shared row layout params.
                    headerRow.setBackgroundDrawable(liveKirtan.getResources().getDrawable(R.drawable.drawer_background));
                    TextView timeTxt = new TextView(liveKirtan);
                    timeTxt.setGravity(Gravity.CENTER);
                    timeTxt.setPadding(0, 5, 0, 5);
                    timeTxt.setText("Time");
                    // A null family keeps the default typeface.
                    timeTxt.setTypeface(null, Typeface.BOLD);
                    headerRow.addView(timeTxt);
                    TextView ragiTxt = new TextView(liveKirtan);
                    ragiTxt.setGravity(Gravity.LEFT);
                    ragiTxt.setPadding(0, 5, 0, 5);
                    ragiTxt.setText("Ragi name");
                    ragiTxt.setTypeface(null, Typeface.BOLD);
                    headerRow.addView(ragiTxt);
                    liveKirtan.dutiesTable.addView(headerRow);
                    // Adds one row per KirtanDuty. The first column joins from and to with a
                    // hyphen, so from 4:00 and to 5:30 give 4:00 - 5:30. The second column shows
                    // raginame.
                    for (int n = 0; n < duties.size(); n++) {
                        TableRow dutyRow = new TableRow(liveKirtan);
                        dutyRow.setLayoutParams(tableRowParams);
                        TextView timeRangeTxt = new TextView(liveKirtan);
                        timeRangeTxt.setGravity(Gravity.CENTER);
                        timeRangeTxt.setPadding(0, 5, 0, 5);
                        timeRangeTxt.setText(((KirtanDuty) duties.get(n)).from + " - " + ((KirtanDuty) duties.get(n)).to);
                        dutyRow.addView(timeRangeTxt);
                        TextView ragiNameTxt = new TextView(liveKirtan);
                        ragiNameTxt.setGravity(Gravity.LEFT);
                        ragiNameTxt.setPadding(0, 5, 0, 5);
                        ragiNameTxt.setText(((KirtanDuty) duties.get(n)).raginame);
                        dutyRow.addView(ragiNameTxt);
                        dutyRow.setBackgroundDrawable(liveKirtan.getResources().getDrawable(R.drawable.drawer_background));
                        liveKirtan.dutiesTable.addView(dutyRow);
                    }
                    // Stretching all columns makes the two columns share the table's full width.
                    liveKirtan.dutiesTable.setStretchAllColumns(true);
                } else {
                    liveKirtan.dutiesTable.setVisibility(View.GONE);
                }
                return;
            }
            case 16: {
                List list = (List) body;
                LiveEventListActivity liveEventListActivity = (LiveEventListActivity) this.activity;
                liveEventListActivity.events = list;
                List events = liveEventListActivity.events;
                MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter((Object) this, liveEventListActivity, events, 8);
                liveEventListActivity.listView.setAdapter(multiTypeListAdapter);
                liveEventListActivity.dismissDialog(0);
                return;
            }
            case 15: {
                try {
                    // The article text arrives encrypted and is decrypted with DataUtils before
                    // display. Any exception from the cast, the decryption or the load is
                    // swallowed, leaving the web view as it was.
                    String content = DataUtils.decryptString(((clsArticle) body).text);
                    ((LectureWebViewActivity) this.activity).webView.loadDataWithBaseURL("file:///android_asset/www/css/style.css", content, "text/html", "UTF-8", "");
                }
                catch (Exception e) {
                }
                return;
            }
            case 14: {
                LectureViewActivity lectureViewActivity = (LectureViewActivity) this.activity;
                // Closes the dialog first, so it is gone even if a later step throws and the rest
                // is skipped by the empty catch.
                try {
                    Dialog dialog = lectureViewActivity.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    clsArticle article = (clsArticle) body;
                    lectureViewActivity.getSupportActionBar().setTitle(article.title);
                    lectureViewActivity.getSupportActionBar().setSubtitle(article.subtitle);
                    // The article text is decrypted with DataUtils before it is placed in
                    // titleView.
                    lectureViewActivity.titleView.setText(DataUtils.decryptString(article.text));
                    // Language 1 selects the Gurblipi font and language 2 the GurbaniHindi font
                    // from the app's assets. Any other value keeps the text view's current
                    // typeface.
                    int language = lectureViewActivity.language;
                    Typeface typeface;
                    if (language == 1) {
                        typeface = Typeface.createFromAsset(lectureViewActivity.getAssets(), "www/css/Gurblipi.ttf");
                    } else if (language == 2) {
                        typeface = Typeface.createFromAsset(lectureViewActivity.getAssets(), "www/css/GurbaniHindi.ttf");
                    } else {
                        typeface = null;
                    }
                    if (typeface != null) {
                        lectureViewActivity.titleView.setTypeface(typeface);
                    }
                }
                catch (Exception e) {
                }
                return;
            }
            case 13: {
                LectureActivity lectureActivity = (LectureActivity) this.activity;
                if (body == null) {
                    lectureActivity.articles = new ArrayList<>();
                } else {
                    lectureActivity.articles = (List) body;
                }
                List articles = lectureActivity.articles;
                MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter(this, lectureActivity, articles, 7);
                lectureActivity.listView.setAdapter(multiTypeListAdapter);
                lectureActivity.dismissDialog(0);
                return;
            }
            case 12: {
                KidsStoriesActivity kidsStoriesActivity = (KidsStoriesActivity) this.activity;
                if (body == null) {
                    kidsStoriesActivity.articles = new ArrayList<>();
                } else {
                    kidsStoriesActivity.articles = (List) body;
                }
                List articles = kidsStoriesActivity.articles;
                MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter(this, kidsStoriesActivity, articles, 6);
                kidsStoriesActivity.listView.setAdapter(multiTypeListAdapter);
                kidsStoriesActivity.dismissDialog(0);
                return;
            }
            case 11: {
                JobsActivity jobsActivity = (JobsActivity) this.activity;
                if (body == null) {
                    jobsActivity.articles = new ArrayList<>();
                } else {
                    jobsActivity.articles = (List) body;
                }
                List articles = jobsActivity.articles;
                MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter(this, jobsActivity, articles, 5);
                jobsActivity.listView.setAdapter(multiTypeListAdapter);
                jobsActivity.dismissDialog(0);
                return;
            }
            case 10: {
                HukumnamaWebActivity hukumnamaActivity = (HukumnamaWebActivity) this.activity;
                hukumnamaActivity.invalidateOptionsMenu();
                // A null body only closes the dialog; the web view keeps its previous content.
                if (body == null) {
                    try {
                        Dialog dialog = hukumnamaActivity.progressDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                    catch (Exception e) {
                    }
                } else {
                    int hukumnamaType = hukumnamaActivity.hukumnamaType;
                    // These types are shown straight from their URL
                    if (hukumnamaType >= 10 && hukumnamaType < 14) {
                        String url = hukumnamaActivity.audioUrl = ((clsTemplate) body).url;
                        hukumnamaActivity.webView.loadUrl(url);
                        try {
                            Dialog dialog = hukumnamaActivity.progressDialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                        catch (Exception e) {
                        }
                    } else {
                        // Same page assembly as task 26: the activity's htmlBuilder must already
                        // hold the document's opening, and this branch adds the script, the
                        // wrapped body and the closing tags.
                        hukumnamaActivity.htmlBuilder.append("<script>function getHukumTagValue(element) { if (document.getElementById(element) != null) return document.getElementById(element).innerHTML.trim().replace(\"<b>\", \"\").replace(\"</b>\", \"\").replace(\"&nbsp;\",\"\").trim(); else return \"\"; }</script>");
                        StringBuilder htmlBuilder = hukumnamaActivity.htmlBuilder;
                        clsTemplate template = (clsTemplate) body;
                        htmlBuilder.append("<div data-role='page'><div data-role='content' data-theme='d'><div class='justify userselect' style='clear:both;'>" + template.body + "</div></div></div>");
                        hukumnamaActivity.htmlBuilder.append("</BODY></HTML>");
                        hukumnamaActivity.webView.loadDataWithBaseURL("file:///android_asset/www/css/", hukumnamaActivity.htmlBuilder.toString(), "text/html", "utf-8", null);
                        hukumnamaActivity.audioUrl = template.url;
                        try {
                            Dialog dialog = hukumnamaActivity.progressDialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                        catch (Exception e) {
                        }
                    }
                }
                return;
            }
            case 9: {
                List list = (List) body;
                ExpandableListViewActivity expandableListViewActivity = (ExpandableListViewActivity) this.activity;
                expandableListViewActivity.headers = list;
                List headers = expandableListViewActivity.headers;
                // Built with the argument 0, then given the screen as context and the header list
                // as items before the list view receives it. The same adapter instance is also
                // stored in the screen's helper field.
                VaarBaniExpandableAdapter vaarBaniExpandableAdapter = new VaarBaniExpandableAdapter(0);
                vaarBaniExpandableAdapter.context = expandableListViewActivity;
                vaarBaniExpandableAdapter.items = headers;
                expandableListViewActivity.helper = vaarBaniExpandableAdapter;
                expandableListViewActivity.listView.setAdapter(expandableListViewActivity.helper);
                // Dismissal runs inside try blocks whose catch ignores any exception, so a failed
                // dismiss does not stop this path.
                try {
                    Dialog dialog = expandableListViewActivity.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                catch (Exception e) {
                }
                try {
                    Dialog dialog = expandableListViewActivity.progressDialog;
                    if (dialog == null) return;
                    dialog.dismiss();
                    return;
                }
                catch (Exception e) {
                    return;
                }
            }
            case 8: {
                EnglishPoemActivity englishPoemActivity = (EnglishPoemActivity) this.activity;
                if (body == null) {
                    englishPoemActivity.poems = new ArrayList<>();
                } else {
                    englishPoemActivity.poems = (List) body;
                }
                List poems = englishPoemActivity.poems;
                MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter(this, englishPoemActivity, poems, 4);
                englishPoemActivity.listView.setAdapter(multiTypeListAdapter);
                englishPoemActivity.dismissDialog(0);
                return;
            }
            case 7: {
                List list = (List) body;
                EbookActivity ebookActivity = (EbookActivity) this.activity;
                ebookActivity.ebooks = list;
                List ebooks = ebookActivity.ebooks;
                MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter((Object) this, ebookActivity, ebooks, 3);
                ebookActivity.listView.setAdapter(multiTypeListAdapter);
                ebookActivity.dismissDialog(0);
                return;
            }
            case 6: {
                DayInHistoryActivity dayInHistoryActivity = (DayInHistoryActivity) this.activity;
                try {
                    Dialog dialog = dayInHistoryActivity.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Any exception from here on is ignored by the empty catch, leaving the text
                    // view unchanged; the dialog has already been closed above.
                    clsMessage message = (clsMessage) body;
                    dayInHistoryActivity.getSupportActionBar().setTitle("Day in the history");
                    Typeface typeface = Typeface.createFromAsset(dayInHistoryActivity.getAssets(), "www/css/Gurblipi.ttf");
                    String text = message.DayInHistoryEnglish + "\n" + message.DayInHistoryGurmukhi;
                    SpannableStringBuilder builder = new SpannableStringBuilder(text);
                    // Gurmukhi part gets the Gurmukhi font
                    builder.setSpan(new CustomTypefaceSpan(typeface), message.DayInHistoryEnglish.length(), message.DayInHistoryEnglish.length() + message.DayInHistoryGurmukhi.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    dayInHistoryActivity.textView.setText(builder);
                }
                catch (Exception e) {
                }
                return;
            }
            case 5: {
                String text = ((clsSGGSPage) body).Text;
                DasamWebActivity dasamWebActivity = (DasamWebActivity) this.activity;
                // A null page text skips rendering, so the web view keeps its previous page, but
                // the dialog is still closed below.
                if (text != null) {
                    // The page arrives encrypted and is decrypted with DataUtils, then wrapped in
                    // a full HTML document built from scratch in a fresh pageText.
                    String pageHtml = DataUtils.decryptString(text);
                    dasamWebActivity.actionBar.setTitle("Page:" + dasamWebActivity.page);
                    dasamWebActivity.pageText = new StringBuilder();
                    // When pref_check_show_background is on, or unset since its default is true,
                    // background.css is linked after mobile.css; otherwise only mobile.css is
                    // linked.
                    String styles = PreferenceManager.getDefaultSharedPreferences(dasamWebActivity).getBoolean("pref_check_show_background", true)
                            ? "<LINK href=\"mobile.css\" type=\"text/css\" rel=\"stylesheet\"/><LINK href=\"background.css\" type=\"text/css\" rel=\"stylesheet\"/>"
                            : "<LINK href=\"mobile.css\" type=\"text/css\" rel=\"stylesheet\"/>";
                    dasamWebActivity.pageText.append("<!DOCTYPE html><HTML><HEAD>");
                    dasamWebActivity.pageText.append("<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />");
                    dasamWebActivity.pageText.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">");
                    dasamWebActivity.pageText.append(styles);
                    dasamWebActivity.pageText.append("</HEAD><BODY style='margin:5px;'>");
                    // The page number is shown centred above the decrypted text. The relative
                    // stylesheet links resolve against the asset base URL passed when the page is
                    // loaded.
                    dasamWebActivity.pageText.append("<div class=\"userselect\" style=\"line-height:35px; margin-bottom:30px; \"><div style='text-align:center;'>" + dasamWebActivity.page + "</div><br />" + pageHtml + "</div>");
                    dasamWebActivity.pageText.append("</BODY></HTML>");
                    dasamWebActivity.webView.loadDataWithBaseURL("file:///android_asset/www/css/", dasamWebActivity.pageText.toString(), "text/html", "utf-8", null);
                }
                try {
                    Dialog dialog = dasamWebActivity.progressDialog;
                    if (dialog == null) return;
                    dialog.dismiss();
                    return;
                }
                catch (Exception e) {
                    return;
                }
            }
            case 4: {
                BodyTemplate template = (BodyTemplate) body;
                CustomTextViewActivity customTextViewActivity = (CustomTextViewActivity) this.activity;
                // Decrypts the template body with DataUtils and shows it as plain text. The dialog
                // is closed only when the field is set.
                customTextViewActivity.textView.setText(DataUtils.decryptString(template.Body));
                Dialog dialog = customTextViewActivity.progressDialog;
                if (dialog == null) return;
                dialog.dismiss();
                return;
            }
            case 3: {
                List list = (List) body;
                CustomListViewActivity customListViewActivity = (CustomListViewActivity) this.activity;
                customListViewActivity.vaarSubHeaders = list;
                List vaarSubHeaders = customListViewActivity.vaarSubHeaders;
                TemplateListAdapter templateListAdapter = new TemplateListAdapter(0);
                templateListAdapter.items = vaarSubHeaders;
                // TemplateListAdapter.inflater is static, so setting it here affects every
                // TemplateListAdapter. It is set before the adapter is attached to the static
                // vaarListView.
                TemplateListAdapter.inflater = (LayoutInflater) customListViewActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                CustomListViewActivity.vaarListView.setAdapter(templateListAdapter);
                Dialog dialog = customListViewActivity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                try {
                    Dialog progressDialog = customListViewActivity.progressDialog;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                catch (Exception e) {
                }
                try {
                    Dialog progressDialog = customListViewActivity.progressDialog;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                catch (Exception e) {
                }
                return;
            }
            case 2: {
                List list = (List) body;
                BabyNamesActivity babyNamesActivity = (BabyNamesActivity) this.activity;
                babyNamesActivity.names = list;
                // The list is also kept in cachedNames only when parentId is 0. For any other
                // parent, names changes while cachedNames keeps the last list fetched with
                // parentId 0. showNames then renders whatever names holds.
                if (babyNamesActivity.parentId.intValue() == 0) {
                    babyNamesActivity.cachedNames = babyNamesActivity.names;
                }
                babyNamesActivity.showNames();
                return;
            }
            case 1: {
                ArticleActivity articleActivity = (ArticleActivity) this.activity;
                if (body == null) {
                    articleActivity.articles = new ArrayList<>();
                } else {
                    articleActivity.articles = (List) body;
                }
                List articles = articleActivity.articles;
                MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter(this, articleActivity, articles, 2);
                articleActivity.listView.setAdapter(multiTypeListAdapter);
                articleActivity.dismissDialog(0);
                return;
            }
            case 0: {
                List list = (List) body;
                AkalTakhtDecisions akalTakhtDecisions = (AkalTakhtDecisions) this.activity;
                akalTakhtDecisions.decisions = list;
                List decisions = akalTakhtDecisions.decisions;
                MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter((Object) this, akalTakhtDecisions, decisions, 1);
                akalTakhtDecisions.listView.setAdapter(multiTypeListAdapter);
                akalTakhtDecisions.dismissDialog(0);
                return;
            }
        }
        // Reached for any task id outside 0 to 28. The article's title carries the page count: a
        // title of 12 sets the static pageCount to 12 before the pager adapter is built.
        SawalJawabSlideActivity slideActivity = (SawalJawabSlideActivity) this.activity;
        try {
            // A title that is not a whole number makes parseInt throw NumberFormatException, which
            // is caught below and shown as a toast; the pager is then left unchanged.
            SawalJawabSlideActivity.pageCount = Integer.parseInt(((clsArticle) body).title);
            slideActivity.pager = (ViewPager) slideActivity.findViewById(R.id.pager);
            FragmentManager fragmentManager = slideActivity.getSupportFragmentManager();
            // A new SlidePagerAdapter is built on every response and stored on the screen before
            // it is set on the pager found by R.id.pager.
            SlidePagerAdapter pagerAdapter = slideActivity.pagerAdapter = new SlidePagerAdapter(fragmentManager, 0);
            slideActivity.pager.setAdapter(pagerAdapter);
            slideActivity.pager.setOnPageChangeListener(new ItemSelectListener(3, this));
            slideActivity.invalidateOptionsMenu();
        }
        catch (Exception e) {
            // Any exception during the setup, including a failed cast or parse, becomes a short
            // toast showing its message.
            Toast.makeText(slideActivity.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
