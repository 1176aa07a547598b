package com.alvato.poolcue3dlite;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.alvato.physics.PoolGame;
import com.alvato.physics.PoolGameFlow;
import com.alvato.billiard.math.Shots;
import com.alvato.billiard.config.ContextMenuOption;
import com.alvato.billiard.config.GameWorld;
import com.alvato.billiard.config.PocketCall;
import com.alvato.billiard.config.PoolConstants;
import com.alvato.billiard.config.ShotState;
import com.alvato.board.Board;

import min3d.a_2;
import min3d.core.RendererActivity;

/**
 * PoolActivity.java
 * Main entry point to the application offering visual point of view of table and balls.
 */
public class PoolActivity extends RendererActivity
{
	// checked together with the other activities' tokens to detect tampering
	public static int poolValidationToken = 835425;
	
	/**
	 * Static, so one match outlives any single activity instance. initGame replaces it, and b()
	 * creates it if it is still null.
	 */
	public static PoolGame gameInstance = null;
			
	private SharedPreferences prefs;
   	private String packageName = "com.alvato.poolcue3dlite";

	// (re)start a new match:
	private void initGame()
	{
		// load the stored game settings
		prefs = getSharedPreferences("gamePrefs", Activity.MODE_PRIVATE);
	    SettingsLoader.load(prefs);

		// reset the previous game
		if (gameInstance != null)
		{
			// Runs only when a previous game exists; the first start skips the reset.
			PoolGame.reset();
		}
		
		a_2.c().a();
			
		Object dummy = PoolGame.whiteBall;
		
		gameInstance = new PoolGame(packageName);

		return;
			
	}// end initGame
	
	/**
	 * Checks the validation tokens and starts the game.
	 */
	@Override
	public final void a()
	{
		// exit if any validation token was tampered with
		if (poolValidationToken != 835425 || SettingsLoader.settingsCode != 125124 || FontManager.fontCode != 193125 || BilliardTableLengthActivity.lengthValidationToken != 175525 || 
			BilliardTableColorActivity.tableColorRequestCode != 165125 || BilliardSystemSettingsActivity.systemSettingsValidationToken != 935124 || BilliardSettingsActivity.settingsRequestCode != 735725 ||
			BilliardRulesActivity.rulesRequestCode != 935625 || BilliardRackTypeActivity.rackTypeRequestCode != 635125 || BilliardNumberOfPlayersActivity.playersRequestCode != 935125 ||
			BilliardMenuActivity.menuRequestCode != 835125 || BilliardHowToPlayActivity.howToPlayRequestCode != 435625 || BilliardHelpActivity.helpValidationToken != 335725 ||
			BilliardGameActivity.gameValidationToken != 475125 || BilliardComputerLevelActivity.levelRequestCode != 135828 || SoundSettingsDialog.dialogCode != 925125)
		{
			// Any single mismatch ends the whole process before a game is created.
			System.exit(0);
		}

		initGame();
		
	}// end a

	/**
	 * Updates the game for the next frame.
	 */
	@Override
	public final void b()
	{
		// Ensures render below is never called on a null game.
		if (gameInstance == null)
		{
			initGame();
		}
		
		gameInstance.render(this.c, this);
		
	}// end b


	 public boolean onCreateOptionsMenu(Menu menu)
	 {
			MenuInflater menuInflater = getMenuInflater();
			
			menuInflater.inflate(R.layout.shotpositioncontextmenu, menu);
			
			return true;
		 
	 }// end onCreateOptionsMenu

	 public boolean onOptionsItemSelected (MenuItem item)
	 {
		 boolean result = false;
		 	
		 	// always handle a request to quit the game:
			if (item.getItemId() == R.id.shot_position_quit_game)
		 	{
		 		// Quit ends the process at once, in any game state, before the waiting check.
		 		System.exit(0);
		 	}
			
			// check if we're waiting for human to move:
			if (GameWorld.isWaiting == true)
			{
				// Items change the view or cue-ball mode only while the game waits for the human;
				// otherwise every item goes to the superclass.
				switch (item.getItemId())
				{
					case R.id.shot_position_context_menu_shotposition:
					{
						PoolGameFlow.contextMenuChoice = ContextMenuOption.E_CONTEXTMENU_NONE;
		
						result = true;
						break;
					}
					case R.id.shot_position_context_menu_overhead:
					{
						PoolGameFlow.contextMenuChoice = ContextMenuOption.E_CONTEXTMENU_OVERHEAD;
						
						result = true;
						break;
					}
					case R.id.shot_position_context_menu_moveball:
					{
						// only allowed after a foul
						if (PoolGameFlow.isFoul == true)
						{
							// Without a pending foul the item is still consumed and returns true,
							// but the mode stays unchanged.
							PoolGameFlow.contextMenuChoice = ContextMenuOption.E_CONTEXTMENU_MOVEBALL;
						}
						
						result = true;
						break;
					}
					case R.id.shot_position_context_menu_zoomin:
					{
						// Zoom in while zoomed out goes back to normal view rather than zooming
						// in. Zoom out mirrors this.
						if (PoolGameFlow.contextMenuChoice == ContextMenuOption.E_CONTEXTMENU_ZOOMOUT)
						{
							PoolGameFlow.contextMenuChoice = ContextMenuOption.E_CONTEXTMENU_NONE;
						}
						else
						{
							PoolGameFlow.contextMenuChoice = ContextMenuOption.E_CONTEXTMENU_ZOOMIN;
						}
		
						result = true;
						break;
					}
					case R.id.shot_position_context_menu_zoomout:
					{
						if (PoolGameFlow.contextMenuChoice == ContextMenuOption.E_CONTEXTMENU_ZOOMIN)
						{
							PoolGameFlow.contextMenuChoice = ContextMenuOption.E_CONTEXTMENU_NONE;
						}
						else
						{
							PoolGameFlow.contextMenuChoice = ContextMenuOption.E_CONTEXTMENU_ZOOMOUT;
						}
		
						result = true;
						break;
					}
					default:
					{
						result = super.onOptionsItemSelected(item);
						break;
					}
				
				}// end switch
			}
			else// not waiting for human move, let standard handler perform actions
			{
				result = super.onOptionsItemSelected(item);
			}

		return result;
		 
	 }// end onOptionsItemSelected
	
	// handle user interaction (user attempting to shoot ball):
	public boolean onTouchEvent (MotionEvent event)
	{		
		float x = event.getX();// with respect to upper left of surface (0,0)
		float y = event.getY();
	
		switch(event.getAction())
		{
		
			// touching the screen down:
			case MotionEvent.ACTION_DOWN:
			{
				// check if we're waiting for human to move:
				if (GameWorld.isWaiting == true && PoolGameFlow.contextMenuChoice == ContextMenuOption.E_CONTEXTMENU_MOVEBALL)
				{
					// track starting location of drag interaction:
					GameWorld.accumulatedX = x;
					GameWorld.accumulatedY = y;
				}
				else
				{
				
					// A press resets all shot tracking. Start and current points both take the
					// touch point, the peak drag and peak speed go to zero, and the frame times
					// are set to now.
					ShotState.timeAccum = x;
					ShotState.lastTime = y;
					
					ShotState.momentum = x;
					ShotState.friction = y;
					
					ShotState.startMs = System.currentTimeMillis();
					ShotState.restitution = 0f;
					ShotState.mass = 0.0f;
					
					ShotState.startFrame = System.currentTimeMillis();
					ShotState.endFrame = System.currentTimeMillis();
					
					ShotState.rotation = x;
					ShotState.tilt = y;
					ShotState.zoomLevel = 0.0f;
				}
			
				break;
				
			}// end triggered
		
			// after triggering the hold:
			case MotionEvent.ACTION_UP:
			{
				// check if we're waiting for human to move:
				if (GameWorld.isWaiting == true && PoolGameFlow.contextMenuChoice == ContextMenuOption.E_CONTEXTMENU_MOVEBALL)
				{
					// ignore since waiting for user to finish adjusting the position of whiteball
				}
				else
				{
					if (GameWorld.isCallingPocket)
					{
						// calling a pocket: tapping a region near a pocket calls that pocket
						
						int width = a_2.b().a;
						int height = a_2.b().b;
						
						// Example: on 800x480, 800/3 gives 266. On a 100x90 screen, 100/3 gives
						// 33, which is raised to 40.
						int trianglePixels;
						
						// size of the tap regions is a third of the longer screen side
						if (width > height)
						{
							trianglePixels = (width)/3;
						}
						else
						{
							trianglePixels = height/3;
						}
						
						// minimum size of the tap regions
						if (trianglePixels <= 40)
						{
							trianglePixels = 40;
						}
						
						// tapped top region?
						if (y < trianglePixels)
						{
							if (x < trianglePixels)
							{
								// Screen corners map to calls with swapped names: top-left calls
								// RIGHTTOP, and bottom-left calls LEFTTOP.
								PoolGameFlow.game.pocketCall = PocketCall.E_CALL_RIGHTTOP;
								GameWorld.pocketCalled = true;
								
							}
							else
							if (x > (width/2)-(trianglePixels/2) && x < (width/2)+(trianglePixels/2))
							{
								// The middle band is trianglePixels wide and centred on width/2.
								// For example, width 800 with 266 gives 267 < x < 533.
								PoolGameFlow.game.pocketCall = PocketCall.E_CALL_RIGHTMIDDLE;
								GameWorld.pocketCalled = true;

							}
							else
							if (x > (width - trianglePixels))
							{
								PoolGameFlow.game.pocketCall = PocketCall.E_CALL_RIGHTBOTTOM;
								GameWorld.pocketCalled = true;
							}
							
						}
						else
						if (y > (height - trianglePixels))
						{
							// tapped bottom region
							if (x < trianglePixels)
							{
								PoolGameFlow.game.pocketCall = PocketCall.E_CALL_LEFTTOP;
								GameWorld.pocketCalled = true;
							}
							else
							if (x > (width/2)-(trianglePixels/2) && x < (width/2)+(trianglePixels/2))
							{
								PoolGameFlow.game.pocketCall = PocketCall.E_CALL_LEFTMIDDLE;
								GameWorld.pocketCalled = true;

							}
							else
							if (x > (width - trianglePixels))
							{
								PoolGameFlow.game.pocketCall = PocketCall.E_CALL_LEFTBOTTOM;
								GameWorld.pocketCalled = true;

							}
						}
							
						// Practice taps never shoot. The break leaves ACTION_UP here, even when
						// the tap hit no region.
						break;
						
					}
					
					if (ShotState.isHolding)
					{
						// timeAccum/lastTime hold the press point and momentum/friction the latest
						// point. This is horizontal travel; deltaY is vertical travel.
						float deltaX = Math.abs(ShotState.momentum - ShotState.timeAccum);
						
						float deltaY = Math.abs(ShotState.friction - ShotState.lastTime);
						
						// a flick that is mostly sideways or too short cancels the shot
						if (deltaX > deltaY || deltaY < (PoolConstants.collisionEpsilon * a_2.b().b))
						{
							ShotState.resetShotProgress();
						}
						else
						{
							// heightAdjust is folded into velocityX and zeroed, so it applies once
							// per release.
							ShotState.velocityX += ShotState.heightAdjust;
							ShotState.heightAdjust = 0.0f;
							
							// clear the fling/hold since we are done
							ShotState.timeAccum = 0.0f;
							ShotState.lastTime = 0.0f;
							ShotState.momentum = 0.0f;
							ShotState.friction = 0.0f;
							
							ShotState.endMs = System.currentTimeMillis();
						}
					}
					else
					{
						// Without a hold the release is always accepted, with no direction or
						// length check.
						ShotState.velocityX += ShotState.heightAdjust;
						ShotState.heightAdjust = 0.0f;
						
						// clear the fling/hold since we are done
						ShotState.timeAccum = 0.0f;
						ShotState.lastTime = 0.0f;
						ShotState.momentum = 0.0f;
						ShotState.friction = 0.0f;
						
						ShotState.endMs = System.currentTimeMillis();
					}

				}

				break;
				
			}// end released
		
			case MotionEvent.ACTION_MOVE:
			{
				// check if we're waiting for human to move:
				if (GameWorld.isWaiting == true && PoolGameFlow.contextMenuChoice == ContextMenuOption.E_CONTEXTMENU_MOVEBALL)
				{
					// track ending location of drag interaction:
					GameWorld.accumulatedZ = x;
					GameWorld.accumulatedW = y;
					
					// determine delta (to get an idea of the scaling which the screen X,Y should produce on the table):
					float screenDeltaX = GameWorld.accumulatedZ - GameWorld.accumulatedX;// pixels
					float screenDeltaY = GameWorld.accumulatedW - GameWorld.accumulatedY;// pixels
					
					// get screen and table/grid coordinate ratios
					int screenWidthPixels = a_2.b().a;
					int screenHeightPixels = a_2.b().b;
					
					// Screen drag is converted to table units. For example, 80px on an 800px-wide
					// screen with tableWidth 2 gives 0.2, which the 0.1 scale below cuts to 0.02.
					float deltaX = ( screenDeltaX / screenWidthPixels ) * Board.tableWidth;
					float deltaY = ( screenDeltaY / screenHeightPixels ) * Math.abs(Board.tableZMax - Board.tableZMin);
					
					// scale the motion down
					deltaX = deltaX*0.1f;
					deltaY = deltaY*0.1f;

					float possibleX = deltaX + PoolGame.whiteBall.ball.x;
					float possibleY = deltaY + PoolGame.whiteBall.ball.z;
					
					// only move the cue ball if the new position is clear
					boolean isClear = Shots.isPositionClear(possibleX, possibleY);
					
					// A blocked position drops this step entirely; the ball is not moved partway.
					if (isClear)
					{
						PoolGame.whiteBall.ball.x = possibleX;
						PoolGame.whiteBall.ball.z = possibleY;
						
						// Called only after both position fields are written.
						PoolGame.physics.replaceBall(PoolGame.whiteBall.ball);
					}

				}
				else
				{
					ShotState.momentum = x;
					ShotState.friction = y;
					
					ShotState.endFrame = System.currentTimeMillis();
					// Current y minus press y, so a downward drag is positive.
					ShotState.mass = ShotState.friction - ShotState.lastTime;
					
					// track the largest downward drag, relative to the screen height:
					if (y > ShotState.lastTime && a_2.b().b > 0)
					{
						// The height check above avoids dividing by zero. Example: a drag from
						// y=100 to y=340 on height 480 gives 0.5.
						if ( ((y - ShotState.lastTime)/(a_2.b().b)) > ShotState.restitution )
						{
							ShotState.restitution = ((y - ShotState.lastTime)/(a_2.b().b));
						}
					}
	
					// track the fastest vertical drag speed (pixels per millisecond):
					if (ShotState.endFrame > ShotState.startFrame)
					{
						float framesPerSecondF = 1.0f;
	
						// The endFrame > startFrame guard keeps this positive. The 1.0 factors
						// keep units at pixels per millisecond, so 30px in 15ms gives 2.0.
						float framesF = ((ShotState.endFrame - ShotState.startFrame) * framesPerSecondF);
	
						float deltaF = Math.abs(ShotState.tilt-y);
						float deviceUpDownManip = 1.0f;
						float deviceUpDownResult = deviceUpDownManip*deltaF;
	
						float velocityRequired = deviceUpDownResult / framesF;
	
						if (velocityRequired > ShotState.zoomLevel)
						{
							ShotState.zoomLevel = velocityRequired;
						}
	
					}
	
					ShotState.rotation = x;
					ShotState.tilt = y;
	
					// This event's time starts the next interval, so each speed sample covers one
					// move event.
					ShotState.startFrame = ShotState.endFrame;

				}
				
			}// end interval activity
 
		}// end switch

		// Every touch event is reported as handled.
		return true;
		
	}// end onTouchEvent 

}// end PoolActivity
