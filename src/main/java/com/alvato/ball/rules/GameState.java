/*
 * One mutable object, shared by reference between the rule classes, the shot recording and the
 * computer player. The per-shot maps are filled while balls move and read when the shot is
 * analysed, while groups, gate state and pocketed totals last the whole match.
 */
package com.alvato.ball.rules;

import com.alvato.billiard.config.BallType;
import com.alvato.billiard.config.GateState;
import com.alvato.billiard.config.PocketCall;
import com.alvato.billiard.config.PocketPosition;

import java.util.HashMap;

/**
 * State of a running match that the rules read and PhysicsWorld writes during a shot.
 */
public final class GameState {
	/** Entries of the balls still on the table; applyTurn removes the pocketed ones. */
	public HashMap<BallType, BallEntry> ballEntries = new HashMap<BallType, BallEntry>();
	/**
	 * The cue ball's entry; after a scratch, this same object is back in ballEntries under
	 * E_BALL_W.
	 */
	public BallEntry whiteBallEntry = null;
	/** Balls pocketed during the current shot. */
	public HashMap<BallType, BallEntry> pocketedThisShot = new HashMap<BallType, BallEntry>();
	/** Balls that touched a rail during the current shot, after the first hit. */
	public HashMap<BallType, BallEntry> railTouched = new HashMap<BallType, BallEntry>();
	/** The pocket each ball of this shot dropped in. */
	public HashMap<BallType, PocketPosition> pocketPositions = new HashMap<BallType, PocketPosition>();
	/**
	 * Receives a ball pocketed on a shot that did not keep the turn, as RulesTest sees for the 3
	 * after a wrong first hit.
	 */
	public HashMap<BallType, BallEntry> bankedBalls = new HashMap<BallType, BallEntry>();
	public HashMap<BallType, BallEntry> shotBalls = new HashMap<BallType, BallEntry>();
	/** Each player's pocketed balls. */
	public HashMap<BallType, BallEntry> currentPocketed = new HashMap<BallType, BallEntry>();
	/**
	 * The other player's pocketed balls, which the straight-pool and rotation endings compare
	 * against currentPocketed.
	 */
	public HashMap<BallType, BallEntry> otherPocketed = new HashMap<BallType, BallEntry>();
	/** The first ball the cue ball hit this shot. */
	public BallEntry firstHit = null;
	/** The first ball pocketed this shot. */
	public BallEntry firstPocketed = null;
	public BallEntry lastScratched = null;
	/** The pocket called for the money ball. */
	public PocketCall pocketCall = null;
	/** The shot number, 1 on the break. */
	public int shotCount = 1;
	/**
	 * Swapped with otherPlayer when the turn passes, so it names the player now at the table.
	 */
	public Player currentPlayer = null;
	public Player otherPlayer = null;
	/**
	 * E_OPEN until a group is assigned, then E_CLOSED.
	 */
	public GateState gateState = null;
}
