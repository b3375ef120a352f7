/*
 * When the quick-action popup closes, restores the curl activity's text size from savedTextSize,
 * sets the curl view to the index it already has, then resets savedTextSize to 0.
 */
package com.telretix.sikhworld;

import net.londatiga.android.QuickAction;

public final class QuickActionDismissListener implements QuickAction.OnDismissListener {

	public final CurlActivity activity;
	
	public QuickActionDismissListener(CurlActivity activity) { super(); this.activity = activity; }
	
	@Override
	public void onDismiss() {

		activity.textSize = activity.savedTextSize; 
		activity.curlView.setCurrentIndex(activity.curlView.getCurrentIndex());
		// Cleared only after it was copied into textSize; reversing the order would restore 0.
		activity.savedTextSize = 0;		
	}
}
