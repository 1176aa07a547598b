package com.alvato.poolcue3dlite;

import android.content.SharedPreferences;
import android.view.View;

/**
 * ComputerLevelListener.java
 * Selects the easy computer level.
 */
final class ComputerLevelListener implements View.OnClickListener
{
	final BilliardComputerLevelActivity activity;
	
	ComputerLevelListener(BilliardComputerLevelActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View view)
	{
		// make a simple selection of computer level
		
		SharedPreferences.Editor editor = activity.prefs.edit();
		
		// commit writes synchronously and returns success, which is not checked here.
		editor.putString("COMPUTER_LEVEL", "computereasy");
		editor.commit();
		
		// update the radio buttons
		activity.easyButton.setChecked(true);
		// The radios are set by hand, so all three must change to keep exactly one checked.
		activity.mediumButton.setChecked(false);
		activity.hardButton.setChecked(false);
		
	}// end onClick
	
}// end ComputerLevelListener
