/*
 * Button handler for the rename dialog of a recording. With type 0 it hides the keyboard, renames
 * the parent's File inside its own folder to the typed name plus ".sw", shows the outcome and
 * reloads the list. Any other type only hides the keyboard. Both paths reach the activity through
 * the RecordedFileLongClickListener held as parent.owner.
 */
package com.telretix.sikhworld;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;


import java.io.File;

public final class RenameDialogClickListener implements DialogInterface.OnClickListener {

    public final DialogChoiceListener parent;

    public final int type;
    public final EditText txt;

    public RenameDialogClickListener(DialogChoiceListener parent, EditText editText, int type) {
        this.type = type;
        this.parent = parent;
        this.txt = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(type) {
            case 0:
                // parent.owner must hold the RecordedFileLongClickListener and parent.payload the
                // File, or these casts fail.
                RecordedFileLongClickListener host = (RecordedFileLongClickListener) parent.owner;
                InputMethodManager inputManager = (InputMethodManager) host.activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(txt.getWindowToken(), 0);
                Editable toRename = txt.getText();
                // Empty input renames nothing and leaves the list as it was.
                if (toRename.toString().length() > 0) {

                    File oldFile = (File) parent.payload;
                    String fullPath = oldFile.getAbsolutePath();
                    // Keeps the folder: "/sdcard/rec/old.sw" gives "/sdcard/rec", so typing "new"
                    // produces "/sdcard/rec/new.sw".
                    String newPath = fullPath.substring(0, fullPath.lastIndexOf(File.separator));

                    boolean renamed = oldFile.renameTo(new File(newPath, toRename.toString() + ".sw"));
                    Toast.makeText(host.activity.getApplicationContext(),
                            renamed ? "Renamed to " + toRename.toString() + "." : "Rename failed.",
                            Toast.LENGTH_SHORT).show();
                    // Reload and invalidate run whether or not renameTo succeeded, so the list
                    // reflects the folder as it now is.
                    host.activity.loadRecordings(host.activity.currentDirectory);
                    host.activity.adapter.notifyDataSetInvalidated();
                }
                break;
            default:
                ((InputMethodManager) ((RecordedFileLongClickListener) parent.owner).activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(txt.getWindowToken(), 0);
        }
    }

}
