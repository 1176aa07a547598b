package com.alvato.poolcue3dlite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * RackTypeUpgradeListenerB.java
 * Navigates to an upgrade page to unlock more modes.
 */
final class RackTypeUpgradeListenerB implements View.OnClickListener
{
	final BilliardRackTypeActivity activity;
	
	RackTypeUpgradeListenerB(BilliardRackTypeActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View view)
	{
		// open the market page of the paid version:
	     Uri uri = Uri.parse("market://details?id=com.alvato.poolcue3dpaid");
	     // The intent is built first but started last, after the radios are reset.
	     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	     
		 // The radios fall back to 8-ball before leaving. Prefs are not written, so the saved rack
		 // type stays as it was.
		 activity.ball6Button.setChecked(false);
		 activity.ball8Button.setChecked(true);
		 activity.ball9Button.setChecked(false);
		 activity.ball10Button.setChecked(false);
		 activity.straightButton.setChecked(false);
		 activity.rotationButton.setChecked(false);
		 
	     activity.startActivity(intent);

	}// end onClick
	
}// end RackTypeUpgradeListenerB
