/*
 * The radio-button twin of Ball8ImageListener: it saves the same RACK_TYPE value and sets the same
 * checks, so the two views never disagree.
 */
package com.alvato.poolcue3dlite;

import android.content.SharedPreferences;
import android.view.View;

final class Ball8RadioListener implements View.OnClickListener 
{
	//Instance Fields
	final BilliardRackTypeActivity activity;
	//Constructor
	Ball8RadioListener(final BilliardRackTypeActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final View arg0) 
	{
		// Saves RACK_TYPE as "BALL8", the free rack, and checks only the 8-ball button.
		final SharedPreferences.Editor PREFS_EDITOR = this.activity.prefs.edit();
		PREFS_EDITOR.putString("RACK_TYPE", "BALL8");
		// The write completes before the buttons are touched, and its result is ignored.
		PREFS_EDITOR.commit();
		// The exclusive check is kept by hand, since each button is set explicitly rather than by
		// a shared group.
		this.activity.ball6Button.setChecked(false);
		this.activity.ball8Button.setChecked(true);
		this.activity.ball9Button.setChecked(false);
		this.activity.ball10Button.setChecked(false);
		this.activity.straightButton.setChecked(false);
		this.activity.rotationButton.setChecked(false);
	}
}
