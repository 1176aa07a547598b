/*
 * Shows the settings hub. Five game-option buttons each open their own selection screen, and a
 * system button opens a sound settings dialog. This activity is the single click listener for all
 * six buttons. onClick builds one Intent and sets only its target class per button, except for the
 * system button, which shows a dialog created once in onCreate with the shared prefs. The
 * options-menu handlers start the intent attached to a chosen item.
 */
package com.alvato.poolcue3dlite;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

/**
 * The activity displays settings selection menu.
 * <br/>It Shows available options for game (the like Table Color,
 * Number of Players etc.) and System options
 */
public class BilliardSettingsActivity
extends BilliardActivity
implements View.OnClickListener {

	/**
	 * Public and not final, so any class can read or reassign this value.
	 */
	public static int settingsRequestCode = 735725;
	
	// buttons for Game
	private Button tableColorButton;
	private Button tableLengthButton;
	private Button rackTypeButton;
	private Button numberOfPlayersButton;
	private Button computerLevelButton;
	
	// button for System
	private Button systemSettingsButton;
	/**
	 * Created once in onCreate and reused on every click of the system button, so it is null until
	 * onCreate has run.
	 */
	private Dialog systemSettingsDialog;
	
	private SharedPreferences prefs;

	@Override
	public void onClick(View view) {
		// One intent is reused across branches; only setClass differs, so the five screen buttons
		// end up in the same startActivity call.
		Intent intent = new Intent();
		if (view == tableColorButton) {
			intent.setClass(getApplicationContext(), BilliardTableColorActivity.class);
		} else if (view == tableLengthButton) {
			intent.setClass(getApplicationContext(), BilliardTableLengthActivity.class);
		} else if (view == rackTypeButton) {
			intent.setClass(getApplicationContext(), BilliardRackTypeActivity.class);
		} else if (view == numberOfPlayersButton) {
			intent.setClass(getApplicationContext(), BilliardNumberOfPlayersActivity.class);
		} else if (view == computerLevelButton) {
			intent.setClass(getApplicationContext(), BilliardComputerLevelActivity.class);
		} else if (view == systemSettingsButton) {
			// Showing the dialog replaces navigation, so this branch returns early and never
			// reaches startActivity.
			systemSettingsDialog.show();
			return;
		}
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		prefs = getSharedPreferences("gamePrefs", 0);
		
		setContentView(R.layout.game_options);
	    
		tableColorButton = (Button)findViewById(R.id.gopt_gme_tblclor_btn);
		tableLengthButton = (Button)findViewById(R.id.gopt_gme_tbllen_btn);
		rackTypeButton = (Button)findViewById(R.id.gopt_gme_rck_btn);
		numberOfPlayersButton = (Button)findViewById(R.id.gopt_gme_noplayr_btn);
		computerLevelButton = (Button)findViewById(R.id.gopt_gme_comp_btn);
		systemSettingsButton = (Button)findViewById(R.id.gopt_gme_syset_btn);

		// All six buttons share this activity as their listener, and onClick tells them apart by
		// reference.
		tableColorButton.setOnClickListener(this);
		tableLengthButton.setOnClickListener(this);
		rackTypeButton.setOnClickListener(this);
		numberOfPlayersButton.setOnClickListener(this);
		computerLevelButton.setOnClickListener(this);
		systemSettingsButton.setOnClickListener(this);

		// Built after the buttons are wired, and handed this activity and the shared prefs.
		systemSettingsDialog = new SoundSettingsDialog(this, prefs);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		// The selected item's intent is launched and true reports the selection as handled.
		startActivity(item.getIntent());
		return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
}
