package com.alvato.poolcue3dlite;

import android.content.SharedPreferences;
import android.view.View;

final class SoundToggleListener implements View.OnClickListener 
{
	//Instance Field
	final SoundSettingsDialog dialog;
	//Constructor
	SoundToggleListener(SoundSettingsDialog dialog)
	{
		this.dialog = dialog;
	}
	@Override
	final public void onClick(final View arg0) 
	{
		final SharedPreferences.Editor PREFS_EDITOR = this.dialog.prefs.edit();
		// The toggle has already flipped when onClick runs. The 0 and 1 written here must match
		// SoundSetting's ON and OFF ordinals.
		PREFS_EDITOR.putInt("SOUND", (this.dialog.toggle.isChecked()) ? 0 : 1);
		PREFS_EDITOR.commit();
	}
}
