package com.alvato.poolcue3dlite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * TableColorUpgradeListenerA.java
 * Navigates to an upgrade page to unlock more modes.
 */
final class TableColorUpgradeListenerA implements View.OnClickListener
{
	final BilliardTableColorActivity activity;
	
	TableColorUpgradeListenerA(BilliardTableColorActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View view)
	{
		// open the market page of the paid version:
	     Uri uri = Uri.parse("market://details?id=com.alvato.poolcue3dpaid");
	     // The intent is built first but started last, after the radios are reset.
	     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	     
		 // Green is checked again before the store opens. No prefs are written, so the saved
		 // colour stays unchanged.
		 activity.greenButton.setChecked(true);
		 activity.grayButton.setChecked(false);
		 activity.blueButton.setChecked(false);
		 activity.siennaButton.setChecked(false);
	
	     activity.startActivity(intent);

	}// end onClick
	
}// end TableColorUpgradeListenerA
