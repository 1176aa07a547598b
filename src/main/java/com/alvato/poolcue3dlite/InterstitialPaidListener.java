/*
 * Launches a view intent for the paid edition's store page from the interstitial screen, with no
 * view state changed beforehand.
 */
package com.alvato.poolcue3dlite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class InterstitialPaidListener implements View.OnClickListener 
{
	//Instance Field
	final BilliardInterstitialAdActivity activity;
	//Constructor
	InterstitialPaidListener(BilliardInterstitialAdActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final View arg0) 
	{
		final Uri MARKET_URI = Uri.parse("market://details?id=com.alvato.poolcue3dpaid");
		final Intent MARKET_INTENT = new Intent(Intent.ACTION_VIEW, MARKET_URI);
		// startActivity throws ActivityNotFoundException when no app on the device handles market:
		// URIs.
		this.activity.startActivity(MARKET_INTENT);
	}
}
