/*
 * Handles a purchase tap on the table length screen by checking only the eight-foot radio and then
 * launching a view intent for the paid edition's store page.
 */
package com.alvato.poolcue3dlite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class TableLengthPurchaseListener implements View.OnClickListener 
{
	//Instance Fields
	final BilliardTableLengthActivity activity;
	//Constructor
	TableLengthPurchaseListener(BilliardTableLengthActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final View arg0) 
	{
		final Uri MARKET_URI = Uri.parse("market://details?id=com.alvato.poolcue3dpaid");
		final Intent MARKET_INTENT = new Intent(Intent.ACTION_VIEW, MARKET_URI);
		// The reset comes before the launch, so returning shows eight-foot; preferences are
		// untouched, and a missing market: handler makes startActivity throw.
		this.activity.sevenFootRadio.setChecked(false);
		this.activity.eightFootRadio.setChecked(true);
		this.activity.nineFootRadio.setChecked(false);
		this.activity.startActivity(MARKET_INTENT);
	}
}
