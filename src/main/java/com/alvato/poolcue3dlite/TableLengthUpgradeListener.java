/*
 * Routes an upgrade tap on the table length screen to the paid edition's store page, resetting the
 * radios to eight-foot only before the store opens.
 */
package com.alvato.poolcue3dlite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class TableLengthUpgradeListener implements View.OnClickListener 
{
	//Instance Field
	final BilliardTableLengthActivity activity;
	//Constructor
	TableLengthUpgradeListener(final BilliardTableLengthActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final View arg0) 
	{
		final Uri MARKET_URI = Uri.parse("market://details?id=com.alvato.poolcue3dpaid");
		final Intent MARKET_INTENT = new Intent(Intent.ACTION_VIEW, MARKET_URI);
		// Only the views change, not the stored table length; if nothing handles the market: URI,
		// startActivity throws ActivityNotFoundException after the three radios have already been
		// reset.
		this.activity.sevenFootRadio.setChecked(false);
		this.activity.eightFootRadio.setChecked(true);
		this.activity.nineFootRadio.setChecked(false);
		this.activity.startActivity(MARKET_INTENT);
	}
}
