/*
 * Saves the eight-foot table length by writing "FOOT8" to TABLE_LENGTH, then checking only the
 * eight-foot radio among the three length radios.
 */
package com.alvato.poolcue3dlite;

import android.content.SharedPreferences;
import android.view.View;

final class TableLengthFoot8SaveListener implements View.OnClickListener 
{
	//Instance Fields
	final BilliardTableLengthActivity activity;
	//Constructor
	TableLengthFoot8SaveListener(final BilliardTableLengthActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final View arg0) 
	{
		final SharedPreferences.Editor PREFS_EDITOR = this.activity.prefs.edit();
		PREFS_EDITOR.putString("TABLE_LENGTH", "FOOT8");
        // The synchronous commit runs before the radio updates, and its result is not checked, so
        // the view shows eight-foot even if saving fails.
        PREFS_EDITOR.commit();
		this.activity.sevenFootRadio.setChecked(false);
		this.activity.eightFootRadio.setChecked(true);
		this.activity.nineFootRadio.setChecked(false);
	}
}
