/*
 * Routes an upgrade tap on the table colour screen to the paid edition's store page, putting the
 * four colour buttons back to green only before the store opens.
 */
package com.alvato.poolcue3dlite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class TableColorUpgradeListener implements View.OnClickListener 
{
	//Instance Fields
	final BilliardTableColorActivity activity;
	//Constructor
	TableColorUpgradeListener(BilliardTableColorActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final View arg0) 
	{
		final Uri MARKET_URI = Uri.parse("market://details?id=com.alvato.poolcue3dpaid");
		final Intent MARKET_INTENT = new Intent(Intent.ACTION_VIEW, MARKET_URI);
        // Only the view state changes here, not stored settings; startActivity throws
        // ActivityNotFoundException when nothing can handle the market: scheme, with the buttons
        // already reset.
        this.activity.greenButton.setChecked(true);
        this.activity.grayButton.setChecked(false);
        this.activity.blueButton.setChecked(false);
        this.activity.siennaButton.setChecked(false);
        this.activity.startActivity(MARKET_INTENT);
	}
}
