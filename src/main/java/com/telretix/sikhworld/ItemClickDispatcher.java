/*
 * Routes a list-row tap to the handling for one screen, chosen by the action code given at
 * construction. Each case casts the stored activity to that screen's class, so a code paired with
 * a different activity throws ClassCastException. A case either starts another activity with
 * extras taken from the tapped item, stores an index on the host and calls its onFinished or open
 * method, or shows a dialog. Several cases subtract the list's header view count and bounds-check
 * the result, so header taps and out-of-range rows are ignored; others use the raw position. Codes
 * outside 0 to 25 fall to the Smagam handling.
 */
package com.telretix.sikhworld;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.sikhworld.common.CommonUtils;
import com.telretix.sikhworld.common.FinishListener;
import com.telretix.sikhworld.model.ListTemplate;
import com.telretix.sikhworld.model.clsArticle;
import com.telretix.sikhworld.model.clsNewsUrl;
import com.telretix.sikhworld.model.todayhighlight;

import java.io.File;
import java.io.Serializable;

import adapters.AdapterHolder;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    /**
     * Case selector for onItemClick, fixed for the lifetime of this instance.
     */
    public final int action;
    /**
     * Host screen, cast per case, so it must be the class that the action's case expects.
     */
    public final AppCompatActivity activity;

    public ItemClickDispatcher(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * selectedIndex is the adapter position, which counts any header rows the list has.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int selectedIndex, long id) {

        switch (action) {
            case 0: {
                final ActivityRecordedList host = (ActivityRecordedList) activity;
                // Position indexes recordings directly; a directory row navigates into it, a file
                // row is played by its extension.
                File entry = host.recordings.get(selectedIndex);

                    if (entry.isDirectory()) {
                        // Reloads recordings from the tapped folder, then rebuilds and reattaches
                        // the adapter so the list shows the folder's contents.
                        host.loadRecordings(entry);
                        host.createAdapter();
                        host.listView.setAdapter(host.adapter);
                        host.listView.invalidateViews();
                    } else {
                        String recordENumber = "";
                        String fileName = entry.getName();
                        // The extension is taken only when the last dot is neither first nor last:
                        // "Morning.SW" gives "sw", while ".sw" or "track." leave an empty string
                        // and end in "File not supported".
                        int extPos = fileName.lastIndexOf('.');
                        if (extPos > 0 && extPos < fileName.length() - 1)
                            recordENumber = fileName.substring(extPos + 1).toLowerCase();
                        String recordEName = entry.getName();
                        String recordSDCardPath = entry.getAbsolutePath();
                        // sw files need mounted external storage. The cancelable progress dialog
                        // is kept in host.progressDialog, and PlayerTask with code 10 gets this
                        // dispatcher, the file name and absolute path and runs on a new thread.
                        if (recordENumber.compareTo("sw") == 0) {

                            if (!CommonUtils.isExternalStorageMounted()) {
                                Toast toast = Toast.makeText(host.getApplicationContext(), "SD card is not ready", Toast.LENGTH_LONG);
                                toast.show();
                                return;
                            }
                            host.progressDialog = new ProgressDialog(host);
                            host.progressDialog.setTitle("Loading...");
                            host.progressDialog.setMessage("Please wait...");
                            host.progressDialog.setIndeterminate(false);
                            host.progressDialog.setCancelable(true);
                            host.progressDialog.show();
                            final PlayerTask tasks = new PlayerTask(10, this, recordEName, recordSDCardPath);
                            new Thread(tasks).start();
                        } else if (recordENumber.compareTo("mp3") == 0) {
                            // mp3 files go straight to playRecording on the UI thread, with false
                            // as its last argument.
                            ActivityRecordedList.playRecording(host, recordEName, recordSDCardPath, false);
                        } else {
                            Toast toast = Toast.makeText(host.getApplicationContext(), "File not supported", Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    }
                break;
            }
            case 1: {
                AkalTakhtDecisions akalTakhtDecisions = (AkalTakhtDecisions) activity;
                // Row position is used directly as the index into decisions, with no header
                // offset.
                clsNewsUrl obj = (clsNewsUrl) akalTakhtDecisions.decisions.get(selectedIndex);
                // The item's Description travels as news_title and its url as news_url.
                Intent newsIntent = new Intent(akalTakhtDecisions, NewsURLWebViewActivity.class);
                newsIntent.putExtra("news_title", obj.Description);
                newsIntent.putExtra("news_url", obj.url);
                akalTakhtDecisions.startActivity(newsIntent);
                break;
            }
            case 2: {
                ArticleActivity articleActivity = (ArticleActivity) activity;

                // Header rows shift positions: with one header, tap 0 gives -1 and is ignored, tap
                // 3 selects articles[2]. The adjusted index is stored before the check, so it
                // stays on the activity even when the tap is ignored.
                articleActivity.selectedIndex = selectedIndex - articleActivity.listView.getHeaderViewsCount();
                if (articleActivity.articles == null || articleActivity.selectedIndex < 0 || articleActivity.selectedIndex >= articleActivity.articles.size()) break;
                // Opening is left to the activity's onFinished, called only after selectedIndex
                // holds a valid index.
                articleActivity.onFinished();
                break;
            }
            case 3: {
                CustomListViewActivity customListViewActivity = (CustomListViewActivity) activity;
                final ListTemplate template = customListViewActivity.vaarSubHeaders.get(selectedIndex);
                // Sets SubTitle on the list's own template object, so the change persists in
                // vaarSubHeaders and reaches the bundle below, which fetches the same element
                // again.
                template.SubTitle = customListViewActivity.vaarTitle.HeaderTitle;
                Intent intent = new Intent(customListViewActivity, CustomTextViewActivity.class);
                final Bundle bundle = new Bundle();
                // The template is passed as a Serializable extra under LIST_TEMPLATE.
                bundle.putSerializable("LIST_TEMPLATE", (Serializable) customListViewActivity.vaarSubHeaders.get(selectedIndex));
                intent.putExtras(bundle);
                customListViewActivity.startActivity(intent);
                // Replaces the default transition with custom animations; it has to follow
                // startActivity to apply to this launch.
                customListViewActivity.overridePendingTransition(R.anim.animation_leave, R.anim.animation_enter);
                break;
            }
            case 4: {
                EbookActivity ebookActivity = (EbookActivity) activity;
                // Raw position with no header adjustment, then onFinished takes over.
                ebookActivity.selectedIndex = selectedIndex;
                ebookActivity.onFinished();
                break;
            }
            case 5: {
                EnglishPoemActivity host = (EnglishPoemActivity) activity;
                clsArticle article = (clsArticle) host.poems.get(selectedIndex);
                Intent myIntent = new Intent(host, ArticleWebViewActivity.class);
                // news_url carries the decrypted article text, and news_title the plain title.
                myIntent.putExtra("news_url", DataUtils.decryptString(article.text));
                myIntent.putExtra("news_title", article.title);

                host.startActivity(myIntent);
                break;
            }
            case 6: {
                GridViewActivity activity1 = (GridViewActivity) activity;
                // Every video path needs a connection; offline taps only show a toast.
                if (DataUtils.isNetworkConnected(activity1.getApplicationContext())) {
                    // Without the plugin, ask to download it. pluginDialogListener handles both
                    // buttons.
                    if (!activity1.pluginAvailable) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity1);
                        builder.setMessage("A plugin is required to play selected Video. Download the plugin now from Google Play Store.")
                                .setPositiveButton("Download", activity1.pluginDialogListener)
                                .setNegativeButton("Cancel", activity1.pluginDialogListener);
                        activity1.dialog = builder.create();
                        activity1.dialog.show();

                    } else {
                        SettingEntry setting = activity1.items.get(selectedIndex);
                        Intent intent = new Intent();
                        // Explicit component in the separate plugin package; this branch runs only
                        // when pluginAvailable is true.
                        intent.setComponent(new ComponentName("com.telretix.sikhworld.video.plugin", "com.telretix.sikhworld.video.plugin.VideoPlayerActivity"));
                        // Enabled entries are handled on a background thread by PlayerTask code 11
                        // with this intent; other entries pass description as the url extra and
                        // start at once.
                        if (setting.enabled) {
                            final PlayerTask backgroundTask = new PlayerTask(this, setting, intent, 11);
                            new Thread(backgroundTask).start();
                        } else {
                            intent.putExtra("url", setting.description);
                            activity1.startActivity(intent);
                        }
                    }
                } else {
                    Toast.makeText(activity1.getApplicationContext(), "Internet connection not available.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 7:
                // Home grid position indexes SECTION_ACTIVITIES; a null slot makes the tap do
                // nothing.
                Class[] sectionActivities = HomeActivity.SECTION_ACTIVITIES;
                // Position 36 is remapped to 35, so both rows open the same section.
                if (36 == selectedIndex) selectedIndex--;
                if (sectionActivities[selectedIndex] != null) {
                    final Class<?> selectedActivity = sectionActivities[selectedIndex];
                    HomeActivity homeActivity = (HomeActivity) activity;
                    Intent intent = new Intent(homeActivity, selectedActivity);
                    // Position 4 shows a language picker instead: the intent built above is
                    // dropped and DialogClickListener code 3 receives the chosen item index, 0 for
                    // Punjabi through 3 for Hindi.
                    if (selectedIndex == 4) {
                        {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(homeActivity);
                            alertDialogBuilder.setTitle("Select language:");

                            String[] items = new String[]{"Punjabi", "Romanize", "English", "Hindi"};
                            DialogInterface.OnClickListener clickListener = new DialogClickListener(3, homeActivity);
                            alertDialogBuilder.setItems(items, clickListener);
                            alertDialogBuilder.create().show();
                        }
                        return;
                    } else if (selectedIndex == 8) {
                        // Only position 8 passes a HeaderId extra.
                        intent.putExtra("HeaderId", 2627);
                    }
                    homeActivity.startActivity(intent);
                    homeActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }
                break;
            case 8: {
                JobsActivity activity1 = (JobsActivity) activity;
                // Position is stored unadjusted; if an AdapterHolder exists its owner is notified
                // through FinishListener.onFinished, otherwise the article opens directly.
                activity1.selectedPosition = selectedIndex;
                AdapterHolder adapter = activity1.adapter;
                if (adapter != null) {
                    ((FinishListener) (AppCompatActivity) adapter.owner).onFinished();
                } else {
                    activity1.openSelectedArticle();
                }
                break;
            }
            case 9: {
                KidsStoriesActivity activity1 = (KidsStoriesActivity) activity;

                // Raw position into articles; LectureViewActivity gets the id, the title and a
                // fixed language value of 0.
                clsArticle article = activity1.articles.get(selectedIndex);
                Intent myIntent = new Intent(activity1, LectureViewActivity.class);
                myIntent.putExtra("id", article.id);
                myIntent.putExtra("title", article.title);
                myIntent.putExtra("language", 0);
                activity1.startActivity(myIntent);
                break;
            }
            case 10: {
                LectureActivity activity1 = (LectureActivity) activity;
                // Header-adjusted and range-checked like the article list; only a valid row opens
                // LectureWebViewActivity with id and title.
                activity1.selectedPosition = selectedIndex - activity1.listView.getHeaderViewsCount();
                if (activity1.articles == null || activity1.selectedPosition < 0 || activity1.selectedPosition >= activity1.articles.size()) break;
                clsArticle article = activity1.articles.get(activity1.selectedPosition);
                Intent myIntent = new Intent(activity1, LectureWebViewActivity.class);
                myIntent.putExtra("id", article.id);
                myIntent.putExtra("title", article.title);
                activity1.startActivity(myIntent);
                break;
            }
            case 11: {
                LiveEventListActivity activity1 = (LiveEventListActivity) activity;
                activity1.selectedIndex = selectedIndex;
                // The header-adjusted index replaces the raw one; header or out-of-range taps
                // leave it stored and do nothing more.
                activity1.selectedIndex = selectedIndex - activity1.listView.getHeaderViewsCount();
                if (activity1.events == null || activity1.selectedIndex < 0 || activity1.selectedIndex >= activity1.events.size()) break;
                activity1.openSelectedEvent();
                break;
            }
            case 12: {
                MilitaryActivity activity1 = (MilitaryActivity) activity;
                // Raw position, with no range check before openSelectedNews.
                activity1.selectedIndex = selectedIndex;
                activity1.openSelectedNews();
                break;
            }
            case 13: {
                NewsPaperActivity activity1 = (NewsPaperActivity) activity;
                activity1.selectedIndex = selectedIndex;
                // When a deferred AdapterHolder exists, its owner is notified through
                // FinishListener.onFinished.
                AdapterHolder deferredAction = activity1.deferredAction;
                if (deferredAction != null) {
                    ((FinishListener) (AppCompatActivity) deferredAction.owner).onFinished();
                } else if (activity1.newsList.get(selectedIndex) == null) {
                    throw new NullPointerException();
                } else {
                    throw new ClassCastException();
                }
                break;
            }
            case 14: {
                NewsURLActivity newsURLActivity = (NewsURLActivity) activity;

                newsURLActivity.selectedIndex = selectedIndex;

                // The raw value is overwritten by the header-adjusted index, which must fall
                // inside newsList before openArticle runs.
                newsURLActivity.selectedIndex = selectedIndex - newsURLActivity.listView.getHeaderViewsCount();
                if (newsURLActivity.newsList == null || newsURLActivity.selectedIndex < 0 || newsURLActivity.selectedIndex >= newsURLActivity.newsList.size()) break;
                newsURLActivity.openArticle();
                break;
            }
            case 15: {
                NoorEGobind noorEGobind = (NoorEGobind) activity;
                // Raw position, then onFinished.
                noorEGobind.selectedIndex = selectedIndex;
                noorEGobind.onFinished();
                break;
            }
            case 16: {

                Recentlyadded recentlyadded = (Recentlyadded) activity;
                todayhighlight item = (todayhighlight) recentlyadded.items.get(selectedIndex);
                Intent intent = null;

                // appid is a string, and parseInt throws NumberFormatException if it is not
                // numeric. Example: "17" opens LectureListActivity and "24" ArticleListActivity;
                // an id with no case, such as "5", leaves intent null and the tap does nothing.
                int appId = Integer.parseInt(item.appid);
                switch (appId) {
                    case 0:
                        intent = new Intent(recentlyadded, NewsURLActivity.class);
                        break;
                    case 13:
                    case 16:
                    case 17:
                        intent = new Intent(recentlyadded, LectureListActivity.class);
                        break;
                    case 14:
                    case 24:
                        intent = new Intent(recentlyadded, ArticleListActivity.class);
                        break;
                    case 18:
                        intent = new Intent(recentlyadded, ShabadVeecharActivity.class);
                        break;
                    case 23:
                        intent = new Intent(recentlyadded, SikhHistoryActivity.class);
                        break;
                    case 25:
                        intent = new Intent(recentlyadded, LectureActivity.class);
                        break;
                }
                if (intent != null) {
                    // Each target receives only the item id.
                    intent.putExtra("id", item.id);
                    recentlyadded.startActivity(intent);
                }
                break;
            }

            case 17: {
                int androidVersion = Build.VERSION.SDK_INT;
                RingtoneActivity activity1 = (RingtoneActivity) activity;
                // From API 23 on, setting a ringtone needs WRITE_SETTINGS granted by the user;
                // without it the system settings page for this package opens and the tap ends, so
                // the user has to tap again after granting.
                if (androidVersion >= Build.VERSION_CODES.M && !Settings.System.canWrite(activity1)) {
                    Toast.makeText(activity1, "Please grant write setting permission to set Ringtone and try again.", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + activity1.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity1.startActivity(intent);
                    break;
                }
                final String items[] = {"Play audio", "Set as Ringtone", "Cancel"};
                int icons[] = new int[]{R.drawable.icon_play, R.drawable.icon_set, R.drawable.icon_cancel, R.drawable.help, R.drawable.help2};
                // ringtoneNames is reset on every tap.
                activity1.ringtoneNames = new String[]{"", Environment.DIRECTORY_RINGTONES};
                final OptionAdapter adapter = new OptionAdapter(this, activity1, items, icons);

                final AlertDialog.Builder builder = new AlertDialog.Builder(activity1);
                builder.setTitle("Select an option");
                builder.setCancelable(true);
                builder.setIcon(R.drawable.icon_set);
                // The tapped index is fixed inside RingtoneOptionClickListener, which handles the
                // chosen option for that row.
                builder.setAdapter(adapter, new RingtoneOptionClickListener(this, selectedIndex));
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            }

            case 18: {
                // Selecting an entry on the Sarai screen has no action.
                break;
            }
            case 19: {
                SaraiCityActivity activity1 = (SaraiCityActivity) activity;

                // Header-adjusted index, which must fall inside cities before onFinished runs.
                activity1.selectedIndex = selectedIndex - activity1.listView.getHeaderViewsCount();
                if (activity1.cities == null || activity1.selectedIndex < 0 || activity1.selectedIndex >= activity1.cities.size()) break;
                activity1.onFinished();
                break;
            }
            case 20: {
                ShabadVeecharActivity activity1 = (ShabadVeecharActivity) activity;
                // Header-adjusted index, which must fall inside articles before
                // openSelectedArticle runs.
                activity1.selectedIndex = selectedIndex - activity1.listView.getHeaderViewsCount();
                if (activity1.articles == null || activity1.selectedIndex < 0 || activity1.selectedIndex >= activity1.articles.size()) break;
                activity1.openSelectedArticle();
                break;
            }
            case 21: {
                SikhBattles activity1 = (SikhBattles) activity;
                activity1.selectedIndex = selectedIndex;
                activity1.onFinished();
                break;
            }
            case 22: {
                Context activity1 = (SikhGurusActivity) activity;
                Intent intent = new Intent(activity1, WebViewActivityClass.class);
                // Guru pages map by one-based number: position 0 loads the class name ending in G1
                // and takes guruNames[0] as its title.
                intent.putExtra("classname", "com.telretix.sikhworld.repository.G" + (selectedIndex + 1));
                intent.putExtra("title", SikhGurusActivity.guruNames[selectedIndex]);
                activity1.startActivity(intent);
                break;
            }
            case 23: {
                SikhHistoryActivity activity1 = (SikhHistoryActivity) activity;
                // Header-adjusted index kept in position; only a row inside articles reaches
                // onFinished.
                activity1.position = selectedIndex - activity1.listView.getHeaderViewsCount();
                if (activity1.articles == null || activity1.position < 0 || activity1.position >= activity1.articles.size()) break;
                activity1.onFinished();
                break;
            }
            case 24: {
                SikhPoetryActivity dashboardActivity = (SikhPoetryActivity) activity;
                // Raw position, then onFinished.
                dashboardActivity.position = selectedIndex;
                dashboardActivity.onFinished();
                break;
            }
            case 25:
                if (selectedIndex != 0) {
                    // The first row is a header, so menu items are offset by one.
                    int itemIndex = selectedIndex - 1;
                    SikhismListViewActivity activity1 = (SikhismListViewActivity) activity;
                    String item = activity1.menuItems[itemIndex];
                    Intent intent = new Intent(activity1, WebViewActivityClass.class);
                    // The S number is the row position, not itemIndex: row 3 sends the full name
                    // ending in S3 with title menuItems[2], while rows 8 to 10 send a bare name
                    // such as "S9".
                    if (selectedIndex == 8 || selectedIndex == 9 || selectedIndex == 10) {
                        intent.putExtra("classname", "S" + selectedIndex);
                    } else {
                        intent.putExtra("classname", "com.telretix.sikhworld.repository.S" + selectedIndex);
                    }
                    intent.putExtra("title", activity1.menuItems[itemIndex]);
                    activity1.startActivity(intent);
                }
                break;
            default:
                // Default handles every other action code. Valid rows are 1 through
                // articles.size(), and the position is stored as is, without subtracting a header.
                SmagamActivity activity1 = (SmagamActivity) activity;
                if (activity1.articles == null || selectedIndex < 1 || selectedIndex > activity1.articles.size()) break;
                activity1.position = selectedIndex;
                activity1.onFinished();
        }

    }


}
