/*
 * Sends the player from the computer level screen to the paid edition's store page, after
 * resetting the level buttons so that only easy shows as checked.
 */
package com.alvato.poolcue3dlite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ComputerLevelBuyListener implements View.OnClickListener 
{
	//Instance Fields
	final BilliardComputerLevelActivity activity;
	//Constructor
	ComputerLevelBuyListener(BilliardComputerLevelActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final View arg0) 
	{
		final Uri MARKET_URI = Uri.parse("market://details?id=com.alvato.poolcue3dpaid");
		final Intent MARKET_INTENT = new Intent(Intent.ACTION_VIEW, MARKET_URI);
		// The reset changes only the buttons and not stored preferences; if no app handles the
		// market: scheme, startActivity throws ActivityNotFoundException after the reset has
		// already happened.
		this.activity.easyButton.setChecked(true);
		this.activity.mediumButton.setChecked(false);
		this.activity.hardButton.setChecked(false);
		this.activity.startActivity(MARKET_INTENT);
	}
}
