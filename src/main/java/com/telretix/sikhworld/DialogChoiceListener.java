/*
 * Acts on a dialog choice by kind, casting owner and payload to the types that kind needs; a
 * mismatch throws ClassCastException. For kinds 1, 5 and 6, which is the index of the chosen item.
 * Kinds 4, 7 and 8 read a NumberPicker value instead.
 */
package com.telretix.sikhworld;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.loader.app.LoaderManager;

import com.telretix.sikhworld.model.clsTemplate;
import com.telretix.sikhworld.sggs.SggsCurlActivity;
import com.telretix.sikhworld.sggs.SggsWebActivity;

import java.io.File;
import java.util.List;

/**
 * Choices made in dialogs: 1 the recording menu (rename, delete, cancel), 4 an e-book page, 5/6 a
 * katha date, 7/8 an Ang to go to. payload is the dialog's data, owner the class that showed it.
 */
public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final Object payload;
    public final int kind;

    public DialogChoiceListener(Object owner, Object payload, int kind) {
        this.owner = owner;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1: {
                // Here owner is the long-click listener that showed the menu, and its activity
                // owns the list.
                ActivityRecordedList activity = ((RecordedFileLongClickListener) owner).activity;
                File file = (File) payload;
                // Items: 0 renames, 1 deletes and any other index dismisses.
                if (which == 0) {
                    EditText edit = new EditText(activity);
                    String name = file.getName();
                    // The name is prefilled without its last extension, e.g. "a.b.mp3" becomes
                    // "a.b"; a name with no dot is used whole.
                    edit.setText(name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
                    new AlertDialog.Builder(activity).setTitle("Rename audio").setView(edit)
                            .setPositiveButton("Rename", new RenameDialogClickListener(this, edit, 0))
                            .setNegativeButton("Cancel", new RenameDialogClickListener(this, edit, 1))
                            .show();
                } else if (which == 1) {
                    // After deleting, the listing is rebuilt from currentDirectory and a new
                    // adapter is set, so the view matches the folder.
                    file.delete();
                    activity.loadRecordings(activity.currentDirectory);
                    activity.createAdapter();
                    activity.listView.setAdapter(activity.adapter);
                } else {
                    dialog.dismiss();
                }
                break;
            }
            case 4: {
                EBookPinchZoomActivity activity = (EBookPinchZoomActivity) owner;
                // Picker values are 1-based pages, but ViewPager items start at 0, so value 5
                // shows item 4.
                activity.viewPager.setCurrentItem(((NumberPicker) payload).getValue() - 1);
                break;
            }
            case 5:
                // payload is the list the dialog showed, and which indexes it directly, so the
                // list order must match the dialog's items.
                HukumnamaActivity.playKatha(((HukumnamaCallback) owner).activity, (clsTemplate) ((List) payload).get(which));
                break;
            case 6:
                HukumnamaActivityNew.playKatha(((HukumnamaCallback2) owner).activity, (clsTemplate) ((List) payload).get(which));
                break;
            case 7: {
                SggsCurlActivity activity = (SggsCurlActivity) owner;
                // pageChanging and targetAng are set before the loader restarts, so the loader
                // sees the new Ang. restartLoader drops any earlier loader with id 0, and
                // forceLoad starts loading at once.
                activity.showLoading();
                activity.pageChanging = true;
                activity.targetAng = ((NumberPicker) payload).getValue();
                activity.saveTargetAng();
                LoaderManager.getInstance(activity).restartLoader(0, null, activity).forceLoad();
                break;
            }
            case 8: {
                SggsWebActivity activity = (SggsWebActivity) owner;
                // pageNumber is set first, then passed to loadPage as a string, e.g. 150 becomes
                // "150", together with sggsType.
                activity.pageNumber = ((NumberPicker) payload).getValue();
                activity.loadPage(activity.pageNumber + "", activity.sggsType);
                activity.savePageNumber();
                break;
            }
        }
    }
}
