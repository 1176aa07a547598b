/*
 * Shows the number-of-players screen with single player, you versus friend and you versus
 * computer. Each radio button gets its own listener, and the image beside it gets a different one;
 * all are built with this activity, so reactions to taps live in those listener classes. After
 * wiring, you-versus-computer is marked as checked. The prefs field is opened on the shared
 * "gamePrefs" store but is not read in this class.
 */
package com.alvato.poolcue3dlite;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RadioButton;

/**
 * The activity displays number of players selection menu.
 * <br/>It includes options for single player, you vs. friend
 * and you vs. Computer.
 */
public class BilliardNumberOfPlayersActivity extends BilliardActivity {

	/**
	 * Public and not final, so any class can read or reassign this value.
	 */
	public static int playersRequestCode = 935125;
	
	SharedPreferences prefs;
	
	/**
	 * This buttons performs user's choice
	 */
	RadioButton singlePlayerButton;
	RadioButton vsComputerButton;
	RadioButton vsFriendButton;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opened before setContentView; the order does not matter here because nothing below reads
		// prefs.
		prefs = getSharedPreferences("gamePrefs", 0);
		setContentView(R.layout.no_of_persns_lite);
		
		// These lookups need the layout set just above, or each returns null and the
		// setOnClickListener calls below throw.
		singlePlayerButton = (RadioButton) findViewById(R.id.nopl_single_player_rdo_lite);
		vsComputerButton = (RadioButton) findViewById(R.id.nopl_you_vs_computer_rdo_lite);
		vsFriendButton = (RadioButton) findViewById(R.id.nopl_you_vs_friend_rdo_lite);
			
		((ImageView) findViewById(R.id.nopl_image_you_vs_computer_lite)).setOnClickListener(new PlayersComputerListener(this));
		vsComputerButton.setOnClickListener(new PlayersComputerSaveListener(this));
		
		((ImageView) findViewById(R.id.nopl_image_you_vs_friend_lite)).setOnClickListener(new PlayersPaidListener(this));
		vsFriendButton.setOnClickListener(new PlayersUpgradeListener(this));
		
		((ImageView) findViewById(R.id.nopl_image_single_player_lite)).setOnClickListener(new PlayersBuyListener(this));
		singlePlayerButton.setOnClickListener(new PlayersPurchaseListener(this));

		// You-versus-computer is forced on at every creation whatever was chosen before.
		singlePlayerButton.setChecked(false);
		vsComputerButton.setChecked(true);
		vsFriendButton.setChecked(false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		// The selected item's intent is started and true marks the selection as handled.
		startActivity(item.getIntent());
		return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
}
