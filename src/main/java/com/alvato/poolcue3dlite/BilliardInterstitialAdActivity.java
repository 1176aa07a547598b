/*
 * Shows the screen reached from the menu's play button. On creation it repairs a negative "NGP"
 * count in the shared prefs, inflates the purchase layout, and attaches separate listeners to the
 * details image and the buy, new game and main menu buttons. It also sets the AdWhirl config
 * expiry. The activity itself holds no game state; the listener classes receive it and act on
 * taps.
 */
package com.alvato.poolcue3dlite;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;

import com.adwhirl.AdWhirlManager;

public class BilliardInterstitialAdActivity extends BilliardActivity {

	private SharedPreferences prefs;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		prefs = getSharedPreferences("gamePrefs", 0);
	    // A missing key reads as 0 and is left alone; only a stored negative such as -3 is
	    // rewritten to 0. commit() writes synchronously before the layout is set.
	    if (prefs.getInt("NGP", 0) < 0) {
    		SharedPreferences.Editor prefsEdit = prefs.edit();
    		prefsEdit.putInt("NGP", 0);
    		prefsEdit.commit();
	    }
		setContentView(R.layout.purchase);

		
		ImageView detailsImage = (ImageView) findViewById(R.id.pur_details_img);
		detailsImage.setOnClickListener(new InterstitialPaidListener(this));
		
		Button buttonBuy = (Button) findViewById(R.id.pur_play_game_lite_purchase_full_btn);
		buttonBuy.setOnClickListener(new InterstitialBuyListener(this));
		
		Button buttonNewGame = (Button) findViewById(R.id.pur_play_game_lite_newgame_btn);
		buttonNewGame.setOnClickListener(new InterstitialPoolListener(this));
		
		Button buttonMainMenu = (Button) findViewById(R.id.pur_play_game_lite_mainmenu_btn);
		buttonMainMenu.setOnClickListener(new InterstitialMenuListener(this));
		
		// 5 * 60 * 1000L = 300000 milliseconds, which is five minutes. The L suffix makes the
		// product a long.
		AdWhirlManager.setConfigExpireTimeout(5*60*1000L);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		startActivity(item.getIntent());
		return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
}
