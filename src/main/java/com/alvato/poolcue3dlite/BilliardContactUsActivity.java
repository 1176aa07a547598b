/*
 * Inflates the contact layout and sets the shared typeface on its two text views.
 */
package com.alvato.poolcue3dlite;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the contact text with the FontManager typeface.
 */
public class BilliardContactUsActivity extends BilliardActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactus);

		// Views can be found only after setContentView; the casts assume both ids are TextViews in
		// R.layout.contactus.
		FontManager fontManager = FontManager.getInstance(getApplicationContext());
		fontManager.applyTo((TextView) findViewById(R.id.contactus_ttl_text));
		fontManager.applyTo((TextView) findViewById(R.id.contactus_text_id));
	}
}
