package com.telretix.sikhworld;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ImageLoadTask host;
    public DialogCancelListener(final ImageLoadTask host) {
        this.host = host;
    }
    @Override
    public final void onCancel(DialogInterface dialog) {
        this.host.activity.task.cancel(true);
        try{
            if (this.host.activity.dialog != null) {
                this.host.activity.dialog.dismiss();
            }
        } catch (Exception e){}
        this.host.activity.finish();
    }
}
