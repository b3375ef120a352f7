/*
 * Handles Retrofit responses for many content screens, with mode choosing which screen the owner
 * is and how the payload is applied. On success, the payload is cast to what that screen expects:
 * a List, or a clsPersonality, clsSakhi or clsSGGSPage for the detail screens. It is then stored
 * on the owner and either bound to a list adapter or rendered as text or HTML, and the screen's
 * progress dialog is dismissed. On failure, most modes dismiss that dialog and several show a
 * toast. The caller must pair mode and owner, from 0 for an AudioTitleFragment to 12 for a
 * SikhTermsDisplayActivity, and any other mode means a SikhTermsTitleActivity.
 */
package com.telretix.sikhworld.mediacenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.sikhworld.DataUtils;
import com.telretix.sikhworld.MultiTypeListAdapter;
import com.telretix.sikhworld.TemplateListAdapter;
import com.telretix.sikhworld.model.ItemTemplate;
import com.telretix.sikhworld.model.Personality;
import com.telretix.sikhworld.model.clsPersonality;
import com.telretix.sikhworld.model.clsSGGSPage;
import com.telretix.sikhworld.model.clsSakhi;
import com.telretix.sikhworld.model.clsVideoLink;
import com.telretix.sikhworld.personalities.PersonalityListActivity;
import com.telretix.sikhworld.personalities.PersonalityRecentActivity;
import com.telretix.sikhworld.personalities.PersonalityWebActivity;
import com.telretix.sikhworld.sakhis.SakhiHeaderActivity;
import com.telretix.sikhworld.sakhis.SakhiListAdapter;
import com.telretix.sikhworld.sakhis.SakhiTitleActivity;
import com.telretix.sikhworld.sakhis.SakhiWebActivity;
import com.telretix.sikhworld.sawaljawab.SawalJawabTitleActivity;
import com.telretix.sikhworld.sggs.SggsIndexDetailsActivity;
import com.telretix.sikhworld.sggs.SggsIndexHeaderActivity;
import com.telretix.sikhworld.sggs.SggsWebActivity;
import com.telretix.sikhworld.sikhterms.SikhTermsDisplayActivity;
import com.telretix.sikhworld.sikhterms.SikhTermsTitleActivity;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Both fields are fixed at construction, so one instance serves one screen, and failure and
 * success read the same mode to pick their branch.
 */
public final class ApiCallback implements Callback {
    /**
     * Values 0 to 12 have their own case in both callbacks; any other value, negative ones
     * included, reaches the default branch for SikhTermsTitleActivity.
     */
    public final int mode;
    /**
     * Held as Object and cast in each branch to the type its mode expects; a mismatch throws
     * ClassCastException wherever the cast sits outside a try.
     */
    public final Object owner;

    public ApiCallback(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    private final void onError(RetrofitError error) {
    }

    /**
     * Undoes the loading state for the failed request; the error is read only for the toast text
     * in some modes.
     */
    @Override
    public final void failure(RetrofitError error) {
        Object fc = this.owner;

        switch (this.mode) {
            case 0:
                // The cast and the dismissal share a try with an empty catch, so this mode's
                // failure never throws, even if the owner has the wrong type.
                try {
                    Dialog loadingDialog = ((AudioTitleFragment) fc).loadingDialog;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception ex0) {
                }
                return;
            case 1:
                try {
                    Dialog loadingDialog = ((YouTubeListActivity) fc).progressDialog;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception ex1) {
                }
                return;
            case 2:
                // Mode 2 leaves the switch with no toast and no dialog change.
                break;
            case 3:
                {
                    // The cast sits outside any try, so a wrong owner type throws here; the dialog
                    // is dismissed only while it is still showing.
                    PersonalityRecentActivity activity = (PersonalityRecentActivity) fc;
                    Toast.makeText(activity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    Dialog loadingDialog = activity.m_pd;
                    if ((loadingDialog != null) && (loadingDialog.isShowing())) {
                        activity.m_pd.dismiss();
                    }
                    break;
                }
            case 4:
                {
                    PersonalityWebActivity activity = (PersonalityWebActivity) fc;
                    Toast.makeText(activity.getApplicationContext(), "error" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    try {
                        Dialog loadingDialog = activity.loadingDialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception ex2) {
                    }
                    return;
                }
            case 5:
                try {
                    Dialog loadingDialog = ((SakhiHeaderActivity) fc).progressDialog;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception ex3) {
                }
                return;
            case 6:
                try {
                    Dialog loadingDialog = ((SakhiTitleActivity) fc).progressDialog;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception ex4) {
                }
                return;
            case 7:
                {
                    // Mode 7 only shows a fixed toast and leaves any dialog on the activity alone.
                    Context context = (SakhiWebActivity) fc;
                    Toast.makeText(context.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 8:
                {
                    SawalJawabTitleActivity activity = (SawalJawabTitleActivity) fc;
                    Toast.makeText(activity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    try {
                        Dialog loadingDialog = activity.progressDialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception ex5) {
                    }
                    return;
                }
            // Modes 8 to 10 and the default share one shape: toast the Retrofit message, then
            // dismiss the dialog inside a try that swallows any exception.
            case 9:
                {
                    SggsIndexDetailsActivity activity = (SggsIndexDetailsActivity) fc;
                    Toast.makeText(activity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    try {
                        Dialog loadingDialog = activity.progressDialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception ex6) {
                    }
                    return;
                }
            case 10:
                {
                    SggsIndexHeaderActivity activity = (SggsIndexHeaderActivity) fc;
                    Toast.makeText(activity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    try {
                        Dialog loadingDialog = activity.progressDialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception ex7) {
                    }
                    return;
                }
            case 11:
                {
                    SggsWebActivity activity = (SggsWebActivity) fc;
                    // Unlike the other toasts, this one uses fixed text and the long duration.
                    Toast.makeText(activity.getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                    try {
                        Dialog d = activity.progressDialog;
                        if (d != null) {
                            d.dismiss();
                        }
                    } catch (Exception ex8) {
                    }
                    return;
                }
            case 12:
                // Nothing to clean up for the terms display screen
                return;
            // Reached for mode 13 and above and for negative modes.
            default:
                {
                    SikhTermsTitleActivity activity = (SikhTermsTitleActivity) fc;
                    Toast.makeText(activity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    try {
                        Dialog loadingDialog = activity.progressDialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception ex9) {
                    }
                    return;
                }
        }
    }

    /**
     * Each branch stores the payload on the screen before building from it, so later reads of
     * those fields see the same list the adapter shows. Each branch returns, so none falls through
     * into the next case.
     */
    @Override
    public final void success(Object ps, Response response) {
        // Language code that mode 8 uses in place of "3".
        String defaultLanguage = "1";
        // Loop counter for mode 2's copy of the English root's children; being a local, it starts
        // at 0 on every call.
        int childIndex = 0;
        // CSS classes for the mode 7 page; it stays empty when the language is not "1", "2" or
        // "3", which leaves the div with the class " userselect".
        String presentation_jap = "";
        Object fc = this.owner;

        switch (this.mode) {
            case 0:
                // A null payload skips the whole branch, dismissal included, so the loading dialog
                // stays open.
                if (ps != null) {
                    List links = (List) ps;
                    AudioTitleFragment fragment = (AudioTitleFragment) fc;

                    fragment.currentLinks = links;

                    // Only non-empty results are cached under the current header id, so an empty
                    // response leaves any earlier entry for that header in place.
                    if (links.size() > 0) {
                        AbstractMap linksByHeaderId = fragment.linksByHeaderId;
                        if (linksByHeaderId != null) {
                            linksByHeaderId.put(fragment.currentHeaderId, fragment.currentLinks);
                        }
                    }

                    TemplateListAdapter adapter = new TemplateListAdapter(fragment.hostActivity, fragment.currentLinks);

                    // listView is static on AudioTitleFragment, so this binds whichever list view
                    // that field currently holds.
                    AudioTitleFragment.listView.setAdapter(adapter);

                    // The subtitle is cleared first and then set to the long-press hint below; a
                    // list that starts with a header row keeps the empty subtitle.
                    Activity hostActivity = fragment.hostActivity;
                    if (hostActivity != null) {
                        ((AppCompatActivity) hostActivity).getSupportActionBar().setSubtitle("");
                    }

                    List currentLinks = fragment.currentLinks;
                    // Only the first link is checked, so a list mixing headers and links shows the
                    // hint whenever it begins with a link.
                    if ((currentLinks != null) && (currentLinks.size() > 0) && (!((clsVideoLink) fragment.currentLinks.get(0)).getIsheader())) {
                        Activity hostActivity2 = fragment.hostActivity;
                        if (hostActivity2 != null) {
                            ((AppCompatActivity) hostActivity2).getSupportActionBar().setSubtitle("Long press to add to Favorite");
                        }
                    }

                    try {
                        Dialog dialog8 = fragment.loadingDialog;
                        if (dialog8 != null) {
                            dialog8.dismiss();
                        }
                    } catch (Exception ex15) {
                    }
                }
                return;
            case 1:
                {
                    List links = (List) ps;
                    YouTubeListActivity activity = (YouTubeListActivity) fc;
                    // Unlike mode 0, the payload is not null-checked, and it is cached under
                    // headerId even when empty.
                    activity.videoList = links;
                    activity.videosByHeader.put(activity.headerId, links);
                    // A new adapter replaces the previous one on every response rather than
                    // updating it.
                    activity.videoListAdapter = new TemplateListAdapter(activity, activity.videoList);
                    YouTubeListActivity.listView.setAdapter(activity.videoListAdapter);

                    try {
                        Dialog loadingDialog1 = activity.progressDialog;
                        if (loadingDialog1 != null) {
                            loadingDialog1.dismiss();
                        }
                    } catch (Exception ex4) {
                    }
                    return;
                }
            case 2:
                {
                    List personalities = (List) ps;
                    PersonalityListActivity activity = (PersonalityListActivity) fc;

                    // Mode 1 builds into m_englandRootItem and other modes build into
                    // m_gurmukhiRootItem. Both roots use key "P".
                    if (activity.m_languageId == 1) {
                        activity.m_englandRootItem = new ItemTemplate();
                        ItemTemplate pending = activity.m_englandRootItem;
                        pending.Key = "P";
                        pending.children = new ArrayList<>();
                    } else {
                        activity.m_gurmukhiRootItem = new ItemTemplate();
                        ItemTemplate root = activity.m_gurmukhiRootItem;
                        root.Key = "P";
                        root.children = new ArrayList<>();
                    }

                    // Each Personality becomes an "A" template and each of its details a "B"
                    // child. hasChildren is set only when at least one detail exists, so a null or
                    // empty detail list leaves an empty children list.
                    for (int p = 0; p < personalities.size(); p++) {
                        Personality personality = (Personality) personalities.get(p);
                        ItemTemplate template = PersonalityListActivity.toItemTemplate(activity, personality, "A");
                        template.children = new ArrayList<>();
                        if (personality.getPersonalityDetail() != null && personality.getPersonalityDetail().size() > 0) {
                            for (int d = 0; d < personality.getPersonalityDetail().size(); d++) {
                                template.hasChildren = true;
                                template.children.add(PersonalityListActivity.toItemTemplate(activity,
                                        (Personality) personality.getPersonalityDetail().get(d), "B"));
                            }
                        }
                        // Appends to the root created above, chosen by the same m_languageId test,
                        // so the templates and their root always match.
                        if (activity.m_languageId == 1) {
                            activity.m_englandRootItem.children.add(template);
                        } else {
                            activity.m_gurmukhiRootItem.children.add(template);
                        }
                    }

                    // Language 2 loads the "P" category. Language 1 with selected key "4" copies
                    // the English root's children into the current item. Any other combination
                    // only rebuilds the tree.
                    int listMode = activity.m_languageId;
                    if (listMode == 2) {
                        activity.loadCategory("P");
                    } else if (listMode == 1 && activity.m_selectedKey.equals("4")) {
                        ItemTemplate pending = activity.m_englandRootItem;
                        if (pending != null && pending.hasChildItems()) {
                            // m_currentItem.children must already exist here. notifyDataSetChanged
                            // runs once per copied child, so three children notify the adapter
                            // three times.
                            for (; childIndex < activity.m_englandRootItem.children.size(); childIndex++) {
                                activity.m_currentItem.children.add(activity.m_englandRootItem.children.get(childIndex));
                                BaseAdapter listAdapter = activity.m_adapter;
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    return;
                }
            case 3:
                {
                    List personalities = (List) ps;
                    PersonalityRecentActivity activity = (PersonalityRecentActivity) fc;

                    activity.listData = personalities;

                    List items = activity.listData;
                    // This callback itself is handed to the adapter as its first argument.
                    MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter(this, activity, items);

                    activity.listView.setAdapter(multiTypeListAdapter);

                    Dialog progressDialog = activity.m_pd;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        activity.m_pd.dismiss();
                    }
                    return;
                }
            case 4:
                {
                    clsPersonality personality = (clsPersonality) ps;
                    PersonalityWebActivity activity = (PersonalityWebActivity) fc;
                    String body;
                    // The body is preferred, and text is used only when body is null. When both
                    // are null nothing is loaded, but the dialog is still dismissed.
                    if (personality != null && (body = personality.body) != null) {
                        activity.loadHtml(body);
                    } else if (personality != null) {
                        String text = personality.text;
                        if (text != null) {
                            activity.loadHtml(text);
                        }
                    }

                    try {
                        Dialog loadingDialog = activity.loadingDialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception ex_8) {
                    }
                    return;
                }
            case 5:
                {
                    SakhiHeaderActivity activity = (SakhiHeaderActivity) fc;

                    // The dialog is dismissed before the payload is checked, so it closes even
                    // when the server returns nothing.
                    try {
                        Dialog loadingDialog3 = activity.progressDialog;
                        if (loadingDialog3 != null) {
                            loadingDialog3.dismiss();
                        }
                    } catch (Exception exe7) {
                    }

                    // The assignment inside the condition stores the payload on activity.headers
                    // even when it is null; a null payload then gets a toast instead of an
                    // adapter.
                    if ((activity.headers = (List) ps) != null) {
                        // Mode 2 always uses language code "2"; otherwise the numeric language is
                        // turned into a string, e.g. 3 becomes "3". The last argument is 0 here,
                        // while the title screens pass 1.
                        if (activity.mode == 2) {
                            List headers = activity.headers;
                            activity.adapter = new SakhiListAdapter(activity, headers, "2", 0);
                        } else {
                            List headers = activity.headers;
                            String languageCode = "" + activity.language;
                            activity.adapter = new SakhiListAdapter(activity, headers, languageCode, 0);
                        }
                        activity.listView.setAdapter(activity.adapter);
                    } else {
                        Toast.makeText(activity.getBaseContext(), "No valid data returned from the server", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            case 6:
                {
                    List sakhiHeaders = (List) ps;
                    SakhiTitleActivity activity = (SakhiTitleActivity) fc;

                    activity.titles = sakhiHeaders;

                    List titles = activity.titles;
                    String languageCode = "" + activity.language;
                    // A new adapter with last argument 1 is built from the titles just stored,
                    // using the same language-to-string conversion as the header screen.
                    activity.adapter = new SakhiListAdapter(activity, titles, languageCode, 1);
                    activity.listView.setAdapter(activity.adapter);

                    try {
                        Dialog loadingDialog2 = activity.progressDialog;
                        if (loadingDialog2 != null) {
                            loadingDialog2.dismiss();
                        }
                    } catch (Exception ex14) {
                    }
                    return;
                }
            case 7:
                {
                    clsSakhi alink3 = (clsSakhi) ps;
                    SakhiWebActivity activity = (SakhiWebActivity) fc;

                    // Stored before any check, so a null payload throws at the first getter call.
                    // Mode 7 never touches a dialog.
                    activity.sakhi = alink3;

                    if (activity.mode == 1) {
                        // Only mode 1 sets the action bar title, taken from the sakhi's header.
                        activity.getSupportActionBar().setTitle(activity.sakhi.getHeader());
                    }

                    // A null body leaves the web view unchanged.
                    if (activity.sakhi.getBody() != null) {
                        String body = activity.sakhi.getBody();

                        // Maps the language code to CSS classes, e.g. "1" gives "w-eng med".
                        if (activity.language.equals("2")) {
                            presentation_jap = "w-pun med day margin";
                        } else if (activity.language.equals("1")) {
                            presentation_jap = "w-eng med";
                        } else if (activity.language.equals("3")) {
                            presentation_jap = "w-hin med day margin";
                        }

                        if (activity.mode == 1) {
                            body = DataUtils.decryptString(body);
                        } else {
                            body = DataUtils.decryptString(body);
                        }

                        // A new builder is made for each response, so a later response replaces
                        // the page rather than appending to it.
                        activity.contentBuilder = new StringBuilder();
                        activity.contentBuilder.append("<!DOCTYPE html><HTML><HEAD>");
                        activity.contentBuilder.append("<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />");
                        activity.contentBuilder.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">");
                        activity.contentBuilder.append("<LINK href=\"mobile.css\" type=\"text/css\" rel=\"stylesheet\"/>");
                        activity.contentBuilder.append("</HEAD><BODY style='margin:5px; padding:10px;' >");
                        // For language "2" the class attribute becomes "w-pun med day margin
                        // userselect".
                        activity.contentBuilder.append("<div class=\"" + presentation_jap + " userselect\" style=\"text-align:justify; line-height:35px; margin-bottom:10px; \">");
                        activity.contentBuilder.append("<div style='text-align:center;font-size:25px;font-weight:bold;'>");

                        // The title is inserted into the HTML as received, without passing through
                        // decryptString as the body does.
                        activity.contentBuilder.append(activity.sakhi.getTitle());
                        activity.contentBuilder.append("</div>");
                        activity.contentBuilder.append("<br />");
                        activity.contentBuilder.append(body);
                        activity.contentBuilder.append("</div>");
                        activity.contentBuilder.append("</BODY></HTML>");

                        activity.webView.loadDataWithBaseURL("file:///android_asset/www/css/", activity.contentBuilder.toString(), "text/html", "utf-8", null);
                    }
                    return;
                }
            case 8:
                {
                    List sawalJawabHeaders = (List) ps;
                    SawalJawabTitleActivity activity = (SawalJawabTitleActivity) fc;

                    activity.items = sawalJawabHeaders;

                    String language = activity.language;
                    // Language "3" falls back to the default language code
                    String languageCode = !language.equals("3") ? language : defaultLanguage;
                    List items = activity.items;
                    // For example, a language of "2" stays "2", while "3" becomes "1".
                    activity.adapter = new SakhiListAdapter(activity, items, languageCode, 1);

                    activity.listView.setAdapter(activity.adapter);

                    try {
                        Dialog dialog15 = activity.progressDialog;
                        if (dialog15 != null) {
                            dialog15.dismiss();
                        }
                    } catch (Exception ex4) {
                    }
                    return;
                }
            case 9:
                {
                    List indexHeaders = (List) ps;
                    SggsIndexDetailsActivity activity = (SggsIndexDetailsActivity) fc;

                    activity.indexHeaders = indexHeaders;

                    List headers = activity.indexHeaders;
                    // sggsCode ends up as the adapter's language code, replacing the empty string
                    // set first.
                    String sggsCode = activity.sggsCode;
                    // The adapter is built field by field rather than through the four-argument
                    // constructor. SakhiListAdapter.indexInflater is static, so this assignment
                    // affects every SakhiListAdapter.
                    SakhiListAdapter sakhiAdapter = new SakhiListAdapter(2);
                                        sakhiAdapter.language = "";
                    sakhiAdapter.activity = activity;
                    sakhiAdapter.items = headers;
                    SakhiListAdapter.indexInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // language is first set to "" and then replaced by sggsCode.
                    sakhiAdapter.language = sggsCode;
                    // The adapter is kept on the activity before being bound, so later reads of
                    // activity.adapter see the bound one.
                    activity.adapter = sakhiAdapter;
                    activity.listView.setAdapter(activity.adapter);

                    try {
                        Dialog loadingDialog = activity.progressDialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception ex16) {
                    }
                    return;
                }
            case 10:
                {
                    List sggsHeaders = (List) ps;
                    SggsIndexHeaderActivity activity = (SggsIndexHeaderActivity) fc;

                    activity.headers = sggsHeaders;

                    List headers = activity.headers;
                    String sggsCode = activity.sggsCode;
                    // Same field-by-field setup as mode 9. headerInflater is static.
                    SakhiListAdapter sakhiAdapter = new SakhiListAdapter(3);
                                        sakhiAdapter.language = "";
                    sakhiAdapter.activity = activity;
                    sakhiAdapter.items = headers;
                    // Mode 10 sets the static gurmukhiInflater, while mode 9 sets indexInflater,
                    // so each affects every SakhiListAdapter.
                    SakhiListAdapter.gurmukhiInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    sakhiAdapter.language = sggsCode;
                    // The adapter is kept in the activity's field named sakhi.
                    activity.sakhi = sakhiAdapter;
                    activity.listView.setAdapter(activity.sakhi);

                    try {
                        Dialog dialog7 = activity.progressDialog;
                        if (dialog7 != null) {
                            dialog7.dismiss();
                        }
                    } catch (Exception ex15) {
                    }
                    return;
                }
            case 11:
                {
                    // The payload is cast and read before any null check, so only a null Text is
                    // tolerated and a null payload throws.
                    String text = ((clsSGGSPage) ps).Text;
                    SggsWebActivity activity = (SggsWebActivity) fc;

                    if (text != null) {
                        // The decoded text is passed with the activity to the static renderPage;
                        // with a null Text nothing is rendered, but the dialog is still dismissed.
                        SggsWebActivity.renderPage(activity, DataUtils.decryptString(text));
                    }

                    try {
                        Dialog dialog = activity.progressDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } catch (Exception ignored9) {
                    }
                    return;
                }
            case 12:
                {
                    // Mode 12 has no dialog to dismiss, and a null body throws at replace.
                    clsSakhi alink = (clsSakhi) ps;
                    SikhTermsDisplayActivity activity = (SikhTermsDisplayActivity) fc;

                    // Every "<br/>" becomes a newline, so "a<br/>b" shows on two lines. Term "2"
                    // uses the Gurblipi font from assets at 20 sp; other terms keep the default
                    // font and size and get a trailing newline.
                    if (activity.term.equals("2")) {
                        activity.textDisplay.setText(alink.getBody().replace("<br/>", "\n"));
                        activity.textDisplay.setTextSize(20f);
                        activity.textDisplay.setTypeface(Typeface.createFromAsset(activity.getAssets(), "www/css/Gurblipi.ttf"));
                    } else {
                        activity.textDisplay.setText(alink.getBody().replace("<br/>", "\n") + "\n");
                    }
                    return;
                }
            default:
                {
                    List items = (List) ps;
                    SikhTermsTitleActivity activity = (SikhTermsTitleActivity) fc;

                    activity.items = items;

                    List termItems = activity.items;
                    // The term string serves as the adapter's language code, and the last argument
                    // is 1 as on the other title screens.
                    String language = activity.term;
                    activity.adapter = new SakhiListAdapter(activity, termItems, language, 1);
                    activity.listView.setAdapter(activity.adapter);

                    try {
                        Dialog var12 = activity.progressDialog;
                        if (var12 != null) {
                            var12.dismiss();
                        }
                    } catch (Exception ex_11) {
                    }
                    return;
                }
        }
    }
}
