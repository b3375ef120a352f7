/*
 * Serves one of two roles chosen by the constructor. Built with an ImageLoadTask, it is a cancel
 * listener that stops the activity's image task, dismisses the loading dialog and finishes the
 * activity. Built with an action code, it is a click listener that dismisses or cancels the
 * dialog, or leaves it open. Each instance fills only the fields of its own role, so it must be
 * registered for the matching event.
 */
package com.telretix.sikhworld;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {
    public final ImageLoadTask host;
	public final int action;
    public DialogCancelListener(final ImageLoadTask host) {
        this.host = host;
        this.action = -1;
    }
	
	/**
	 * host is null here, so an instance built this way must be used only as a click listener;
	 * onCancel dereferences host.
	 */
	public DialogCancelListener(int action) { super(); this.action = action; this.host = null; }
    @Override
    public final void onCancel(DialogInterface dialog) {
        this.host.activity.imageTask.cancel(true);
        // Errors while dismissing are ignored so that finish() still runs.
        try{
            if (this.host.activity.loadingDialog != null) {
                this.host.activity.loadingDialog.dismiss();
            }
        } catch (Exception e){}
        this.host.activity.finish();
    }
	
	@Override
	public void onClick(DialogInterface dialog, int which){
		// Actions 1, 2, 5 and any unknown code cancel the dialog, 0 dismisses it, and 3 and 4
		// leave it open because onPositive has an empty body.
		switch(action) {
			case 0: dialog.dismiss(); break;
			case 1: onNegative(dialog, which); break;
			case 2: onNegative(dialog, which); break;
			case 3: onPositive(dialog, which); break;
			case 4: onPositive(dialog, which); break;
			case 5: dialog.cancel(); break;
			default: dialog.cancel();
		}
	}
	
	private final void onPositive(DialogInterface dialog, int which) {
		
	}
	
	private final void onNegative(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
