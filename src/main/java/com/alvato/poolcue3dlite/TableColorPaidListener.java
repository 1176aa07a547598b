/*
 * Opens the paid edition's store page from the table colour screen, first unchecking gray, blue
 * and sienna and checking green, the one colour this listener leaves selected.
 */
package com.alvato.poolcue3dlite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class TableColorPaidListener implements View.OnClickListener 
{
	//Instance Fields
	final BilliardTableColorActivity activity;
	//Constructor
	TableColorPaidListener(BilliardTableColorActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final View arg0) 
	{
		final Uri MARKET_URI = Uri.parse("market://details?id=com.alvato.poolcue3dpaid");
		final Intent MARKET_INTENT = new Intent(Intent.ACTION_VIEW, MARKET_URI);
        // The reset comes before the launch, so returning shows green; preferences are untouched,
        // and a missing market: handler makes startActivity throw ActivityNotFoundException.
        this.activity.greenButton.setChecked(true);
        this.activity.grayButton.setChecked(false);
        this.activity.blueButton.setChecked(false);
        this.activity.siennaButton.setChecked(false);
        this.activity.startActivity(MARKET_INTENT);
	}
}
