/*
 * Sends the player from the table length screen to the paid edition's store page, after resetting
 * the radios so that only the eight-foot one is checked.
 */
package com.alvato.poolcue3dlite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class TableLengthBuyListener implements View.OnClickListener 
{
	//Instance Field
	final BilliardTableLengthActivity activity;
	//Constructor
	TableLengthBuyListener(final BilliardTableLengthActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final View arg0) 
	{
		final Uri MARKET_URI = Uri.parse("market://details?id=com.alvato.poolcue3dpaid");
		final Intent MARKET_INTENT = new Intent(Intent.ACTION_VIEW, MARKET_URI);
		// No preference is written by this reset; if no app handles market: URIs, startActivity
		// throws ActivityNotFoundException after the radios have already changed.
		this.activity.sevenFootRadio.setChecked(false);
		this.activity.eightFootRadio.setChecked(true);
		this.activity.nineFootRadio.setChecked(false);
		this.activity.startActivity(MARKET_INTENT);
	}
}
