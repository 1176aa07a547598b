/*
 * Opens the paid edition's store page from the table length screen, first putting the three length
 * radios back to eight-foot only.
 */
package com.alvato.poolcue3dlite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class TableLengthPaidListener implements View.OnClickListener 
{
	//Instance Fields
	final BilliardTableLengthActivity activity;
	//Constructor
	TableLengthPaidListener(BilliardTableLengthActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final View arg0) 
	{
		final Uri MARKET_URI = Uri.parse("market://details?id=com.alvato.poolcue3dpaid");
		final Intent MARKET_INTENT = new Intent(Intent.ACTION_VIEW, MARKET_URI);
		// Only the radios are reset, not TABLE_LENGTH; startActivity throws
		// ActivityNotFoundException when no installed app handles the market: scheme, after this
		// reset has run.
		this.activity.sevenFootRadio.setChecked(false);
		this.activity.eightFootRadio.setChecked(true);
		this.activity.nineFootRadio.setChecked(false);
		this.activity.startActivity(MARKET_INTENT);
	}
}
