/*
 * Opens the paid edition's store page from the computer level screen, first setting the level
 * buttons back to easy only, the one level this listener leaves selectable.
 */
package com.alvato.poolcue3dlite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ComputerLevelPaidListener implements View.OnClickListener 
{
	//Instance Fields
	final BilliardComputerLevelActivity activity;
	//Constructor
	ComputerLevelPaidListener(BilliardComputerLevelActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final View arg0) 
	{
		final Uri MARKET_URI = Uri.parse("market://details?id=com.alvato.poolcue3dpaid");
		final Intent MARKET_INTENT = new Intent(Intent.ACTION_VIEW, MARKET_URI);
		// Only the buttons are reset, not the stored COMPUTER_LEVEL; startActivity throws
		// ActivityNotFoundException when no app handles market: URIs, after this reset has run.
		this.activity.easyButton.setChecked(true);
		this.activity.mediumButton.setChecked(false);
		this.activity.hardButton.setChecked(false);
		this.activity.startActivity(MARKET_INTENT);
	}
}
