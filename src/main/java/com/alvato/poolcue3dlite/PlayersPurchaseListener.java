/*
 * Handles a purchase tap on the number-of-players screen by checking only the versus-computer
 * button and then launching a view intent for the paid edition's store page.
 */
package com.alvato.poolcue3dlite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class PlayersPurchaseListener implements View.OnClickListener
{
	//Instance Field
	final BilliardNumberOfPlayersActivity activity;
	//Constructor 
	PlayersPurchaseListener(BilliardNumberOfPlayersActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final View arg0) 
	{
		final Uri MARKET_URI = Uri.parse("market://details?id=com.alvato.poolcue3dpaid");
		final Intent MARKET_INTENT = new Intent(Intent.ACTION_VIEW, MARKET_URI);
		// The reset comes before the launch, so returning to this screen shows versus-computer;
		// NUMBER_OF_PLAYERS is untouched, and a missing market: handler makes startActivity throw.
		this.activity.singlePlayerButton.setChecked(false);
		this.activity.vsComputerButton.setChecked(true);
		this.activity.vsFriendButton.setChecked(false);
		this.activity.startActivity(MARKET_INTENT);
	}
}
