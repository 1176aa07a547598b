package com.alvato.poolcue3dlite;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class MenuCopyrightListener implements DialogInterface.OnClickListener 
{
	//Instance Field
	final BilliardMenuActivity activity;
	//Constructor 
	MenuCopyrightListener(final BilliardMenuActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override
	final public void onClick(final DialogInterface arg0, final int arg1) 
	{
		final SharedPreferences.Editor PREFS_EDITOR = this.activity.prefs.edit();
		PREFS_EDITOR.putString("COPYRIGHT_AGREED", "1");
		// commit saves synchronously, so the flag is stored before onClick returns.
		PREFS_EDITOR.commit();
	}
}
