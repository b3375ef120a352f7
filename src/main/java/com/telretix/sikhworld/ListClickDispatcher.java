/*
 * Handles row taps for many list screens in one listener. kind picks a branch, and each branch
 * casts owner, or for kinds 4 and 5 the target of an AsyncWorkTask owner, to its screen and reads
 * the tapped row from that screen's list. A branch either changes what the screen shows (header
 * rows, categories, drawer pages), opens a detail activity with extras, or plays audio through
 * playAudio. Any kind without a case, such as 13, does nothing.
 */
package com.telretix.sikhworld;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.telretix.sikhworld.banis.BaniNavigationActivity;
import com.telretix.sikhworld.gurdwaras.GurdwaraListActivity;
import com.telretix.sikhworld.mediacenter.AudioTitleFragment;
import com.telretix.sikhworld.mediacenter.FavoritesFragment;
import com.telretix.sikhworld.mediacenter.ScrollState;
import com.telretix.sikhworld.mediacenter.MediaPlayerActivityNew;
import com.telretix.sikhworld.mediacenter.RecentsFragment;
import com.telretix.sikhworld.mediacenter.YouTubeListActivity;
import com.telretix.sikhworld.model.AudioTemplate;
import com.telretix.sikhworld.model.BaniDialogOptionsClass;
import com.telretix.sikhworld.model.BaniLabel;
import com.telretix.sikhworld.model.ItemTemplate;
import com.telretix.sikhworld.model.clsPersonality;
import com.telretix.sikhworld.model.clsSakhiHeader;
import com.telretix.sikhworld.model.clsSakhiTitle;
import com.telretix.sikhworld.model.clsSggsIndexHeader;
import com.telretix.sikhworld.model.clsVideoLink;
import com.telretix.sikhworld.personalities.PersonalityListActivity;
import com.telretix.sikhworld.personalities.PersonalityRecentActivity;
import com.telretix.sikhworld.personalities.PersonalityWebActivity;
import com.telretix.sikhworld.sakhis.SakhiHeaderActivity;
import com.telretix.sikhworld.sakhis.SakhiTitleActivity;
import com.telretix.sikhworld.sawaljawab.SawalJawabDisplayActivity;
import com.telretix.sikhworld.sawaljawab.SawalJawabTitleActivity;
import com.telretix.sikhworld.sggs.SggsIndexDetailsActivity;
import com.telretix.sikhworld.sggs.SggsWebActivity;
import com.telretix.sikhworld.sikhterms.SikhTermsDisplayActivity;
import com.telretix.sikhworld.sikhterms.SikhTermsTitleActivity;
import com.telretix.sikhworld.sqlite.SqliteHelper;
import com.telretix.sikhworld.sqlite.model.Favorite;
import com.telretix.sikhworld.sqlite.model.Recent;

import java.util.ArrayList;

import enums.BaniType;
import ui.bani.BaniListFragment;
import ui.bani.BaniOptionClickListener;

/**
 * Row taps of the list screens; kind picks the screen that owner is.
 */
public final class ListClickDispatcher implements AdapterView.OnItemClickListener {
    /**
     * Must match the owner's type; a mismatch fails with ClassCastException on the first tap.
     */
    public final int kind;
    public final Object owner;

    public ListClickDispatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows under a list header (native ad) are counted from the first data row.
        if (parent instanceof android.widget.ListView) position -= ((android.widget.ListView) parent).getHeaderViewsCount();
        // A tap on the header view itself leaves a negative position and is ignored.
        if (position < 0) return;
        switch (kind) {
            case 3: {
                AudioTitleFragment f = (AudioTitleFragment) owner;
                clsVideoLink link = (clsVideoLink) f.currentLinks.get(position);
                if (link.getIsheader()) {
                    // The scroll state of this level is kept under the header being opened.
                    ScrollState state = new ScrollState();
                    state.firstVisiblePosition = AudioTitleFragment.listView.getFirstVisiblePosition();
                    View top = AudioTitleFragment.listView.getChildAt(0);
                    state.topOffset = top == null ? 0 : top.getTop();
                    state.title = link.getDescription();
                    f.scrollStateByHeaderId.put(link.getId(), state);
                    f.hostActivity.setTitle(link.getDescription());
                    f.loadLevel(link.getId());
                } else {
                    String parentTitle = null;
                    // Builds the breadcrumb from every saved header title in the map's iteration
                    // order, so titles A and B give "A -> B"; with no saved headers it stays null.
                    for (Object e : f.scrollStateByHeaderId.values()) {
                        parentTitle = parentTitle == null ? ((ScrollState) e).title : parentTitle + " -> " + ((ScrollState) e).title;
                    }
                    Recent recent = new Recent();
                    recent.channelid = link.getId();
                    recent.channeltitle = link.getDescription();
                    recent.languagetitle = parentTitle;
                    recent.url = link.getVideourl();
                    // The recent entry is written and the helper closed before playback starts.
                    SqliteHelper db = new SqliteHelper(f.hostActivity.getApplicationContext());
                    db.addRecent(recent);
                    db.close();
                    playAudio(f.hostActivity, link.getDescription(), parentTitle, link.getVideourl());
                }
                break;
            }
            case 4: {
                FavoritesFragment f = (FavoritesFragment) ((AsyncWorkTask) owner).target;
                Favorite fav = (Favorite) f.favorites.get(position);
                playAudio(f.getActivity(), fav.channeltitle, fav.languagetitle, fav.url);
                break;
            }
            case 5: {
                RecentsFragment f = (RecentsFragment) ((AsyncWorkTask) owner).target;
                Recent recent = (Recent) f.recentItems.get(position);
                playAudio(f.getActivity(), recent.channeltitle, recent.languagetitle, recent.url);
                break;
            }
            case 6: {
                YouTubeListActivity a = (YouTubeListActivity) owner;
                clsVideoLink link = a.videoList.get(position);
                // A header row loads the videos under its id in the same screen; any other row is
                // opened as a video.
                if (link.getIsheader()) {
                    a.loadVideoLinks(link.getId());
                } else {
                    // The index is stored first because openSelectedVideo takes no arguments.
                    a.selectedIndex = position;
                    a.openSelectedVideo();
                }
                break;
            }
            case 7: {
                PersonalityListActivity a = (PersonalityListActivity) owner;
                ItemTemplate item = a.m_currentItem.children.get(position);
                // A row opens a deeper level when it has child items or its hasChildren flag is
                // set; m_currentItem is replaced only in the first case, so with the flag alone
                // loadCategory gets just the key.
                if (item.hasChildItems() || item.hasChildren) {
                    a.m_listViewState = a.lv.onSaveInstanceState();
                    a.m_backStack.push(item.Key);
                    a.m_prevItem = a.m_currentItem;
                    if (item.hasChildItems()) a.m_currentItem = item;
                    a.loadCategory(item.Key);
                } else {
                    a.m_selectedItem = item;
                    a.openPersonalityPage();
                }
                break;
            }
            case 8: {
                PersonalityRecentActivity a = (PersonalityRecentActivity) owner;
                clsPersonality p = (clsPersonality) a.listData.get(position);
                Intent intent = new Intent(a, PersonalityWebActivity.class);
                // The id goes as a string extra, so id 42 becomes "42".
                intent.putExtra("Recent_Personality_id", "" + p.id);
                intent.putExtra("Recent_Personality_title", p.title);
                a.startActivity(intent);
                break;
            }
            case 9: {
                SakhiHeaderActivity a = (SakhiHeaderActivity) owner;
                clsSakhiHeader header = a.headers.get(position);
                Intent intent = new Intent(a, SakhiTitleActivity.class);
                intent.putExtra("headerid", "" + header.getId());
                // language is passed as an int extra, so the receiving screen must read it as an
                // int.
                intent.putExtra("language", (int) a.language);
                intent.putExtra("headertitle", header.getTitle());
                intent.putExtra("amode", a.mode);
                a.startActivity(intent);
                break;
            }
            case 10: {
                SakhiTitleActivity a = (SakhiTitleActivity) owner;
                a.selectedIndex = position;
                a.openSakhi();
                break;
            }
            case 11: {
                // The list rows carry only id and title, so the title is the text shown.
                SawalJawabTitleActivity a = (SawalJawabTitleActivity) owner;
                clsSakhiTitle title = (clsSakhiTitle) a.items.get(position);
                Intent intent = new Intent(a, SawalJawabDisplayActivity.class);
                intent.putExtra("answer", title.getTitle());
                intent.putExtra("term", a.language);
                a.startActivity(intent);
                break;
            }
            case 12: {
                SggsIndexDetailsActivity a = (SggsIndexDetailsActivity) owner;
                clsSggsIndexHeader row = (clsSggsIndexHeader) a.indexHeaders.get(position);
                Intent intent = new Intent(a, SggsWebActivity.class);
                intent.putExtra("sggs", a.sggsCode);
                intent.putExtra("sggs_page", "" + row.getPage());
                intent.putExtra("sggs_text", row.getText());
                a.startActivity(intent);
                break;
            }
            case 14:
                // Shows the 1-based row number, so the first data row shows 1.
                Toast.makeText(view.getContext(), "" + (position + 1), Toast.LENGTH_SHORT).show();
                break;
            case 15: {
                SikhTermsTitleActivity a = (SikhTermsTitleActivity) owner;
                clsSakhiTitle title = (clsSakhiTitle) a.items.get(position);
                Intent intent = new Intent(a, SikhTermsDisplayActivity.class);
                intent.putExtra("term", a.term);
                // The term id goes as a string extra, as the page does in kind 12.
                intent.putExtra("termid", "" + title.getId());
                intent.putExtra("title", title.getTitle());
                a.startActivity(intent);
                break;
            }
            case 16: {
                // The options dialog of a bani: read it, and its vyakhya where it has one.
                BaniListFragment f = (BaniListFragment) owner;
                BaniLabel bani = (BaniLabel) f.banis.get(position);
                ArrayList<BaniDialogOptionsClass> options = new ArrayList<BaniDialogOptionsClass>();
                ArrayList<String> names = new ArrayList<String>();
                // "Read Bani" is always first; the two vyakhya options follow only when the bani
                // has them, then one entry for each stored vyakhya whose bani name equals
                // bani.Tag.
                addOption(options, names, BaniType.Bani, "Read Bani");
                if (bani.hasVyakhya) addOption(options, names, BaniType.Vyakhya, "Read Vyakhya");
                if (bani.hasBaniWithVyakhya) addOption(options, names, BaniType.Bani_With_Vyakhya, "Bani with Vyakhya");
                for (com.telretix.sikhworld.model.BaniVyakhyaClass v : new com.telretix.sikhworld.sqlite.SqliteHelper(f.getActivity()).getVyakhyaLabels()) {
                    if (bani.Tag.equals(v.getBaniName())) {
                        addOption(options, names, BaniType.External_Vyakhya, "Vyakhya by " + v.getVyakhyaBy());
                        // The external id goes on the option appended just before, which is the
                        // last one in the list.
                        options.get(options.size() - 1).externalId = v.getId();
                    }
                }
                // BaniOptionClickListener gets the same options list, so the index picked in the
                // dialog points at the matching option.
                new AlertDialog.Builder(f.getActivity()).setTitle(bani.Title)
                        .setItems(names.toArray(new String[0]), new BaniOptionClickListener(this, position, options))
                        .show();
                break;
            }
            case 17: {
                BaniNavigationActivity a = (BaniNavigationActivity) owner;
                a.showPage(position, 0);
                // The drawer row is checked and the drawer closed only after the page is shown.
                a.drawerList.setItemChecked(position, true);
                a.drawerLayout.closeDrawer(a.drawerList);
                break;
            }
            case 18: {
                GurdwaraListActivity a = (GurdwaraListActivity) owner;
                ItemTemplate item = a.currentTemplate.children.get(position);
                // Unlike kind 7, currentTemplate is never replaced here; showCategory gets only
                // the key.
                if (item.hasChildItems() || item.hasChildren) {
                    a.listState = a.listView.onSaveInstanceState();
                    a.history.push(item.Key);
                    a.showCategory(item.Key);
                } else {
                    a.pendingTemplate = item;
                    a.openWebPage();
                }
                break;
            }
        }
    }

    /**
     * Appends to both lists together, so option i and name i stay paired; only Banitype is set.
     */
    static void addOption(ArrayList<BaniDialogOptionsClass> options, ArrayList<String> names, BaniType type, String name) {
        BaniDialogOptionsClass option = new BaniDialogOptionsClass();
        option.Banitype = type;
        options.add(option);
        names.add(name);
    }

    /**
     * Unlike the Hukumnama screen's audio item, no is_hukumnama extra is set, and the given
     * activity starts the player.
     */
    static void playAudio(android.app.Activity activity, String title, String parentTitle, String url) {
        AudioTemplate audio = new AudioTemplate();
        audio.Title = title;
        audio.ParentTitle = parentTitle;
        audio.url = url;
        Intent intent = new Intent(activity, MediaPlayerActivityNew.class);
        intent.putExtra("audioobject", audio);
        activity.startActivity(intent);
    }
}
