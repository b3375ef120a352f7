/*
 * Long-press handler for the recordings list: a file row offers Rename, Delete or Cancel through a
 * DialogChoiceListener built with this listener and the File, and a directory row only shows a
 * toast.
 */
package com.telretix.sikhworld;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.telretix.sikhworld.DialogChoiceListener;

import java.io.File;

public final class RecordedFileLongClickListener implements AdapterView.OnItemLongClickListener {

    public final ActivityRecordedList activity;

    public RecordedFileLongClickListener(ActivityRecordedList activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int selectedIndex, long id) {
        ActivityRecordedList activity = this.activity;
        // Position indexes recordings directly, with no header offset.
        File entry = (File) activity.recordings.get(selectedIndex);
        try {
            if (!entry.isDirectory()) {
                final CharSequence[] items = new CharSequence[]{"Rename audio", "Delete audio", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Select an option:");
                // DialogChoiceListener in mode 1 receives this listener and the pressed file and
                // acts on the chosen item.
                builder.setItems(items, new DialogChoiceListener(this, entry, 1));
                builder.show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "Cannot update a directory", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
        // Returning true consumes the long press in every case, so the list does not also fire the
        // item click.
        return true;
    }
}
