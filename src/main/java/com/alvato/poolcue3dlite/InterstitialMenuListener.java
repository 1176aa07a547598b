/*
 * Leaves the interstitial screen for the main menu by starting BilliardMenuActivity with an
 * explicit intent.
 */
package com.alvato.poolcue3dlite;

import android.content.Intent;
import android.view.View;

final class InterstitialMenuListener implements View.OnClickListener 
{
	//Instance Field
	final BilliardInterstitialAdActivity activity;
	//Constructor
	InterstitialMenuListener(BilliardInterstitialAdActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final View arg0) 
	{
		// The intent names the target class directly and carries no extras or flags.
		this.activity.startActivity(new Intent(this.activity, BilliardMenuActivity.class));
	}
}
