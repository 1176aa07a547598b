/*
 * Shows the table colour screen with green, gray, blue and sienna. After the layout is inflated,
 * the four radio buttons are looked up, and each button and its image get different listener
 * objects built with this activity. Green uses the two Select listeners, while the other colours
 * use Upgrade, Paid and Buy listeners. Green is then marked as the only checked choice. The shared
 * "gamePrefs" store is opened after the layout is set, but it is not read in this class.
 */
package com.alvato.poolcue3dlite;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RadioButton;

public class BilliardTableColorActivity extends BilliardActivity {

	/**
	 * Public and not final, so any class can read or reassign this value.
	 */
	public static int tableColorRequestCode = 165125;
	SharedPreferences prefs;
	
	/**
	 * This buttons performs user's choice
	 */
	RadioButton greenButton;
	RadioButton grayButton;
	RadioButton blueButton;
	RadioButton siennaButton;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.table_color_lite);
		// Opened after setContentView, the reverse of the other screens; this is harmless because
		// nothing here reads prefs.
		prefs = getSharedPreferences("gamePrefs", 0);

		// These ids come from the layout set above; a missing id would return null and make the
		// setOnClickListener calls below throw.
		greenButton = (RadioButton) findViewById(R.id.tcl_table_color_green_rdo_lite);
		grayButton = (RadioButton) findViewById(R.id.tcl_table_color_gray_rdo_lite);
		blueButton = (RadioButton) findViewById(R.id.tcl_table_color_blue_rdo_lite);
		siennaButton = (RadioButton) findViewById(R.id.tcl_table_color_sienna_rdo_lite);

		((ImageView) findViewById(R.id.tcl_ImageView01_table_color_green_lite)).setOnClickListener(new TableColorSelectListenerA(this));
		greenButton.setOnClickListener(new TableColorSelectListenerB(this));
		
		((ImageView) findViewById(R.id.tcl_ImageView01_table_color_gray_lite)).setOnClickListener(new TableColorUpgradeListenerA(this));
		grayButton.setOnClickListener(new TableColorUpgradeListenerB(this));
		
		((ImageView) findViewById(R.id.tcl_ImageView01_table_color_blue_lite)).setOnClickListener(new TableColorUpgradeListenerC(this));
		blueButton.setOnClickListener(new TableColorPaidListener(this));
		
		((ImageView) findViewById(R.id.tcl_ImageView01_table_color_sienna_lite)).setOnClickListener(new TableColorUpgradeListener(this));
		siennaButton.setOnClickListener(new TableColorBuyListener(this));
		
		// Green is forced on at every creation whatever was chosen before, because stored prefs
		// are not consulted.
		greenButton.setChecked(true);
		grayButton.setChecked(false);
		blueButton.setChecked(false);
		siennaButton.setChecked(false);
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
