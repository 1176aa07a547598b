/*
 * Keeps a lifecycle flag, state, in step with the Android callbacks: paused until the first
 * onResume, running after it, paused again on onPause and quit once onDestroy runs. The public
 * chat fields are only given starting values here.
 */
package com.alvato.poolcue3dlite;

import android.app.Activity;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * ChattableActivity.java
 * Base class for a chat enabled activity.
 */
public class ChattableActivity extends Activity
{
	public ActivityState state = ActivityState.E_ACTIVITY_PAUSED;
	
	public String chatName = "";
	public long lastSentTime = 0;
	public long lastReceivedTime = 0;
	public boolean connected = false;
	public long lastPollTime = 0;
	public ConcurrentLinkedQueue messageQueue = new ConcurrentLinkedQueue();
	
	public void onDestroy()
	{
		super.onDestroy();
		
		state = ActivityState.E_ACTIVITY_QUIT;
		
	}// end onDestroy
	
	public void onPause()
	{
		super.onPause();
		state = ActivityState.E_ACTIVITY_PAUSED;
		
	}// end onPause
	
	public void onResume()
	{
		super.onResume();
		state = ActivityState.E_ACTIVITY_RUNNING;
		
	}// end onResume
	
}// end ChattableActivity
