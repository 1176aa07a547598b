/*
 * Handles a tap on the versus-computer mode by storing "youvscomputer" under NUMBER_OF_PLAYERS,
 * then marking that mode as the only checked button.
 */
package com.alvato.poolcue3dlite;

import android.content.SharedPreferences;
import android.view.View;

final class PlayersComputerListener implements View.OnClickListener 
{
	//Instance Field
	final BilliardNumberOfPlayersActivity activity;
	//Constructor
	PlayersComputerListener(BilliardNumberOfPlayersActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final View arg0) 
	{
		final SharedPreferences.Editor PREFS_EDITOR = this.activity.prefs.edit();
		PREFS_EDITOR.putString("NUMBER_OF_PLAYERS", "youvscomputer");
        // commit writes synchronously before the buttons update; its boolean result is not
        // checked, so a failed write leaves the buttons showing the choice anyway.
        PREFS_EDITOR.commit();
		this.activity.singlePlayerButton.setChecked(false);
		this.activity.vsComputerButton.setChecked(true);
		this.activity.vsFriendButton.setChecked(false);
	}
}
