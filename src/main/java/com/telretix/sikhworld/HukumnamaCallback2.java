/*
 * Handles the results of Retrofit requests for the Hukumnama screen by writing into the activity's
 * items list, progress dialog and playback helpers. Lists of HukumnamaClass are inserted into
 * activity.items and the adapter is told to redraw. A list of clsTemplate becomes a chooser dialog
 * whose taps go to DialogChoiceListener, which gets this callback and that list. A single template
 * or a URL starts playback through static methods on HukumnamaActivityNew.
 */
package com.telretix.sikhworld;

import android.app.AlertDialog;
import android.widget.Toast;

import com.telretix.sikhworld.DialogChoiceListener;
import com.telretix.sikhworld.model.HukumnamaClass;
import com.telretix.sikhworld.model.clsTemplate;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * One callback for several requests. requestKind decides the expected result type: 0 and 1 take a
 * list of HukumnamaClass, 2 a list of clsTemplate, 3 one clsTemplate, and any other value a URL
 * string. A different type throws ClassCastException.
 */
public final class HukumnamaCallback2 implements Callback {

    /**
     * Fixed at construction, and both success and failure branch on it, so each instance serves
     * one request type.
     */
    public final int requestKind;
    public final HukumnamaActivityNew activity;

    public HukumnamaCallback2(HukumnamaActivityNew activity, int requestKind) {
        this.requestKind = requestKind;
        this.activity = activity;
    }

    @Override
    public void success(Object result, Response response) {
        switch (requestKind) {
            case 0:
            {
                List input = (List) result;
                for (int i = 0; i < input.size(); i++) {
                    // Inserts from index 5, so the results follow the first five existing items in
                    // their own order. With three results they land at 5, 6 and 7, and the old
                    // item 5 moves to 8. items must hold at least five entries, or add throws
                    // IndexOutOfBoundsException.
                    activity.items.add(i + 5, (HukumnamaClass) input.get(i));
                }
                activity.mAdapter.notifyDataSetChanged();
                return;
            }
            case 1:
            {
                List input = (List) result;
                // The size is read once before the loop, so with 10 items and 3 results the new
                // entries go to 10, 11 and 12, which appends them in order.
                int size = activity.items.size();
                for (int i = 0; i < input.size(); i++) {
                    activity.items.add(size + i, (HukumnamaClass) input.get(i));
                }
                activity.mAdapter.notifyDataSetChanged();
                return;
            }
            case 2:
            {
                List input = (List) result;
                // Any exception from dismiss is swallowed, so the chooser below still opens.
                try {
                    if (activity.progressDialog != null)
                        activity.progressDialog.dismiss();
                }
                catch (Exception e) {

                }

                CharSequence[] selections = new CharSequence[input.size()];
                for (int i = 0; i < input.size(); i++) {
                    // setItems reports the tapped row's index, and that index matches the
                    // template's position in input.
                    selections[i] = ((clsTemplate) input.get(i)).header;
                }

                AlertDialog.Builder alt_bld = new AlertDialog.Builder(activity);
                alt_bld.setTitle("Select date");
                alt_bld.setItems(selections, new DialogChoiceListener(this, input, 6));
                AlertDialog alert = alt_bld.create();
                alert.show();
                return;
            }
            case 3:
            {
                clsTemplate template = (clsTemplate) result;
                // On failure, case 3 calls HukumnamaActivityNew.playKatha with null, so playKatha
                // must accept a missing template.
                HukumnamaActivityNew.playKatha(activity, template);
                try {
                    if (activity.progressDialog != null)
                        activity.progressDialog.dismiss();
                }
                catch (Exception e) {

                }
                return;
            }
            default:
            {
                String url = (String) result;
                // A URL of only spaces trims to empty and takes the toast branch, just like null.
                if (url != null && !url.trim().isEmpty()) {
                    HukumnamaActivityNew.playAudio(activity, url, "Hukumnama Shabad Kirtan");
                }
                else {
                    Toast.makeText(activity.getApplicationContext(), "Hukumnama Shabad Kirtan audio is not available.", Toast.LENGTH_SHORT).show();
                }
                try {
                    if (activity.progressDialog != null)
                        activity.progressDialog.dismiss();
                }
                catch (Exception e) {

                }
                return;
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Kinds 0 and 1 only show the error text, as a long or a short toast, and leave any
        // progress dialog open. Kind 2 has no case of its own and falls to default, which only
        // dismisses the dialog.
        switch (requestKind) {
            case 0:
                Toast.makeText(activity.getApplicationContext(), error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                return;
            case 1:
                Toast.makeText(activity.getApplicationContext(), error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                return;
            case 3:
                HukumnamaActivityNew.playKatha(activity, null);
                try {
                    if (activity.progressDialog != null)
                        activity.progressDialog.dismiss();
                }
                catch (Exception e) {

                }
                return;
            default:
                try {
                    if (activity.progressDialog != null)
                        activity.progressDialog.dismiss();
                }
                catch (Exception e) {

                }
                return;
        }
    }
}
