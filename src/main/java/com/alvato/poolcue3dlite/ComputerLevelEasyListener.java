/*
 * Handles a tap on the easy level by storing "computereasy" under COMPUTER_LEVEL in the activity's
 * shared preferences, then marking easy as the only checked level button.
 */
package com.alvato.poolcue3dlite;

import android.content.SharedPreferences;
import android.view.View;

final class ComputerLevelEasyListener implements View.OnClickListener 
{
	//Instance Fields
	final BilliardComputerLevelActivity activity;
	//Constructor
	ComputerLevelEasyListener(BilliardComputerLevelActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final View arg0) 
	{
		final SharedPreferences.Editor PREFS_EDITOR = this.activity.prefs.edit();
		PREFS_EDITOR.putString("COMPUTER_LEVEL", "computereasy");
        // commit writes synchronously, so the choice is saved before the buttons change; a failed
        // write is not checked.
        PREFS_EDITOR.commit();
		this.activity.easyButton.setChecked(true);
		this.activity.mediumButton.setChecked(false);
		this.activity.hardButton.setChecked(false);
	}
}
