package com.alvato.poolcue3dlite;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.alvato.billiard.config.PoolConstants;

import java.io.DataInputStream;
import java.io.InputStream;

public class BilliardMenuActivity
extends BilliardActivity
implements View.OnClickListener {
	public static int menuRequestCode = 835125;
	
	private Button playButton;
	private Button howToPlayButton;
	private Button rulesButton;
	private Button optionsButton;
	private Button contactUsButton;
	private Button purchaseButton;
	SharedPreferences prefs;

	@Override
	public void onClick(View view) {
		// This runs on every click as well as at creation. Until the stored flag equals "1",
		// System.exit(0) ends the process before any button is handled.
		if (!prefs.getString("COPYRIGHT_AGREED", "0").equals("1")) {
			// Exit immediately if no agreement with Copyright.
			System.exit(0);
		}
		// Buttons are told apart by reference, which works because this activity is the single
		// listener for all six.
		if (view == playButton) {
			final Intent intent = new Intent(getApplicationContext(), BilliardInterstitialAdActivity.class);
			startActivity(intent);
		} else if (view == optionsButton) {
			final Intent intent = new Intent(getApplicationContext(), BilliardSettingsActivity.class);
			startActivity(intent);
		} else if (view == rulesButton) {
			final Intent intent = new Intent(getApplicationContext(), BilliardRulesActivity.class);
			startActivity(intent);
		} else if (view == contactUsButton) {
			final Intent intent = new Intent(getApplicationContext(), BilliardContactUsActivity.class);
			startActivity(intent);
		} else if (view == howToPlayButton) {
			final Intent intent = new Intent(getApplicationContext(), BilliardHowToPlayActivity.class);
			startActivity(intent);
		} else if (view == purchaseButton) {
			// Opens the market details page for the paid package through an ACTION_VIEW intent,
			// rather than opening an in-app screen.
			final Uri uri = Uri.parse("market://details?id=com.alvato.poolcue3dpaid");
			final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences("gamePrefs", 0);
		
		// A missing key defaults to "0", so a fresh install shows the notice.
		if (!prefs.getString("COPYRIGHT_AGREED", "0").equals("1")) {
			String message = "";
			// Display copyright notice if no agreement have been reached.
			// Copyright notice is contained in "raw" directory/file.
			InputStream notice = getResources().openRawResource(R.raw.copyrightnotice);
			try {
				// The notice is read line by line with a newline appended to each; a three-line
				// file gives three lines each ending in "\n".
				final StringBuffer sb = new StringBuffer();
				final DataInputStream data = new DataInputStream(notice);
				String next = "";
				while ((next = data.readLine()) != null) {
					sb.append(next + "\n");
				}
				data.close();
				notice.close();
				// message is assigned only after the whole file is read. Any exception leaves it
				// as the empty string, and the dialog still appears.
				message = sb.toString();
			} catch (Exception e) {
				Log.e(PoolConstants.logTag, "InputStreamToString failure", e);
			}
			// show() does not block, so creation continues below and the menu is built behind the
			// dialog.
			new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setMessage(message)
			.setPositiveButton(R.string.agree, new MenuCopyrightListener(this))
			.setNegativeButton(R.string.dontagree, new MenuExitListener(this))
			.show();
		}
		// This runs whether or not the notice is shown, and before the layout is set.
		SettingsLoader.load(prefs);
		setContentView(R.layout.main_menu_lite);
		playButton = (Button)findViewById(R.id.mml_mnu_play_btn_lite);
		howToPlayButton = (Button)findViewById(R.id.mml_mnu_how_btn_lite);
		optionsButton = (Button)findViewById(R.id.mml_mnu_opt_btn_lite);
		rulesButton = (Button)findViewById(R.id.mml_mnu_rules_btn_lite);
		contactUsButton = (Button)findViewById(R.id.mml_mnu_contactus_btn_lite);
		purchaseButton = (Button)findViewById(R.id.mml_mnu_purful_btn_lite);

		playButton.setOnClickListener(this);
		howToPlayButton.setOnClickListener(this);
		optionsButton.setOnClickListener(this);
		rulesButton.setOnClickListener(this);
		contactUsButton.setOnClickListener(this);
		purchaseButton.setOnClickListener(this);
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
