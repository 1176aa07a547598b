/*
 * Copies the drawable ids of the generated R class into static fields once, when the class
 * initialises, so game code can name each message label or room texture without referring to R
 * itself. Apart from the last five, every id is a text label shown during play.
 */
package com.alvato.billiard;

import com.alvato.poolcue3dlite.R;

/**
 * The drawables that PoolGame loads as textures: the message labels, the walls and the floor.
 */
public final class ResourceIds
{
	//Static Fields
	public static int tableisclosed = R.drawable.tableisclosed;
	/**
	 * Start labels, one per rack style; the rotation and straight-pool ones come further down.
	 */
	public static int ball10poolstarts = R.drawable.ball10poolstarts;
	public static int ball6poolstarts = R.drawable.ball6poolstarts;
	public static int ball8poolstarts = R.drawable.ball8poolstarts;
	public static int ball9poolstarts = R.drawable.ball9poolstarts;
	/**
	 * Messages naming the computer; player 1 and player 2 have matching sets below.
	 */
	public static int computerbreaks = R.drawable.computerbreaks;
	public static int computercontinues = R.drawable.computercontinues;
	public static int computerhasballinhand = R.drawable.computerhasballinhand;
	public static int computerloses = R.drawable.computerloses;
	public static int computersturn = R.drawable.computersturn;
	public static int computerwins = R.drawable.computerwins;
	/**
	 * Shown while the scene is being built.
	 */
	public static int loadinggame = R.drawable.loadinggame;
	/**
	 * Shown when a rack ends level.
	 */
	public static int matchresultdraw = R.drawable.matchresultdraw;
	public static int player1breaks = R.drawable.player1breaks;
	public static int player1continues = R.drawable.player1continues;
	public static int player1loses = R.drawable.player1loses;
	/**
	 * Group announcements: which group player 1 got, against the computer or against player 2, one
	 * label per combination.
	 */
	public static int player1playssolidcomputerplaysstripe = R.drawable.player1playssolidcomputerplaysstripe;
	public static int player1playssolidplayer2playsstripe = R.drawable.player1playssolidplayer2playsstripe;
	public static int player1playsstripecomputerplayssolid = R.drawable.player1playsstripecomputerplayssolid;
	public static int player1playsstripeplayer2playssolid = R.drawable.player1playsstripeplayer2playssolid;
	public static int player1sturn = R.drawable.player1sturn;
	public static int player1wins = R.drawable.player1wins;
	public static int player2breaks = R.drawable.player2breaks;
	public static int player2continues = R.drawable.player2continues;
	public static int player2loses = R.drawable.player2loses;
	public static int player2sturn = R.drawable.player2sturn;
	public static int player2wins = R.drawable.player2wins;
	public static int pleasereadhowtoplayfrommainmenu = R.drawable.pleasereadhowtoplayfrommainmenu;
	/**
	 * Foul notices, with and without the cue ball in hand.
	 */
	public static int previousshotwasafoul = R.drawable.previousshotwasafoul;
	public static int previousshotwasafoulballinhand = R.drawable.previousshotwasafoulballinhand;
	public static int rotationpoolgamestarts = R.drawable.rotationpoolgamestarts;
	public static int straightpoolgamestarts = R.drawable.straightpoolgamestarts;
	/**
	 * One label per pocket the computer can call: left and right sides, each with bottom, middle
	 * and top, six in all.
	 */
	public static int thecomputercalledpocketleftbottom = R.drawable.thecomputercalledpocketleftbottom;
	public static int thecomputercalledpocketleftmiddle = R.drawable.thecomputercalledpocketleftmiddle;
	public static int thecomputercalledpocketlefttop = R.drawable.thecomputercalledpocketlefttop;
	public static int thecomputercalledpocketrightbottom = R.drawable.thecomputercalledpocketrightbottom;
	public static int thecomputercalledpocketrightmiddle = R.drawable.thecomputercalledpocketrightmiddle;
	public static int thecomputercalledpocketrighttop = R.drawable.thecomputercalledpocketrighttop;
	public static int thegamehasended = R.drawable.thegamehasended;
	/**
	 * Hint labels about placing the cue ball and calling a pocket.
	 */
	public static int usedevicesoptionsmenutomovetheballinshotposition = R.drawable.usedevicesoptionsmenutomovetheballinshotposition;
	public static int youwillbeaskedtocallapocket = R.drawable.youwillbeaskedtocallapocket;
	/**
	 * Room textures rather than labels: the four walls and the floor.
	 */
	public static int wallfront = R.drawable.wallfront;
	public static int walleast = R.drawable.walleast;
	public static int wallback = R.drawable.wallback;
	public static int wallwest = R.drawable.wallwest;
	public static int floor = R.drawable.floor;
}
