/*
 * Opens the paid edition's store page when tapped on the interstitial screen; unlike the settings
 * screens, no buttons are reset first.
 */
package com.alvato.poolcue3dlite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class InterstitialBuyListener implements View.OnClickListener 
{
	//Instance Field
	final BilliardInterstitialAdActivity activity;
	//Constructor
	InterstitialBuyListener(BilliardInterstitialAdActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final View arg0) 
	{
		final Uri MARKET_URI = Uri.parse("market://details?id=com.alvato.poolcue3dpaid");
		final Intent MARKET_INTENT = new Intent(Intent.ACTION_VIEW, MARKET_URI);
		// startActivity throws ActivityNotFoundException if no installed app can handle the
		// market: scheme.
		this.activity.startActivity(MARKET_INTENT);
	}
}
