/*
 * Opens the paid edition's store page from the number-of-players screen, first putting the three
 * mode buttons back to versus-computer only.
 */
package com.alvato.poolcue3dlite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class PlayersPaidListener implements View.OnClickListener 
{
	//Instance Fields
	final BilliardNumberOfPlayersActivity activity;
	//Constructor
	PlayersPaidListener(BilliardNumberOfPlayersActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final View arg0) 
	{
		final Uri MARKET_URI = Uri.parse("market://details?id=com.alvato.poolcue3dpaid");
		final Intent MARKET_INTENT = new Intent(Intent.ACTION_VIEW, MARKET_URI);
		// The reset changes only the views, not stored preferences; startActivity throws
		// ActivityNotFoundException when no app handles the market: scheme, after these buttons
		// have already changed.
		this.activity.singlePlayerButton.setChecked(false);
		this.activity.vsComputerButton.setChecked(true);
		this.activity.vsFriendButton.setChecked(false);
		this.activity.startActivity(MARKET_INTENT);
	}
}
