/*
 * Opens the paid edition's store page from the rack type screen, after setting the six rack
 * buttons back to 8-ball only, the one rack this listener leaves selected.
 */
package com.alvato.poolcue3dlite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RackTypePaidListener implements View.OnClickListener
{
	//Instance Field
	final BilliardRackTypeActivity activity;
	//Constructor
	RackTypePaidListener(final BilliardRackTypeActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final View arg0) 
	{
		final Uri MARKET_URI = Uri.parse("market://details?id=com.alvato.poolcue3dpaid");
		final Intent MARKET_INTENT = new Intent(Intent.ACTION_VIEW, MARKET_URI);
		// The reset changes only the buttons, not any stored rack choice; a missing market:
		// handler makes startActivity throw ActivityNotFoundException after these calls have run.
		this.activity.ball6Button.setChecked(false);
		this.activity.ball8Button.setChecked(true);
		this.activity.ball9Button.setChecked(false);
		this.activity.ball10Button.setChecked(false);
		this.activity.straightButton.setChecked(false);
		this.activity.rotationButton.setChecked(false);
		this.activity.startActivity(MARKET_INTENT);
	}
}
