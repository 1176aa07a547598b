/*
 * Routes an upgrade tap on the computer level screen to the paid edition's store page, putting the
 * three level buttons back to easy only before the store opens.
 */
package com.alvato.poolcue3dlite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ComputerLevelUpgradeListener implements View.OnClickListener 
{
	//Instance Fields
	final BilliardComputerLevelActivity activity;
	//Constructor
	ComputerLevelUpgradeListener(BilliardComputerLevelActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final View arg0) 
	{
		final Uri MARKET_URI = Uri.parse("market://details?id=com.alvato.poolcue3dpaid");
		final Intent MARKET_INTENT = new Intent(Intent.ACTION_VIEW, MARKET_URI);
		
		// The reset affects only the views and not COMPUTER_LEVEL; if nothing can handle the
		// market: URI, startActivity throws ActivityNotFoundException after the buttons have
		// already changed.
		this.activity.easyButton.setChecked(true);
		this.activity.mediumButton.setChecked(false);
		this.activity.hardButton.setChecked(false);
		this.activity.startActivity(MARKET_INTENT);
	}
}
