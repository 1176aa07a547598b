/*
 * Shows the computer difficulty screen with easy, medium and hard choices. After the layout is
 * inflated, the three radio buttons are looked up, each button gets its own listener, and each
 * button's surrounding row layout gets a different listener. Easy is then marked as checked. Every
 * listener is given this activity in its constructor, so any reaction to a tap lives in those
 * listener classes, not here. The options-menu handlers start whatever intent the selected item
 * carries.
 */
package com.alvato.poolcue3dlite;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * The activity displays computer level selection menu.
 * <br/>It includes options for Easy, Medium and Hard.
 */
public class BilliardComputerLevelActivity extends BilliardActivity {

	/**
	 * Public and not final, so any class can read or reassign this value.
	 */
	public static int levelRequestCode = 135828;

	SharedPreferences prefs;
	
	/**
	 * This buttons performs user's choice
	 */
	RadioButton easyButton;
	RadioButton mediumButton;
	RadioButton hardButton;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Mode 0 is private mode. The other screens open the same "gamePrefs" file, so they all
		// share one store.
		prefs = getSharedPreferences("gamePrefs", 0);
		setContentView(R.layout.computer_level_lite);
		
		// The lookups must follow setContentView; before it, findViewById has no views to search
		// and returns null.
		easyButton = (RadioButton) findViewById(R.id.cll_comp_easy_rdo_lite);
		mediumButton = (RadioButton) findViewById(R.id.cll_comp_med_rdo_lite);
		hardButton = (RadioButton) findViewById(R.id.cll_comp_hard_rdo_lite);
		
		// Each button click listener
		((LinearLayout) findViewById(R.id.cll_comp_easy_layout_lite)).setOnClickListener(new ComputerLevelListener(this));
		easyButton.setOnClickListener(new ComputerLevelEasyListener(this));
		((LinearLayout) findViewById(R.id.cll_comp_medium_layout_lite)).setOnClickListener(new ComputerLevelPaidListener(this));
		mediumButton.setOnClickListener(new ComputerLevelUpgradeListener(this));
		((LinearLayout) findViewById(R.id.cll_comp_hard_layout_lite)).setOnClickListener(new ComputerLevelBuyListener(this));
		hardButton.setOnClickListener(new ComputerLevelPurchaseListener(this));
		
		// Easy is forced on at every creation whatever was stored before, because nothing in this
		// class reads prefs.
		easyButton.setChecked(true);
		mediumButton.setChecked(false);
		hardButton.setChecked(false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		// Whatever intent is attached to the selected item is launched, and true reports the
		// selection as handled.
		startActivity(item.getIntent());
		return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
}
