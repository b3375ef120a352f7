/*
 * Child tap handler for the Vaar expandable list. A child flagged isSubHeader opens
 * CustomListViewActivity with the VaarTitle itself under VAAR_TITLE, after writing the group's
 * Header into its HeaderTitle. Any other child becomes a new ListTemplate with the title's id and
 * text and the group header as SubTitle, sent to CustomTextViewActivity under LIST_TEMPLATE. Both
 * paths use the same custom transition and return true, consuming the click.
 */
package com.telretix.sikhworld;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.telretix.sikhworld.model.ListTemplate;
import com.telretix.sikhworld.model.VaarHeader;
import com.telretix.sikhworld.model.VaarTitle;

public final class VaarChildClickListener implements ExpandableListView.OnChildClickListener {

    public final ExpandableListViewActivity activity;

    public VaarChildClickListener(ExpandableListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        ExpandableListViewActivity mainActivity = activity;
        if (mainActivity.headers.get(groupPosition).VaarTitles.get(childPosition).isSubHeader) {
            Intent intent = new Intent(mainActivity, CustomListViewActivity.class);
            Bundle bundle = new Bundle();
            // Writes into the model object held in headers, so the HeaderTitle change stays after
            // the tap.
            mainActivity.headers.get(groupPosition).VaarTitles.get(childPosition).HeaderTitle = mainActivity.headers.get(groupPosition).Header;
            bundle.putSerializable("VAAR_TITLE", mainActivity.headers.get(groupPosition).VaarTitles.get(childPosition));
            intent.putExtras(bundle);
            mainActivity.startActivity(intent);
            mainActivity.overridePendingTransition(R.anim.animation_leave, R.anim.animation_enter);
        } else {
            Intent intent = new Intent(mainActivity, CustomTextViewActivity.class);
            Bundle bundle = new Bundle();
            VaarTitle title = mainActivity.headers.get(groupPosition).VaarTitles.get(childPosition);
            // A fresh template is built, so the list's model is not altered on this path.
            ListTemplate template = new ListTemplate();
            template.Id = title.VaarTitleId;
            template.Title = title.Title;
            template.SubTitle = mainActivity.headers.get(groupPosition).Header;
            bundle.putSerializable("LIST_TEMPLATE", template);
            intent.putExtras(bundle);
            mainActivity.startActivity(intent);
            mainActivity.overridePendingTransition(R.anim.animation_leave, R.anim.animation_enter);
        }

        return true;
    }
}
