/*
 * Saves the versus-computer mode by writing "youvscomputer" to NUMBER_OF_PLAYERS in the activity's
 * preferences, then leaving only the versus-computer button checked.
 */
package com.alvato.poolcue3dlite;

import android.content.SharedPreferences;
import android.view.View;

final class PlayersComputerSaveListener implements View.OnClickListener 
{
	//Instance Fields
	final BilliardNumberOfPlayersActivity activity;
	//Constructor
	PlayersComputerSaveListener(BilliardNumberOfPlayersActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final View arg0) 
	{
		final SharedPreferences.Editor PREFS_EDITOR = this.activity.prefs.edit();
		PREFS_EDITOR.putString("NUMBER_OF_PLAYERS", "youvscomputer");
        // The synchronous commit runs before the button updates, and its boolean result is
        // ignored, so the view changes even if the write fails.
        PREFS_EDITOR.commit();
		this.activity.singlePlayerButton.setChecked(false);
		this.activity.vsComputerButton.setChecked(true);
		this.activity.vsFriendButton.setChecked(false);
	}
}
