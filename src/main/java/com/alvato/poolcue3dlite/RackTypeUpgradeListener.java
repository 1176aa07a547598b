/*
 * Routes an upgrade tap on the rack type screen to the paid edition's store page, first unchecking
 * every rack button except 8-ball so the free choice stays shown.
 */
package com.alvato.poolcue3dlite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RackTypeUpgradeListener implements View.OnClickListener 
{
	//Instance Fields
	final BilliardRackTypeActivity activity;
	//Constructor
	RackTypeUpgradeListener(BilliardRackTypeActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final View arg0) 
	{
		final Uri MARKET_URI = Uri.parse("market://details?id=com.alvato.poolcue3dpaid");
		final Intent MARKET_INTENT = new Intent(Intent.ACTION_VIEW, MARKET_URI);
		// Only the views are reset, not stored settings; if no app handles market: URIs,
		// startActivity throws ActivityNotFoundException after the six buttons have already
		// changed.
		this.activity.ball6Button.setChecked(false);
		this.activity.ball8Button.setChecked(true);
		this.activity.ball9Button.setChecked(false);
		this.activity.ball10Button.setChecked(false);
		this.activity.straightButton.setChecked(false);
		this.activity.rotationButton.setChecked(false);
        this.activity.startActivity(MARKET_INTENT);
	}
}
