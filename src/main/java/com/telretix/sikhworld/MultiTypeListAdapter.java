/*
 * Fills list rows for many screens from a single ArrayAdapter. The constructor fixes the row
 * layout and type. getView switches on type, casts source to the owning activity or callback, and
 * copies fields from that activity's list at the row's position onto the row's text views and
 * icons. The items given to ArrayAdapter only set the row count and the text that super.getView
 * writes first, which each branch then overwrites, so the activity's list must hold the same
 * elements in the same order. Branches that fill text2 need a layout that has it.
 */
package com.telretix.sikhworld;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telretix.sikhworld.mediacenter.ApiCallback;
import com.telretix.sikhworld.model.CitySarai;
import com.telretix.sikhworld.model.EBookTemplate;
import com.telretix.sikhworld.model.Sarai;
import com.telretix.sikhworld.model.clsArticle;
import com.telretix.sikhworld.model.clsLiveEvent;
import com.telretix.sikhworld.model.clsNewsUrl;
import com.telretix.sikhworld.model.clsPersonality;
import com.telretix.sikhworld.model.todayhighlight;
import com.telretix.sikhworld.personalities.PersonalityRecentActivity;

import java.io.File;
import java.util.Date;
import java.util.List;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import retrofit.Callback;

// One adapter for many list screens; type selects the data source and how a row is filled.
public final class MultiTypeListAdapter extends ArrayAdapter {
    /**
     * Each type casts source differently: the activity itself for 0, NewsCallback for 11,
     * ApiResponseCallback for 17 to 21, ApiCallback for the default, and
     * ActivityRetrofitCallback for the rest. A mismatch throws ClassCastException in getView.
     */
    public final Object source;
    /**
     * Values in use: 0 to 21 select a branch of getView; 10 and 22 are also set by the
     * three-argument constructors, and 22 or any unmatched value falls to the default branch.
     */
    public final int type;

    /**
     * Two-line row layout, with text1 as the field ArrayAdapter binds each item's text to; the
     * branches that write text2 rely on it.
     */
    public MultiTypeListAdapter(Object source, Context context, List items, int type) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, items);
        this.type = type;
        this.source = source;
    }

    /**
     * One-line row layout: it has no text2 view, so for a type whose branch writes text2,
     * findViewById returns null and setText throws.
     */
    public MultiTypeListAdapter(Callback callback, Context context, List items, int type) {
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1, items);
        this.type = type;
        source = callback;
    }

    /**
     * Image-and-label rows with type 22, handled by the default branch, which writes R.id.label
     * and the optional R.id.favicon.
     */
    public MultiTypeListAdapter(ApiCallback callback, Context context, List items) {
        super(context, R.layout.listitem_image_text, R.id.label, items);
        type = 22;
        source = callback;
    }

    /**
     * Newspaper rows with type 10, whose branch writes only R.id.label.
     */
    public MultiTypeListAdapter(ActivityRetrofitCallback callback, Context context, List items) {
        super(context, R.layout.listitem_newspaper, R.id.label, items);
        type = 10;
        source = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every branch indexes the activity's list by position; if that list is shorter than the
        // adapter's items, get throws IndexOutOfBoundsException, and only type 0 checks the size
        // first.
        switch (type) {
            // Recorded files: unlike most branches this one reuses convertView directly and calls
            // super.getView only to inflate a fresh row.
            case 0: {
                View row = null;
                if (convertView == null) {
                    row = super.getView(position, convertView, parent);
                } else
                    row = convertView;
                TextView text1 = (TextView) row.findViewById(android.R.id.text1);
                TextView text2 = (TextView) row.findViewById(android.R.id.text2);
                // Type 0's source is the ActivityRecordedList itself, whose recordings hold File
                // entries.
                ActivityRecordedList activity = (ActivityRecordedList) source;
                // Returns null instead of a row when recordings is null or has no entry at this
                // position.
                if (activity.recordings != null && activity.recordings.size() > position) {
                    File f = (File) activity.recordings.get(position);
                    text1.setText(f.getName());
                    text1.setTextColor(Color.BLACK);
                    // Both typefaces are set because a reused row may still be bold from an
                    // earlier directory.
                    if (f.isDirectory())
                        text1.setTypeface(null, Typeface.BOLD);
                    else
                        text1.setTypeface(null, Typeface.NORMAL);
                    // Last-modified time in milliseconds, shown through Date.toString in the
                    // device's default time zone; a missing file reports 0, the epoch.
                    Date lastModified = new Date(f.lastModified());
                    text2.setText(lastModified.toString());
                    text2.setTextColor(Color.GRAY);
                    // Arrow drawable goes on the right, the third of the left, top, right, bottom
                    // slots.
                    text1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow, 0);
                    return row;
                } else
                    return null;
            }
            case 1: {
                // ArrayAdapter.getView inflates or reuses the row and sets text1 to the item's
                // toString; the lines below replace that text.
                super.getView(position, convertView, parent);
                View row = super.getView(position, convertView, parent);
                TextView text1 = (TextView) row.findViewById(android.R.id.text1);
                // For most types source is an ActivityRetrofitCallback whose activity field holds
                // the screen that owns the list.
                AkalTakhtDecisions activity = (AkalTakhtDecisions) ((ActivityRetrofitCallback) source).activity;
                text1.setTypeface(activity.typeface);
                TextView text2 = (TextView) row.findViewById(android.R.id.text2);
                // clsNewsUrl carries both Title/Description and title fields; types 1 and 11 read
                // the capitalised pair, 9 and 10 the lowercase title.
                text1.setText(((clsNewsUrl) activity.decisions.get(position)).Title);
                // setTextSize with one argument is in sp.
                text1.setTextSize(18);
                text2.setText(((clsNewsUrl) activity.decisions.get(position)).Description);
                text2.setTextColor(Color.GRAY);
                text1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow, 0);
                return row;
            }
            case 2: {
                super.getView(position, convertView, parent);
                View row = super.getView(position, convertView, parent);
                TextView text1 = (TextView) row.findViewById(android.R.id.text1);
                ArticleActivity activity = (ArticleActivity) ((ActivityRetrofitCallback) source).activity;
                text1.setText(((clsArticle) activity.articles.get(position)).title);
                text1.setTextSize(18);
                text1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow, 0);
                return row;
            }
            case 3: {
                super.getView(position, convertView, parent);
                View row = super.getView(position, convertView, parent);
                TextView text1 = (TextView) row.findViewById(android.R.id.text1);
                EbookActivity activity = (EbookActivity) ((ActivityRetrofitCallback) source).activity;
                text1.setText(((EBookTemplate) activity.ebooks.get(position)).Title);
                text1.setTextSize(18);

                TextView text2 = (TextView) row.findViewById(android.R.id.text2);
                // For example, NumberOfPages 120 shows as Pages - 120.
                text2.setText("Pages - " + ((EBookTemplate) activity.ebooks.get(position)).NumberOfPages);
                text2.setTextColor(Color.GRAY);
                text1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow, 0);
                return row;
            }
            case 4: {
                super.getView(position, convertView, parent);
                View row = super.getView(position, convertView, parent);
                TextView text1 = (TextView) row.findViewById(android.R.id.text1);
                EnglishPoemActivity activity = (EnglishPoemActivity) ((ActivityRetrofitCallback) source).activity;
                text1.setText(((clsArticle) activity.poems.get(position)).title);
                text1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow, 0);
                return row;
            }
            case 5: {
                super.getView(position, convertView, parent);
                View row = super.getView(position, convertView, parent);
                TextView text1 = (TextView) row.findViewById(android.R.id.text1);
                JobsActivity activity = (JobsActivity) ((ActivityRetrofitCallback) source).activity;
                text1.setText(((clsArticle) activity.articles.get(position)).title);
                text1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow, 0);
                return row;
            }
            case 6: {
                super.getView(position, convertView, parent);
                View row = super.getView(position, convertView, parent);
                TextView text1 = (TextView) row.findViewById(android.R.id.text1);
                KidsStoriesActivity activity = (KidsStoriesActivity) ((ActivityRetrofitCallback) source).activity;
                text1.setText(((clsArticle) activity.articles.get(position)).title);
                text1.setTextSize(20);
                // setPadding takes pixels, so this spacing does not scale with screen density.
                text1.setPadding(30, 40, 30, 30);
                text1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow, 0);
                return row;
            }
            case 7: {
                super.getView(position, convertView, parent);
                View row = super.getView(position, convertView, parent);
                TextView text1 = (TextView) row.findViewById(android.R.id.text1);
                LectureActivity activity = (LectureActivity) ((ActivityRetrofitCallback) source).activity;
                // Lecture titles use the activity's gurTypeface at size 20.
                text1.setTypeface(activity.gurTypeface);
                text1.setText(((clsArticle) activity.articles.get(position)).title);
                text1.setTextSize(20);
                text1.setPadding(30, 40, 30, 30);
                text1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow, 0);
                return row;
            }
            case 8: {
                // The event is read before the row is built, so a position beyond the events list
                // throws before any inflation.
                clsLiveEvent event = (clsLiveEvent) ((LiveEventListActivity) ((ActivityRetrofitCallback) source).activity).events.get(position);
                super.getView(position, convertView, parent);
                View row = super.getView(position, convertView, parent);
                TextView text1 = (TextView) row.findViewById(android.R.id.text1);
                TextView text2 = (TextView) row.findViewById(android.R.id.text2);
                text1.setText(event.LiveEventText);
                // Status precedence: LiveNow 1 wins even when Upcoming is also 1; otherwise
                // Upcoming 1 gives a blue date range, and any other combination is shown as a past
                // event in gray.
                if(event.LiveNow == 1) {
                    text2.setText("LIVE NOW");
                    text2.setTextColor(Color.RED);
                }
                else if(event.Upcoming == 1) {
                    // Dates are joined as stored, giving Upcoming - start - end.
                    text2.setText("Upcoming - " + event.LiveEventStartDate + " - " + event.LiveEventEndDate);
                    text2.setTextColor(Color.BLUE);
                }
                else {
                    text2.setText("Past event - " + event.LiveEventStartDate + " - " + event.LiveEventEndDate);
                    text2.setTextColor(Color.GRAY);
                }

                text1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow, 0);
                return row;
            }
            case 9: {
                super.getView(position, convertView, parent);
                View row = super.getView(position, convertView, parent);
                TextView text1 = (TextView) row.findViewById(android.R.id.text1);
                MilitaryActivity activity = (MilitaryActivity) ((ActivityRetrofitCallback) source).activity;
                text1.setText(((clsNewsUrl) activity.newsUrls.get(position)).title);
                text1.setTextSize(18);
                text1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow, 0);
                return row;
            }
            case 10: {
                // super.getView binds into R.id.label here, as set by the newspaper constructor,
                // so the title overwrites that text.
                View row = super.getView(position, convertView, parent);
                TextView label = (TextView) row.findViewById(R.id.label);
                // the row shows the newspaper's title
                label.setText(((clsNewsUrl) ((NewsPaperActivity) ((ActivityRetrofitCallback) source).activity).newsList.get(position)).title);
                return row;
            }
            case 11: {
                super.getView(position, convertView, parent);
                View row = super.getView(position, convertView, parent);
                TextView text1 = (TextView) row.findViewById(android.R.id.text1);
                TextView text2 = (TextView) row.findViewById(android.R.id.text2);
                // Type 11's source is a NewsCallback, whose activity field is read directly
                // without a further cast.
                NewsCallback callback = (NewsCallback) source;
                text1.setText(((clsNewsUrl) callback.activity.newsList.get(position)).Title);
                text2.setText(((clsNewsUrl) callback.activity.newsList.get(position)).Description);
                text2.setTextColor(Color.GRAY);
                text1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow, 0);
                return row;
            }
            case 12: {
                super.getView(position, convertView, parent);
                View row = super.getView(position, convertView, parent);
                TextView text1 = (TextView) row.findViewById(android.R.id.text1);
                NoorEGobind activity = (NoorEGobind) ((ActivityRetrofitCallback) source).activity;
                text1.setText(((clsArticle) activity.items.get(position)).title);
                text1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow, 0);
                return row;
            }
            case 13: {
                // Reuses convertView when given, so every attribute a row may need has to be set
                // again below.
                if (convertView == null) {
                    convertView = super.getView(position, convertView, parent);
                }

                TextView text1 = (TextView) convertView.findViewById(android.R.id.text1);

                Recentlyadded activity = (Recentlyadded) ((ActivityRetrofitCallback) source).activity;
                text1.setText(((todayhighlight) activity.items.get(position)).title);
                // Language 1 uses gurblipiFont and 3 uses gurmukhiFont, both at size 20; 2 resets
                // to the default typeface at 18. A null language throws NullPointerException.
                text1.setTextSize(18);
                if(((todayhighlight) activity.items.get(position)).language.equalsIgnoreCase("1")) {
                    text1.setTypeface(activity.gurblipiFont);
                    text1.setTextSize(20);
                }
                if(((todayhighlight) activity.items.get(position)).language.equalsIgnoreCase("3")) {
                    text1.setTypeface(activity.gurmukhiFont);
                    text1.setTextSize(20);
                }
                if(((todayhighlight) activity.items.get(position)).language.equalsIgnoreCase("2")) {
                    text1.setTypeface(null, Typeface.NORMAL);
                }

                TextView text2 = (TextView) convertView.findViewById(android.R.id.text2);
                text2.setTextColor(Color.parseColor("#FF6347"));
                text2.setText(((todayhighlight) activity.items.get(position)).appname);
                text2.setTextSize(18);

                text1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow, 0);
                return convertView;
            }
            case 14: {
                super.getView(position, convertView, parent);
                View row = super.getView(position, convertView, parent);
                TextView text1 = (TextView) row.findViewById(android.R.id.text1);
                RingtoneActivity activity = (RingtoneActivity) ((ActivityRetrofitCallback) source).activity;
                text1.setText(((clsArticle) activity.ringtones.get(position)).title);
                text1.setTextSize(18);
                // Ringtone rows carry a lock icon rather than the arrow used elsewhere.
                text1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_lock_24dp, 0);
                return row;
            }
            case 15: {
                super.getView(position, convertView, parent);
                View row = super.getView(position, convertView, parent);
                TextView text1 = (TextView) row.findViewById(android.R.id.text1);
                SaraiActivity activity = (SaraiActivity) ((ActivityRetrofitCallback) source).activity;
                text1.setText(((Sarai) activity.sarais.get(position)).SaraiName);
                text1.setTextSize(18);

                TextView text2 = (TextView) row.findViewById(android.R.id.text2);
                // Html.fromHtml renders the italic labels, and the br tag puts Phone on its own
                // line.
                String html = "<i>Address</i> " + ((Sarai) activity.sarais.get(position)).Address;
                html += "<br/>" + "<i>Phone</i> " + ((Sarai) activity.sarais.get(position)).Phone;
                text2.setText(Html.fromHtml(html));
                text2.setTextColor(Color.GRAY);
                // Unlike the other branches, no arrow icon is drawn and the row view is disabled.
                row.setEnabled(false);
                row.setOnClickListener(null);
                return row;
            }
            case 16: {
                super.getView(position, convertView, parent);
                View row = super.getView(position, convertView, parent);
                TextView text1 = (TextView) row.findViewById(android.R.id.text1);
                SaraiCityActivity activity = (SaraiCityActivity) ((ActivityRetrofitCallback) source).activity;
                text1.setText(((CitySarai) activity.cities.get(position)).cityname);
                text1.setTextSize(18);
                text1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow, 0);
                return row;
            }
            case 17: {
                super.getView(position, convertView, parent);
                View row = super.getView(position, convertView, parent);
                TextView text1 = (TextView) row.findViewById(android.R.id.text1);
                // Types 17 to 21 take the screen from the target field of an ApiResponseCallback
                // instead.
                ShabadVeecharActivity activity = (ShabadVeecharActivity) ((ApiResponseCallback) source).target;
                text1.setText(((clsArticle) activity.articles.get(position)).title);
                text1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow, 0);
                return row;
            }
            case 18: {
                super.getView(position, convertView, parent);
                View row = super.getView(position, convertView, parent);
                TextView text1 = (TextView) row.findViewById(android.R.id.text1);
                SikhBattles activity = (SikhBattles) ((ApiResponseCallback) source).target;
                text1.setText(((clsArticle) activity.articles.get(position)).title);
                text1.setTextSize(18);
                text1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow, 0);
                return row;
            }
            case 19: {
                super.getView(position, convertView, parent);
                View row = super.getView(position, convertView, parent);
                TextView text1 = (TextView) row.findViewById(android.R.id.text1);
                SikhHistoryActivity activity = (SikhHistoryActivity) ((ApiResponseCallback) source).target;
                text1.setText(((clsArticle) activity.articles.get(position)).title);
                text1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow, 0);
                return row;
            }
            case 20: {
                super.getView(position, convertView, parent);
                View row = super.getView(position, convertView, parent);
                TextView text1 = (TextView) row.findViewById(android.R.id.text1);
                ApiResponseCallback callback = (ApiResponseCallback) source;
                text1.setText(((clsArticle) ((SikhPoetryActivity) callback.target).articles.get(position)).title);
                text1.setTextSize(18);
                // Poetry titles use the activity's typeface at size 18.
                text1.setTypeface(((SikhPoetryActivity) callback.target).typeface);
                text1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow, 0);
                return row;
            }
            case 21: {
                super.getView(position, convertView, parent);
                View row = super.getView(position, convertView, parent);
                TextView text1 = (TextView) row.findViewById(android.R.id.text1);
                SmagamActivity activity = (SmagamActivity) ((ApiResponseCallback) source).target;
                text1.setText(((clsArticle) activity.articles.get(position)).title);
                text1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow, 0);
                return row;
            }
            // Type 22 and any value not matched above end here; source must be an ApiCallback
            // whose owner is a PersonalityRecentActivity.
            default: {
                super.getView(position, convertView, parent);
                View row = super.getView(position, convertView, parent);
                // The image-and-label layout exposes its text as R.id.label rather than text1.
                TextView text1 = (TextView) row.findViewById(R.id.label);
                PersonalityRecentActivity f = (PersonalityRecentActivity) ((ApiCallback) source).owner;
                text1.setText(((clsPersonality) f.listData.get(position)).title);
                text1.setTextSize(18);
                text1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow, 0);
                ImageView imageview = (ImageView) row.findViewById(R.id.favicon);
                // The favicon view is looked up by id and may be absent from the layout, in which
                // case only the title is set.
                if(imageview!=null) {
                    // A non-empty text field is loaded as an image URL; otherwise the drawable is
                    // cleared so a reused row does not keep an earlier picture.
                    if(((clsPersonality) f.listData.get(position)).text != null
                            && ((clsPersonality) f.listData.get(position)).text.length() > 0) {
                        String text = ((clsPersonality) f.listData.get(position)).text;
                        // The arguments after the URL are the drawable shown while loading (none),
                        // the cache duration in milliseconds (Integer.MAX_VALUE, about 24.8 days)
                        // and no completion callback.
                        UrlImageViewHelper.setUrlDrawable(imageview, text, null, 2147483647L, null);
                    }
                    else
                        imageview.setImageDrawable(null);
                }
                return row;
            }
        }
    }
}
