/*
 * Mirrors each checkbox toggle of a multi-choice dialog into the selections array at the toggled
 * item's index, so whoever holds the same array can read the current choices after the dialog
 * closes.
 */
package com.telretix.sikhworld;

import android.content.DialogInterface;

public final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
		
	public final boolean[] selections;
	public final int mode; 
	
	public MultiChoiceListener(boolean[] selections, int mode) {
		super();
		this.mode = mode;
		this.selections = selections;
	}
	
	public void onClick(
			DialogInterface arg0, int which, boolean isChecked) {
		
		if(mode == 0)
			selections[which] = isChecked;
		else
			selections[which] = isChecked;
	}
}
