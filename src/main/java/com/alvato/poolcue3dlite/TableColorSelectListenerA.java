package com.alvato.poolcue3dlite;

import android.content.SharedPreferences;
import android.view.View;

/**
 * TableColorSelectListenerA.java
 * Selects the green table color.
 */
final class TableColorSelectListenerA implements View.OnClickListener
{
	final BilliardTableColorActivity activity;
	
	TableColorSelectListenerA( BilliardTableColorActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View view)
	{
		// make a simple selection of table color
		
		SharedPreferences.Editor editor = activity.prefs.edit();
		
		// Stored as "GREEN". TableColorSelectListenerB writes the same value.
		editor.putString("TABLE_COLOR", "GREEN");
		editor.commit();
		
		// update the radio buttons
		activity.greenButton.setChecked(true);
		// The radios are set by hand, so all four must change to keep exactly one checked.
		activity.grayButton.setChecked(false);
		activity.blueButton.setChecked(false);
		activity.siennaButton.setChecked(false);
		
	}// end onClick
	
}// end TableColorSelectListenerA
