/*
 * Shows the how-to-play screen: it inflates a fixed layout, then looks up a title and six text
 * views in turn and restyles each through the shared FontManager. Nothing is wired for input; the
 * options-menu handler only starts the intent attached to a chosen item.
 */
package com.alvato.poolcue3dlite;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class BilliardHowToPlayActivity extends BilliardActivity {

	public static int howToPlayRequestCode = 435625;
	
	private TextView titleText;
	private TextView text1;
	private TextView text2;
	private TextView text3;
	private TextView text4;
	private TextView text5;
	private TextView text6;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, or every findViewById below returns null and applyTo
		// receives null.
		setContentView(R.layout.htp);

		// The instance is fetched once with the application context rather than the activity, then
		// reused for all seven views.
		FontManager fontManager = FontManager.getInstance(getApplicationContext());
		titleText = (TextView) findViewById(R.id.htp_ttl_text);
		fontManager.applyTo(titleText);
		text1 = (TextView) findViewById(R.id.htp_text1_id);
		fontManager.applyTo(text1);
		text2 = (TextView) findViewById(R.id.htp_text2_id);
		fontManager.applyTo(text2);
		text3 = (TextView) findViewById(R.id.htp_text3_id);
		fontManager.applyTo(text3);
		text4 = (TextView) findViewById(R.id.htp_text4_id);
		fontManager.applyTo(text4);
		text5 = (TextView) findViewById(R.id.htp_text5_id);
		fontManager.applyTo(text5);
		text6 = (TextView) findViewById(R.id.htp_text6_id);
		fontManager.applyTo(text6);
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
