package com.alvato.poolcue3dlite;

import android.content.SharedPreferences;
import android.view.View;

/**
 * TableColorSelectListenerB.java
 * Selects the green table color.
 */
final class TableColorSelectListenerB implements View.OnClickListener
{
	final BilliardTableColorActivity activity;
	
	TableColorSelectListenerB( BilliardTableColorActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View view)
	{
		// make a simple selection of table color
		
		SharedPreferences.Editor editor = activity.prefs.edit();
		
		// Stored as "GREEN", the same value TableColorSelectListenerA writes.
		editor.putString("TABLE_COLOR", "GREEN");
		editor.commit();
		
		// update the radio buttons
		activity.greenButton.setChecked(true);
		// All four radios are set by hand so that exactly one stays checked.
		activity.grayButton.setChecked(false);
		activity.blueButton.setChecked(false);
		activity.siennaButton.setChecked(false);
		
	}// end onClick
	
}// end TableColorSelectListenerB
