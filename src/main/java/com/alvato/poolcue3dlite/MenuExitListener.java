/*
 * Ends the whole process with status 0 when the exit dialog button is pressed, whichever dialog or
 * button index triggered it.
 */
package com.alvato.poolcue3dlite;

import android.content.DialogInterface;

final class MenuExitListener implements DialogInterface.OnClickListener
{
	//Instance Fields
	final BilliardMenuActivity activity;
	//Constructor 
	MenuExitListener(final BilliardMenuActivity activity)
	{
		this.activity = activity;
	}
	//InstanceMethods
	@Override 
	final public void onClick(final DialogInterface arg0, final int arg1)
	{
		System.exit(0);
	}
}
