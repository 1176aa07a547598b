/*
 * Handles a tap on the eight-foot length by storing "FOOT8" under TABLE_LENGTH in the activity's
 * preferences, then leaving the eight-foot radio as the only one checked.
 */
package com.alvato.poolcue3dlite;

import android.content.SharedPreferences;
import android.view.View;

final class TableLengthFoot8Listener implements View.OnClickListener 
{
	//Instance Fields
	final BilliardTableLengthActivity activity;
	//Constructor
	TableLengthFoot8Listener(final BilliardTableLengthActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final View arg0) 
	{
		final SharedPreferences.Editor PREFS_EDITOR = this.activity.prefs.edit();
		PREFS_EDITOR.putString("TABLE_LENGTH", "FOOT8");
        // commit writes synchronously before the radios update; its boolean result is ignored, so
        // the view changes even if the write fails.
        PREFS_EDITOR.commit();
		this.activity.sevenFootRadio.setChecked(false);
		this.activity.eightFootRadio.setChecked(true);
		this.activity.nineFootRadio.setChecked(false);
	}
}
