/*
 * Handles replies for the hukumnama screen, with the mode chosen at construction. Mode 0 passes
 * the fetched clsTemplate to HukumnamaActivity.playKatha, or null on failure. Any other mode
 * expects a list of clsTemplate, shows their headers in a "Select date" dialog, and does nothing
 * on failure. Every path dismisses the activity's progress dialog, and an exception from dismiss
 * is ignored.
 */
package com.telretix.sikhworld;

import android.app.AlertDialog;
import android.app.Dialog;

import com.telretix.sikhworld.DialogChoiceListener;
import com.telretix.sikhworld.model.clsTemplate;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class HukumnamaCallback implements Callback {
    public final HukumnamaActivity activity;
    public final int mode;

    @Override
    public final void failure(RetrofitError paramRetrofitError) {
        switch (mode) {
            case 0:
                HukumnamaActivity hukumnamaActivity = this.activity;
                // On failure a null template is passed, so playKatha must handle the case where no
                // template exists.
                HukumnamaActivity.playKatha(hukumnamaActivity, (clsTemplate)null);
                try {
                    Dialog dialog = hukumnamaActivity.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception ignored) {
                }
                return;
            default:
                hukumnamaActivity = this.activity;
                try {
                    Dialog dialog = hukumnamaActivity.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception ignored) {
                }
                break;
        }
    }

    @Override
    public final void success(Object t, Response paramResponse) {
        switch (mode) {
            case 0: {
                final HukumnamaActivity hukumnamaActivity = this.activity;
                // This cast sits outside any try, so a reply of the wrong type throws instead of
                // being swallowed.
                clsTemplate temp = (clsTemplate)t;
                // playKatha runs before the progress dialog is dismissed.
                HukumnamaActivity.playKatha(hukumnamaActivity , temp);
                try {
                    Dialog dialog = hukumnamaActivity.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception ignored) {
                }
                return;
            }
            default: {
                final HukumnamaActivity hukumnamaActivity = this.activity;
                // This cast is also unguarded, and the list is only read after the dialog has been
                // dismissed.
                List temp = (List) t;
                try {
                    Dialog dialog = hukumnamaActivity.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception ignored) {
                }
                // The items follow the list's order and length, so item i is the header of
                // temp.get(i); for example, 3 templates give items[0..2]. An empty list still
                // shows a dialog with no rows.
                CharSequence[] items = new CharSequence[temp.size()];

                int index = 0;
                for(int count = temp.size(); index < count; ++index) {
                    items[index] = ((clsTemplate)temp.get(index)).header;
                }

                AlertDialog.Builder builder = (new AlertDialog.Builder(hukumnamaActivity)).setTitle("Select date");
                // The listener is given the same list that built the items, along with this
                // callback.
                DialogChoiceListener listener = new DialogChoiceListener(this, temp, 5);
                builder.setItems(items, listener).create().show();
                return;
            }
        }
    }

    public HukumnamaCallback(final HukumnamaActivity activity, final int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }
}
