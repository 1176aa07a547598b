/*
 * Shows the rack type screen with 6-, 8-, 9- and 10-ball, straight and rotation choices. After the
 * layout is inflated, the six radio buttons are looked up, and each button and its image get
 * separate listener objects built with this activity. The 8-ball pair uses its own Ball8
 * listeners, while the other five pairs use RackType listeners. The 8-ball button is then left as
 * the only checked choice. The shared prefs are opened but not read in this class.
 */
package com.alvato.poolcue3dlite;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RadioButton;

/**
 * The activity displays Rack type selection menu.
 * <br/>It includes options for 6, 8, 9, 10, straight and rotation.
 */
public class BilliardRackTypeActivity extends BilliardActivity {

	/**
	 * Public and not final, so any class can read or reassign this value.
	 */
	public static int rackTypeRequestCode = 635125;
	
	SharedPreferences prefs;
	
	/**
	 * This buttons performs user's choice
	 */
	RadioButton ball6Button;
	RadioButton ball8Button;
	RadioButton ball9Button;
	RadioButton ball10Button;
	RadioButton straightButton;
	RadioButton rotationButton;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences("gamePrefs", 0);
		setContentView(R.layout.rack_type_lite);
		
		// The layout must already be set; otherwise findViewById returns null here.
		ball6Button = (RadioButton) findViewById(R.id.rtl_rack_type_ball6_rdo_lite);
		ball8Button = (RadioButton) findViewById(R.id.rtl_rack_type_ball8_rdo_lite);
		ball9Button = (RadioButton) findViewById(R.id.rtl_rack_type_ball9_rdo_lite);
		ball10Button = (RadioButton) findViewById(R.id.rtl_rack_type_bal10_rdo_lite);
		straightButton = (RadioButton) findViewById(R.id.rtl_rack_type_straight_rdo_lite);
		rotationButton = (RadioButton) findViewById(R.id.rtl_rack_type_rotation_rdo_lite);
				
		((ImageView) findViewById(R.id.rtl_rack_type_ball6_lite)).setOnClickListener(new RackTypePaidListener(this));
		ball6Button.setOnClickListener(new RackTypeBuyNowListener(this));
		
		((ImageView) findViewById(R.id.rtl_rack_type_ball8_lite)).setOnClickListener(new Ball8ImageListener(this));
		ball8Button.setOnClickListener(new Ball8RadioListener(this));
		
		((ImageView) findViewById(R.id.rtl_rack_type_ball9_lite)).setOnClickListener(new RackTypePaidListener(this));
		ball9Button.setOnClickListener(new RackTypeUpgradeListenerA(this));
		
		((ImageView) findViewById(R.id.rtl_rack_type_ball10_lite)).setOnClickListener(new RackTypeUpgradeListenerB(this));
		ball10Button.setOnClickListener(new RackTypeUpgradeListenerC(this));
		
		((ImageView) findViewById(R.id.rtl_rack_type_straight_lite)).setOnClickListener(new RackTypeUpgradeListenerD(this));
		straightButton.setOnClickListener(new RackTypeUpgradeListener(this));
		
		((ImageView) findViewById(R.id.rtl_rack_type_rotation_lite)).setOnClickListener(new RackTypeBuyListener(this));
		rotationButton.setOnClickListener(new RackTypePurchaseListener(this));

		// All six checked states are set explicitly, leaving 8-ball as the only checked button on
		// every creation.
		ball6Button.setChecked(false);
		ball8Button.setChecked(true);
		ball9Button.setChecked(false);
		ball10Button.setChecked(false);
		straightButton.setChecked(false);
		rotationButton.setChecked(false);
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
