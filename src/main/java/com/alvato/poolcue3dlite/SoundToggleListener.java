package com.alvato.poolcue3dlite;

import android.content.SharedPreferences;
import android.view.View;
import com.alvato.billiard.config.SoundSetting;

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
		// The toggle has already flipped when onClick runs. The values written here are
		// SoundSetting's ON and OFF ordinals.
		PREFS_EDITOR.putInt("SOUND", (this.dialog.toggle.isChecked()) ? SoundSetting.E_SOUND_ON.ordinal() : SoundSetting.E_SOUND_OFF.ordinal());
		PREFS_EDITOR.commit();
	}
}
