/*
 * Sends the player from the table colour screen to the paid edition's store page, after resetting
 * the four colour buttons so that only green shows as checked.
 */
package com.alvato.poolcue3dlite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class TableColorBuyListener implements View.OnClickListener 
{
	//Instance Field
	final BilliardTableColorActivity activity;
	//Constructor
	TableColorBuyListener(BilliardTableColorActivity activity)
	{
		this.activity = activity;
	}
	@Override
	final public void onClick(final View arg0) 
	{
		final Uri MARKET_URI = Uri.parse("market://details?id=com.alvato.poolcue3dpaid");
		final Intent MARKET_INTENT = new Intent(Intent.ACTION_VIEW, MARKET_URI);
        // Only the views are reset, not any stored colour; if no app handles market: URIs,
        // startActivity throws ActivityNotFoundException after the buttons have already changed.
        this.activity.greenButton.setChecked(true);
        this.activity.grayButton.setChecked(false);
        this.activity.blueButton.setChecked(false);
        this.activity.siennaButton.setChecked(false);
        this.activity.startActivity(MARKET_INTENT);
	}
}
