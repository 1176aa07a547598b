package com.alvato.poolcue3dlite;

/** 
 * Lifecycle state of an activity.
 */
public enum ActivityState 
{
	/**
	 * Ordinals follow declaration order, starting with zero for RUNNING.
	 */
	E_ACTIVITY_RUNNING,
	E_ACTIVITY_PAUSED,
	E_ACTIVITY_QUIT;
}
