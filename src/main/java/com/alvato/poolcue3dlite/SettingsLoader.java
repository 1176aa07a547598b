/*
 * Fills the static GameSettings fields on each call: table colour, table length, rack, player mode
 * and computer level are set to fixed values regardless of preferences, while sound and both
 * player names are read from the given preferences.
 */
package com.alvato.poolcue3dlite;

import android.content.SharedPreferences;
import com.alvato.billiard.config.ComputerLevel;
import com.alvato.billiard.config.FootRackStyle;
import com.alvato.billiard.config.GameSettings;
import com.alvato.billiard.config.PlayerMode;
import com.alvato.billiard.config.RackStyle;
import com.alvato.billiard.config.SoundSetting;
import com.alvato.billiard.config.TableColor;

/**
 * Loads the default game settings and the stored sound setting
 * and player nicknames from the {@link SharedPreferences}.
 */
public final class SettingsLoader 
{
    //Static Fields
    public static int settingsCode = 125124;

    //Static Methods
    public static void load(final SharedPreferences prefs) 
    {
        GameSettings.tableColor = TableColor.GREEN;
        GameSettings.footSetStyle = FootRackStyle.Foot8;
        GameSettings.ballSetStyle = RackStyle.Ball8;
        GameSettings.playerMode = PlayerMode.PLAYERBOT;
        GameSettings.computerLevel = ComputerLevel.E_COMPUTER_EASY;
        // A missing SOUND key falls back to the ON ordinal, so with no stored value sound loads as
        // on.
        final int SOUND_SETTING = prefs.getInt("SOUND", SoundSetting.E_SOUND_ON.ordinal()); 
		
		// If the stored int matches neither the ON nor the OFF ordinal, neither branch runs and
		// soundSetting keeps whatever value it had before this call.
		if (SOUND_SETTING == SoundSetting.E_SOUND_ON.ordinal()) 
		{		
			GameSettings.soundSetting = SoundSetting.E_SOUND_ON;
		} 
		else if (SOUND_SETTING == SoundSetting.E_SOUND_OFF.ordinal()) 
		{
			GameSettings.soundSetting = SoundSetting.E_SOUND_OFF;
		}
		// Player1 and Player2 are used only when the nickname keys are absent; any stored string
		// is taken as it is.
		GameSettings.player1Name = prefs.getString("PLAYER1NICKNAME", "Player1");
        GameSettings.player2Name = prefs.getString("PLAYER2NICKNAME", "Player2");
    }
}
