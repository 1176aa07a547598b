/*
 * Sends the player from the number-of-players screen to the paid edition's store page, after
 * resetting the mode buttons so only versus-computer shows as checked.
 */
package com.alvato.poolcue3dlite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class PlayersBuyListener implements View.OnClickListener 
{
	//Instance Field
	final BilliardNumberOfPlayersActivity activity;
	//Constructor
	PlayersBuyListener(BilliardNumberOfPlayersActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	public final void onClick(View arg0) 
	{
		final Uri MARKET_URI = Uri.parse("market://details?id=com.alvato.poolcue3dpaid");
		final Intent MARKET_INTENT = new Intent(Intent.ACTION_VIEW, MARKET_URI);
		
		// Only the buttons are reset, not NUMBER_OF_PLAYERS; if no app handles market: URIs,
		// startActivity throws ActivityNotFoundException after this reset.
		this.activity.singlePlayerButton.setChecked(false);
		this.activity.vsComputerButton.setChecked(true);
		this.activity.vsFriendButton.setChecked(false);
		this.activity.startActivity(MARKET_INTENT);
	}
}
