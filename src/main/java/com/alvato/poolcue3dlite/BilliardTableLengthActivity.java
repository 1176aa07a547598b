/*
 * Runs the table-length screen. onCreate opens the shared "gamePrefs" store, inflates the layout
 * and binds the three radio buttons. It gives each radio and each table picture its own listener,
 * built around this activity, and checks the eight-foot radio on every creation without reading
 * the stored preference. Menu choices start the intent the chosen item carries.
 */
package com.alvato.poolcue3dlite;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * BilliardTableLengthActivity.java
 * Controller for selecting the table length.
 */
public class BilliardTableLengthActivity extends BilliardActivity
{
	/**
	 * PoolActivity.a() compares this with 175525 and exits the process when it differs, so the
	 * value and that check must stay in step.
	 */
	public static int lengthValidationToken = 175525;
	
	SharedPreferences prefs;
	
	RadioButton sevenFootRadio;
	RadioButton eightFootRadio;
	RadioButton nineFootRadio;
			
	// called when activity is starting:
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Opened before the listeners are built so they find the field set; "gamePrefs" is the
		// same store PoolActivity passes to SettingsLoader when a match starts.
		prefs = getSharedPreferences("gamePrefs", Activity.MODE_PRIVATE);
     	
		setContentView(R.layout.table_length_lite);
		
		sevenFootRadio = (RadioButton) findViewById(R.id.tll_table_length_7ft_rdo_lite);
		eightFootRadio = (RadioButton) findViewById(R.id.tll_table_length_8ft_rdo_lite);
		nineFootRadio = (RadioButton) findViewById(R.id.tll_table_length_9ft_rdo_lite);
		
		// images of the table
		LinearLayout tableImage7Foot = (LinearLayout) findViewById(R.id.tll_table_length_7foot_ImageView01_lite);
		tableImage7Foot.setOnClickListener(new TableLengthPaidListener(this));
		
		sevenFootRadio.setOnClickListener(new TableLengthUpgradeListener(this));
		
		LinearLayout tableImage8Foot = (LinearLayout) findViewById(R.id.tll_table_length_8foot_ImageView01_lite);
		tableImage8Foot.setOnClickListener(new TableLengthFoot8Listener(this));
		
		eightFootRadio.setOnClickListener(new TableLengthFoot8SaveListener(this));
		
		LinearLayout tableImage9Foot = (LinearLayout) findViewById(R.id.tll_table_length_9foot_ImageView01_lite);
		tableImage9Foot.setOnClickListener(new TableLengthBuyListener(this));
		
		nineFootRadio.setOnClickListener(new TableLengthPurchaseListener(this));
		
		// default selection
		sevenFootRadio.setChecked(false);
		eightFootRadio.setChecked(true);
		nineFootRadio.setChecked(false);
				
	}// end onCreate
	 
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		
		return true;
	}
	 
	 public boolean onOptionsItemSelected (MenuItem item)
	 {
		 super.onOptionsItemSelected(item);
		 
		 startActivity(item.getIntent());
		 
		 return true;
		 
	 }// end onOptionsItemSelected
	 
	// called when activity paused or shut down:
	protected void onPause()
	{
		super.onPause();

	
	}// end onPause

}// end BilliardTableLengthActivity
