/*
 * Shows or closes the loading dialog of the BaniCurlFragment held in holder.target. The dialog is
 * stored in the fragment's progressDialog field, so a later run in closing mode can find it. Since
 * it creates and shows dialogs, it is meant to run on the UI thread.
 */
package ui.bani;

import android.app.Dialog;
import android.app.ProgressDialog;

public final class ProgressDialogTask implements Runnable {
    public final int mode;
    public final callbacks.ContentInfoHolder holder;

    public ProgressDialogTask(callbacks.ContentInfoHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    // mode 0 shows the loading dialog, any other mode closes it
    public final void run() {
        switch (mode) {
            case 0:
                BaniCurlFragment baniCurlFragment = (BaniCurlFragment) holder.target;
                // getClass throws NullPointerException right away if target is null, before any
                // dialog work.
                baniCurlFragment.getClass();
                baniCurlFragment.progressDialog = new ProgressDialog(baniCurlFragment.getActivity());
                baniCurlFragment.progressDialog.setMessage("Loading...");
                // Cancelable, so the back key can close the dialog before the closing run happens.
                baniCurlFragment.progressDialog.setIndeterminate(false);
                baniCurlFragment.progressDialog.setCancelable(true);
                baniCurlFragment.progressDialog.show();
                return;

            default:

                BaniCurlFragment baniCurlFragment2 = (BaniCurlFragment) holder.target;
                baniCurlFragment2.getClass();
                try {
                    Dialog dialog = baniCurlFragment2.progressDialog;
                    // The null check and clearing the field make closing repeatable: a second
                    // closing run finds null and does nothing. Any exception while closing is
                    // ignored.
                    if (dialog != null) {
                        dialog.cancel();
                        baniCurlFragment2.progressDialog.dismiss();
                        baniCurlFragment2.progressDialog = null;
                    }

                } catch (Exception e) {
                }

        }
    }
}
