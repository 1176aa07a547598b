/*
 * Front screen offering two games. onCreate registers this activity as the click listener on an
 * image, a text and a layout for each game. onClick routes by view id, opening a market page for
 * chess or starting BilliardMenuActivity for pool.
 */
package com.alvato.poolcue3dlite;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adwhirl.AdWhirlManager;

/**
 * SelectGameActivity.java
 * Front end game selection.
 */
public class SelectGameActivity extends ChattableActivity implements View.OnClickListener
{
	@Override
	public void onClick(View view)
	{
		Intent intent = null;
		
		// Three ids map to each game, so tapping the picture, the label or the surrounding layout
		// acts the same. Any other id matches no case and starts nothing.
		switch (view.getId())
		{
			case R.id.selectgamechessimage:
			case R.id.selectgamechesstext:
			case R.id.selectgamechesslinearlayout:
			{
				// open the market page of the chess application:
				
		        Uri uri = Uri.parse("market://details?id=com.alvato.proonlinegames");
		        intent = new Intent(Intent.ACTION_VIEW,uri);
				
				startActivity(intent);
				
				break;
			}
			case R.id.selectgamepoolimage:
			case R.id.selectgamepooltext:
			case R.id.selectgamepoollinearlayout:
			{
				intent = new Intent(getApplicationContext(), BilliardMenuActivity.class);

				startActivity(intent);
				
				break;
				
			}//end case
			
		}// end switch


	}// end onClick
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.selectgame);
		
		ImageView chessImage = (ImageView) findViewById(R.id.selectgamechessimage);
		// Every registration passes this, so all six views funnel into the single onClick above.
		chessImage.setOnClickListener(this);

        TextView chessText = (TextView) findViewById(R.id.selectgamechesstext);
        chessText.setOnClickListener(this);

        LinearLayout chessLinear = (LinearLayout) findViewById(R.id.selectgamechesslinearlayout);
        chessLinear.setOnClickListener(this);

        // -- POOL
        
        ImageView poolImage = (ImageView) findViewById(R.id.selectgamepoolimage);
		poolImage.setOnClickListener(this);
        
        TextView poolText = (TextView) findViewById(R.id.selectgamepooltext);
        poolText.setOnClickListener(this);
        
        LinearLayout poolLinear = (LinearLayout) findViewById(R.id.selectgamepoollinearlayout);
        poolLinear.setOnClickListener(this);
        
        // ad configuration expires after five minutes
        AdWhirlManager.setConfigExpireTimeout(60*5*1000);

        return;

	}

}// end SelectGameActivity
