/*
 * Handles a buy-now tap on the rack type screen by unchecking the 6-ball, 9-ball, 10-ball,
 * straight and rotation buttons, checking 8-ball, and then opening the paid edition's store page.
 */
package com.alvato.poolcue3dlite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RackTypeBuyNowListener implements View.OnClickListener 
{
	//Instance Fields
	final BilliardRackTypeActivity activity;
	//Constructor 
	RackTypeBuyNowListener(BilliardRackTypeActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final View arg0) 
	{
		final Uri MARKET_URI = Uri.parse("market://details?id=com.alvato.poolcue3dpaid");
        final Intent MARKET_INTENT = new Intent(Intent.ACTION_VIEW, MARKET_URI);
        // Only the view state is reset, not stored preferences; startActivity throws
        // ActivityNotFoundException when no installed app can handle the market: scheme, with the
        // buttons already changed.
        this.activity.ball6Button.setChecked(false);
        this.activity.ball8Button.setChecked(true);
        this.activity.ball9Button.setChecked(false);
        this.activity.ball10Button.setChecked(false);
        this.activity.straightButton.setChecked(false);
        this.activity.rotationButton.setChecked(false);
        this.activity.startActivity(MARKET_INTENT);
	}
}
