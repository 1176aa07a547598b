/*
 * Moves from the interstitial screen into the game by starting PoolActivity with an explicit
 * intent.
 */
package com.alvato.poolcue3dlite;

import android.content.Intent;
import android.view.View;

final class InterstitialPoolListener implements View.OnClickListener 
{
	//Instance Field
	final BilliardInterstitialAdActivity activity;
	//Constructor
	InterstitialPoolListener(final BilliardInterstitialAdActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final View arg0) 
	{
		// No extras are passed, so PoolActivity must get its configuration elsewhere.
		this.activity.startActivity(new Intent(this.activity, PoolActivity.class));
	}
}
