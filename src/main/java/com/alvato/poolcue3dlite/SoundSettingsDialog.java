/*
 * Shows the sound on/off dialog: it builds its layout, sets the toggle from the stored SOUND
 * value, seeding ON when there is none, and attaches SoundToggleListener, which writes each later
 * change back.
 */
package com.alvato.poolcue3dlite;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ToggleButton;
import com.alvato.billiard.config.SoundSetting;

public final class SoundSettingsDialog extends Dialog 
{
    //Static Fields
    public static int dialogCode = 925125;
    
    //Instance Fields
    public SharedPreferences prefs;
    /**
     * Read by SoundToggleListener after each tap to decide which ordinal to store.
     */
    public ToggleButton toggle;
    
    //Constructor
    public SoundSettingsDialog(final Context context, final SharedPreferences prefs) 
    {
        super(context, R.style.Theme_CustomDialog);
        this.prefs = prefs;
        setContentView(R.layout.system_setting);
        
        // Must come after setContentView, since before that findViewById finds no view and the
        // toggle would be null.
        this.toggle = (ToggleButton) findViewById(R.id.syset_onoff_togl);
        
        if (this.prefs.contains("SOUND") == true) 
        {
            // Only an exact match with the OFF ordinal unchecks the toggle; any other stored value
            // shows sound as on.
            if (this.prefs.getInt("SOUND", SoundSetting.E_SOUND_ON.ordinal()) == SoundSetting.E_SOUND_OFF.ordinal()) 
            {
                this.toggle.setChecked(false);
            } 
            else 
            {
                this.toggle.setChecked(true);
            }
        } 
        else 
        {
            // Seeding the key means later opens take the contains branch and SettingsLoader reads
            // an explicit ON.
            final SharedPreferences.Editor PREFS_EDITOR = this.prefs.edit();
            PREFS_EDITOR.putInt("SOUND", SoundSetting.E_SOUND_ON.ordinal());
            PREFS_EDITOR.commit();
            this.toggle.setChecked(true);
        }

        // Each click stores the toggle's new state at once, so there is no separate save step.
        this.toggle.setOnClickListener(new SoundToggleListener(this));
    }
}
