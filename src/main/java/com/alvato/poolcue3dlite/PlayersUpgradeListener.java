/*
 * Routes an upgrade tap on the number-of-players screen to the paid edition's store page,
 * resetting the mode buttons to versus-computer only before the store opens.
 */
package com.alvato.poolcue3dlite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class PlayersUpgradeListener implements View.OnClickListener 
{
	//Instance Field
	final BilliardNumberOfPlayersActivity activity;
	//Constructor
	PlayersUpgradeListener(BilliardNumberOfPlayersActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final View arg0) 
	{
		final Uri MARKET_URI = Uri.parse("market://details?id=com.alvato.poolcue3dpaid");
		final Intent MARKET_INTENT = new Intent(Intent.ACTION_VIEW, MARKET_URI);
		// Only the views change here, not NUMBER_OF_PLAYERS; if nothing handles the market: URI,
		// startActivity throws ActivityNotFoundException after the buttons have already been
		// reset.
		this.activity.singlePlayerButton.setChecked(false);
		this.activity.vsComputerButton.setChecked(true);
		this.activity.vsFriendButton.setChecked(false);
		this.activity.startActivity(MARKET_INTENT);
	}
}
