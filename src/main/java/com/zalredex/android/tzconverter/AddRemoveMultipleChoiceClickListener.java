/*
 * Each tick or untick in a multi-choice dialog adds or removes the matching zone id on the
 * activity's preferred list, then the activity's spinners are refreshed.
 */
package com.zalredex.android.tzconverter;

import android.content.DialogInterface;

public class AddRemoveMultipleChoiceClickListener  implements DialogInterface.OnMultiChoiceClickListener {
	private TZConverterActivity activity;
	private String[] allTimeZones;
	
	public AddRemoveMultipleChoiceClickListener(TZConverterActivity activity, String[] allTimeZones) {
		this.activity = activity;
		this.allTimeZones = allTimeZones;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// which indexes allTimeZones, so the array must list zones in the dialog's item order.
		String tzId = allTimeZones[which];
		if (isChecked) {
			activity.setPreferedTimeZone(tzId);
		} else {
			activity.removePreferedTimeZone(tzId);
		}
		activity.updateSpinners();
	}
}
