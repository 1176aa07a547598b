/*
 * Drives a pool table drawn with min3d, one frame per render call. The first call only queues a
 * loading label and a game-logic step. The second call builds lights, room planes, ball
 * descriptors and models, shadows, cue, table and rails, then racks the balls. Each later call
 * runs PoolGameFlow.update, then updateCamera, which sets the camera by context-menu choice or
 * PoolGameFlow.whatToShow and in doing so also strikes the cue ball, steps PhysicsWorld until
 * nothing moves and queues shot analysis; each ball's coordinates are then copied onto its model
 * and shadow. State is shared through static fields here and in GameWorld, ShotState, TableState
 * and PoolGameFlow, so the constructor must run before render and again after reset.
 */
package com.alvato.physics;

import android.graphics.Bitmap;

import com.alvato.billiard.ResourceIds;
import com.alvato.billiard.ball.BallNumber;
import com.alvato.billiard.ball.BallPattern;
import com.alvato.billiard.ball.Dimensions;
import com.alvato.board.Board;
import com.alvato.billiard.config.BallMotion;
import com.alvato.billiard.config.BallType;
import com.alvato.billiard.config.ContextMenuOption;
import com.alvato.billiard.config.FootRackStyle;
import com.alvato.billiard.config.GameLogicState;
import com.alvato.billiard.config.GameMessage;
import com.alvato.billiard.config.GameSettings;
import com.alvato.billiard.config.GameWorld;
import com.alvato.billiard.config.PoolConstants;
import com.alvato.billiard.config.RackStyle;
import com.alvato.billiard.config.ShotState;
import com.alvato.billiard.config.TableState;
import com.alvato.billiard.config.ViewStage;
import com.alvato.billiard.core.Ball;
import com.alvato.billiard.core.Scene;
import com.alvato.billiard.core.Point3;
import com.alvato.billiard.core.Vector3;
import com.alvato.billiard.math.Shots;

import java.util.LinkedList;

import min3d.a_2;
import min3d.core.RendererActivity;
import min3d.core.h;
import min3d.core.n;
import min3d.d.o;
import min3d.d.p;
import min3d.e.j;

/**
 * Almost all state is static: constructing another instance replaces physics and scene for every
 * caller. Only cueHeightScale belongs to an instance, and only render, through updateCamera and
 * aimCue, reads it.
 */
public final class PoolGame {
    /**
     * Replaced with a fresh Game on every reset call, so nothing kept in the old Game outlives a
     * reset.
     */
    public static Game state = new Game();

    /**
     * Null until the constructor runs. Its model fields are assigned during render's loading pass.
     * reset clears only the sixteen ball models and keeps the object itself.
     */
    public static SceneObjects scene = null;
    /**
     * Multiplies Dimensions.ballRadius to give ballSpacing, the extra distance added between
     * neighbouring balls when a rack is laid out.
     */
    public static float ballScale = 0.1F;
    /**
     * ballSpacing and rowSpacing are static initialisers, evaluated once when the class loads, so
     * changing ballScale later changes neither. rowSpacing is the leg of a right triangle whose
     * hypotenuse is 2·diameter + spacing and whose other leg is diameter + spacing. With diameter
     * 2 and spacing 0.1 that is sqrt(4.1² − 2.1²) = sqrt(12.4) ≈ 3.52.
     */
    public static float ballSpacing = Dimensions.ballRadius * ballScale;
    // distance between two rows of the rack triangle
    public static float rowSpacing = Shots.safeSqrt(Math.pow(2.0F * Dimensions.ballDiameter + ballSpacing, 2.0)
            - Math.pow(Dimensions.ballDiameter + ballSpacing, 2.0));

    /**
     * Created by the constructor and set to null by reset. setupBalls registers each racked ball
     * with createBall, and watchMovement advances it with one step per call.
     */
    public static PhysicsWorld physics = null;

    public static float maxShotTime = 1000.0F;

    /**
     * Becomes true only at the end of render's loading pass, after setupBalls. While it is false
     * and started is true, the next render call rebuilds the whole scene.
     */
    public static boolean loaded = false;
    /**
     * Set by render's first call. While it is false, render only queues the loading label and
     * returns before building or copying anything.
     */
    public static boolean started = false;

    /**
     * Descriptors for the cue ball and the fifteen numbered balls. Each is created in render's
     * loading pass and given its physics Ball by attachBall, and reset sets each back to null.
     */
    public static Dimensions whiteBall;
    public static Dimensions ball8;
    public static Dimensions ball1;
    public static Dimensions ball2;
    public static Dimensions ball3;
    public static Dimensions ball4;
    public static Dimensions ball5;
    public static Dimensions ball6;
    public static Dimensions ball7;
    public static Dimensions ball9;
    public static Dimensions ball10;
    public static Dimensions ball11;
    public static Dimensions ball12;
    public static Dimensions ball13;
    public static Dimensions ball14;
    public static Dimensions ball15;

    /**
     * Prepended to every ':raw/...' model path passed to o.a. The constructor sets it, so the
     * constructor must run before render loads the board, balls, shadow and cue.
     */
    public static String assetPrefix;

    /**
     * Multiplies Board.tableHeight to give the cue stick's second u() component in aimCue. For
     * example, a tableHeight of 10 gives 11 before any lift is added for movingBall.
     */
    private float cueHeightScale = 1.1F;

    /**
     * Initialize.
     */
    public PoolGame(String prefix) {
        // Both flags start false, so the next render call takes the start-up path again even if an
        // earlier instance had finished loading.
        loaded = false;
        started = false;

        // Board.reset runs first. Then a new PhysicsWorld and SceneObjects replace any left in the
        // static fields by an earlier instance.
        Board.reset();

        physics = new PhysicsWorld();
        scene = new SceneObjects();

        // Stored here because loadBoard and the model loads in render read it, and they only run
        // after construction.
        assetPrefix = prefix;

        // ==========================================  TEXTURES =============================== //
        final int tableisclosedResId = ResourceIds.tableisclosed;
        // Each message image follows the same three steps. min3d.b_2.a returns a Bitmap for a
        // ResourceIds entry, a_2.c().a receives it with a false flag under a key string that
        // matches the ResourceIds field name in every block here, and the Bitmap is recycled
        // straight after, so nothing here touches it again.
        Bitmap tIsCBitmap = min3d.b_2.a(a_2.a(), tableisclosedResId);
        a_2.c().a(tIsCBitmap, "tableisclosed", false);
        tIsCBitmap.recycle();

        // The four poolstarts images differ only in resource and key. Because each key equals its
        // field name, adding an image means adding a ResourceIds entry and using the same
        // lower-case name as the key.
        final int b10pStartsResId = ResourceIds.ball10poolstarts;
        Bitmap b10pBitmap = min3d.b_2.a(a_2.a(), b10pStartsResId);
        a_2.c().a(b10pBitmap, "ball10poolstarts", false);
        b10pBitmap.recycle();

        final int b6pStartsResId = ResourceIds.ball6poolstarts;
        Bitmap b6pBitmap = min3d.b_2.a(a_2.a(), b6pStartsResId);
        a_2.c().a(b6pBitmap, "ball6poolstarts", false);
        b6pBitmap.recycle();

        final int b8pStartsResId = ResourceIds.ball8poolstarts;
        Bitmap b8pBitmap = min3d.b_2.a(a_2.a(), b8pStartsResId);
        a_2.c().a(b8pBitmap, "ball8poolstarts", false);
        b8pBitmap.recycle();

        final int b9pStartsResId = ResourceIds.ball9poolstarts;
        Bitmap b9pBitmap = min3d.b_2.a(a_2.a(), b9pStartsResId);
        a_2.c().a(b9pBitmap, "ball9poolstarts", false);
        b9pBitmap.recycle();

        final int computerBreaksResId = ResourceIds.computerbreaks;
        Bitmap computerBreaksBitmap = min3d.b_2.a(a_2.a(), computerBreaksResId);
        a_2.c().a(computerBreaksBitmap, "computerbreaks", false);
        computerBreaksBitmap.recycle();

        final int computerContinuesResId = ResourceIds.computercontinues;
        Bitmap computerContinuesBitmap = min3d.b_2.a(a_2.a(), computerContinuesResId);
        a_2.c().a(computerContinuesBitmap, "computercontinues", false);
        computerContinuesBitmap.recycle();

        final int computerHasBallInHandResId = ResourceIds.computerhasballinhand;
        Bitmap computerHasBallInHandBitmap = min3d.b_2.a(a_2.a(), computerHasBallInHandResId);
        a_2.c().a(computerHasBallInHandBitmap, "computerhasballinhand", false);
        computerHasBallInHandBitmap.recycle();

        final int computerLosesResId = ResourceIds.computerloses;
        Bitmap computerLosesBitmap = min3d.b_2.a(a_2.a(), computerLosesResId);
        a_2.c().a(computerLosesBitmap, "computerloses", false);
        computerLosesBitmap.recycle();

        final int computersTurnResId = ResourceIds.computersturn;
        Bitmap computersTurnBitmap = min3d.b_2.a(a_2.a(), computersTurnResId);
        a_2.c().a(computersTurnBitmap, "computersturn", false);
        computersTurnBitmap.recycle();

        final int computerWinsResId = ResourceIds.computerwins;
        Bitmap computerWinsBitmap = min3d.b_2.a(a_2.a(), computerWinsResId);
        a_2.c().a(computerWinsBitmap, "computerwins", false);
        computerWinsBitmap.recycle();

        final int loadingGameResId = ResourceIds.loadinggame;
        Bitmap loadingGameBitmap = min3d.b_2.a(a_2.a(), loadingGameResId);
        a_2.c().a(loadingGameBitmap, "loadinggame", false);
        loadingGameBitmap.recycle();

        final int matchResultDrawResId = ResourceIds.matchresultdraw;
        Bitmap matchResultDrawBitmap = min3d.b_2.a(a_2.a(), matchResultDrawResId);
        a_2.c().a(matchResultDrawBitmap, "matchresultdraw", false);
        matchResultDrawBitmap.recycle();

        // The player and computer images are loaded one after another, each into its own local
        // variable that is recycled before the next block starts.
        final int player1BreaksResId = ResourceIds.player1breaks;
        Bitmap player1BreaksBitmap = min3d.b_2.a(a_2.a(), player1BreaksResId);
        a_2.c().a(player1BreaksBitmap, "player1breaks", false);
        player1BreaksBitmap.recycle();

        final int player1ContinuesResId = ResourceIds.player1continues;
        Bitmap player1ContinuesBitmap = min3d.b_2.a(a_2.a(), player1ContinuesResId);
        a_2.c().a(player1ContinuesBitmap, "player1continues", false);
        player1ContinuesBitmap.recycle();

        final int player1LosesResId = ResourceIds.player1loses;
        Bitmap player1LosesBitmap = min3d.b_2.a(a_2.a(), player1LosesResId);
        a_2.c().a(player1LosesBitmap, "player1loses", false);
        player1LosesBitmap.recycle();

        // The four colour-assignment images carry the longest keys. The key strings must stay
        // identical to the field names, since other code looks these images up by string.
        final int player1PlaysSolidComputerPlaysStripeResId = ResourceIds.player1playssolidcomputerplaysstripe;
        Bitmap player1PlaysSolidComputerPlaysStripeBitmap = min3d.b_2.a(a_2.a(), player1PlaysSolidComputerPlaysStripeResId);
        a_2.c().a(player1PlaysSolidComputerPlaysStripeBitmap, "player1playssolidcomputerplaysstripe", false);
        player1PlaysSolidComputerPlaysStripeBitmap.recycle();

        final int player1PlaysSolidPlayer2PlaysStripeResId = ResourceIds.player1playssolidplayer2playsstripe;
        Bitmap player1PlaysSolidPlayer2PlaysStripeBitmap = min3d.b_2.a(a_2.a(), player1PlaysSolidPlayer2PlaysStripeResId);
        a_2.c().a(player1PlaysSolidPlayer2PlaysStripeBitmap, "player1playssolidplayer2playsstripe", false);
        player1PlaysSolidPlayer2PlaysStripeBitmap.recycle();

        final int player1PlaysStripeComputerPlaysSolidResId = ResourceIds.player1playsstripecomputerplayssolid;
        Bitmap player1PlaysStripeComputerPlaysSolidBitmap = min3d.b_2.a(a_2.a(), player1PlaysStripeComputerPlaysSolidResId);
        a_2.c().a(player1PlaysStripeComputerPlaysSolidBitmap, "player1playsstripecomputerplayssolid", false);
        player1PlaysStripeComputerPlaysSolidBitmap.recycle();

        final int player1PlaysStripePlayer2PlaysSolidResId = ResourceIds.player1playsstripeplayer2playssolid;
        Bitmap player1PlaysStripePlayer2PlaysSolidBitmap = min3d.b_2.a(a_2.a(), player1PlaysStripePlayer2PlaysSolidResId);
        a_2.c().a(player1PlaysStripePlayer2PlaysSolidBitmap, "player1playsstripeplayer2playssolid", false);
        player1PlaysStripePlayer2PlaysSolidBitmap.recycle();

        final int player1sTurnResId = ResourceIds.player1sturn;
        Bitmap player1sTurnBitmap = min3d.b_2.a(a_2.a(), player1sTurnResId);
        a_2.c().a(player1sTurnBitmap, "player1sturn", false);
        player1sTurnBitmap.recycle();

        final int player1WinsResId = ResourceIds.player1wins;
        Bitmap player1WinsBitmap = min3d.b_2.a(a_2.a(), player1WinsResId);
        a_2.c().a(player1WinsBitmap, "player1wins", false);
        player1WinsBitmap.recycle();

        final int player2BreaksResId = ResourceIds.player2breaks;
        Bitmap player2BreaksBitmap = min3d.b_2.a(a_2.a(), player2BreaksResId);
        a_2.c().a(player2BreaksBitmap, "player2breaks", false);
        player2BreaksBitmap.recycle();

        final int player2ContinuesResId = ResourceIds.player2continues;
        Bitmap player2ContinuesBitmap = min3d.b_2.a(a_2.a(), player2ContinuesResId);
        a_2.c().a(player2ContinuesBitmap, "player2continues", false);
        player2ContinuesBitmap.recycle();

        final int player2LosesResId = ResourceIds.player2loses;
        Bitmap player2LosesBitmap = min3d.b_2.a(a_2.a(), player2LosesResId);
        a_2.c().a(player2LosesBitmap, "player2loses", false);
        player2LosesBitmap.recycle();

        final int player2sTurnResId = ResourceIds.player2sturn;
        Bitmap player2sTurnBitmap = min3d.b_2.a(a_2.a(), player2sTurnResId);
        a_2.c().a(player2sTurnBitmap, "player2sturn", false);
        player2sTurnBitmap.recycle();

        final int player2WinsResId = ResourceIds.player2wins;
        Bitmap player2WinsBitmap = min3d.b_2.a(a_2.a(), player2WinsResId);
        a_2.c().a(player2WinsBitmap, "player2wins", false);
        player2WinsBitmap.recycle();

        final int pleaseReadHowToPlayFromMainMenuResId = ResourceIds.pleasereadhowtoplayfrommainmenu;
        Bitmap pleaseReadHowToPlayFromMainMenuBitmap = min3d.b_2.a(a_2.a(), pleaseReadHowToPlayFromMainMenuResId);
        a_2.c().a(pleaseReadHowToPlayFromMainMenuBitmap, "pleasereadhowtoplayfrommainmenu", false);
        pleaseReadHowToPlayFromMainMenuBitmap.recycle();

        final int previousShotWasAFoulResId = ResourceIds.previousshotwasafoul;
        Bitmap previousShotWasAFoulBitmap = min3d.b_2.a(a_2.a(), previousShotWasAFoulResId);
        a_2.c().a(previousShotWasAFoulBitmap, "previousshotwasafoul", false);
        previousShotWasAFoulBitmap.recycle();

        final int previousShotWasAFoulBallInHandResId = ResourceIds.previousshotwasafoulballinhand;
        Bitmap previousShotWasAFoulBallInHandBitmap = min3d.b_2.a(a_2.a(), previousShotWasAFoulBallInHandResId);
        a_2.c().a(previousShotWasAFoulBallInHandBitmap, "previousshotwasafoulballinhand", false);
        previousShotWasAFoulBallInHandBitmap.recycle();

        final int rotationPoolGameStartsResId = ResourceIds.rotationpoolgamestarts;
        Bitmap rotationpoolgamestartsBitmap = min3d.b_2.a(a_2.a(), rotationPoolGameStartsResId);
        a_2.c().a(rotationpoolgamestartsBitmap, "rotationpoolgamestarts", false);
        rotationpoolgamestartsBitmap.recycle();

        final int straightPoolGameStartsResId = ResourceIds.straightpoolgamestarts;
        Bitmap straightpoolgamestartsBitmap = min3d.b_2.a(a_2.a(), straightPoolGameStartsResId);
        a_2.c().a(straightpoolgamestartsBitmap, "straightpoolgamestarts", false);
        straightpoolgamestartsBitmap.recycle();

        // The six called-pocket images reuse the single local calledPocketBitmap. Each is recycled
        // before the next assignment, so at most one of these bitmaps is held at a time.
        final int computerCalledPocketLeftBottomResId = ResourceIds.thecomputercalledpocketleftbottom;
        Bitmap calledPocketBitmap = min3d.b_2.a(a_2.a(), computerCalledPocketLeftBottomResId);
        a_2.c().a(calledPocketBitmap, "thecomputercalledpocketleftbottom", false);
        calledPocketBitmap.recycle();

        final int computerCalledPocketLeftMiddleResId = ResourceIds.thecomputercalledpocketleftmiddle;
        calledPocketBitmap = min3d.b_2.a(a_2.a(), computerCalledPocketLeftMiddleResId);
        a_2.c().a(calledPocketBitmap, "thecomputercalledpocketleftmiddle", false);
        calledPocketBitmap.recycle();

        final int computerCalledPocketLeftTopResId = ResourceIds.thecomputercalledpocketlefttop;
        calledPocketBitmap = min3d.b_2.a(a_2.a(), computerCalledPocketLeftTopResId);
        a_2.c().a(calledPocketBitmap, "thecomputercalledpocketlefttop", false);
        calledPocketBitmap.recycle();

        final int computerCalledPocketRightBottomResId = ResourceIds.thecomputercalledpocketrightbottom;
        calledPocketBitmap = min3d.b_2.a(a_2.a(), computerCalledPocketRightBottomResId);
        a_2.c().a(calledPocketBitmap, "thecomputercalledpocketrightbottom", false);
        calledPocketBitmap.recycle();

        final int computerCalledPocketRightMiddleResId = ResourceIds.thecomputercalledpocketrightmiddle;
        calledPocketBitmap = min3d.b_2.a(a_2.a(), computerCalledPocketRightMiddleResId);
        a_2.c().a(calledPocketBitmap, "thecomputercalledpocketrightmiddle", false);
        calledPocketBitmap.recycle();

        final int computerCalledPocketRightTopResId = ResourceIds.thecomputercalledpocketrighttop;
        calledPocketBitmap = min3d.b_2.a(a_2.a(), computerCalledPocketRightTopResId);
        a_2.c().a(calledPocketBitmap, "thecomputercalledpocketrighttop", false);
        calledPocketBitmap.recycle();

        // The last two images keep the same pattern. After the constructor returns, every message
        // image has been passed to a_2.c().a, and none of the Bitmaps is still referenced here.
        final int theGameHasEndedResId = ResourceIds.thegamehasended;
        Bitmap theGameHasEndedBitmap = min3d.b_2.a(a_2.a(), theGameHasEndedResId);
        a_2.c().a(theGameHasEndedBitmap, "thegamehasended", false);
        theGameHasEndedBitmap.recycle();

        final int useTheDevicesOptionsMenuToMoveTheBallInShotPositionResId = ResourceIds.usedevicesoptionsmenutomovetheballinshotposition;
        Bitmap useTheDevicesOptionsMenuToMoveTheBallInShotPositionBitmap = min3d.b_2.a(a_2.a(), useTheDevicesOptionsMenuToMoveTheBallInShotPositionResId);
        a_2.c().a(useTheDevicesOptionsMenuToMoveTheBallInShotPositionBitmap, "usedevicesoptionsmenutomovetheballinshotposition", false);
        useTheDevicesOptionsMenuToMoveTheBallInShotPositionBitmap.recycle();

        final int youWillBeAskedToCallAPocketResId = ResourceIds.youwillbeaskedtocallapocket;
        Bitmap youWillBeAskedToCallAPocketBitmap = min3d.b_2.a(a_2.a(), youWillBeAskedToCallAPocketResId);
        a_2.c().a(youWillBeAskedToCallAPocketBitmap, "youwillbeaskedtocallapocket", false);
        youWillBeAskedToCallAPocketBitmap.recycle();
    }

    /**
     * Reset everything and get ready for a new game.
     */
    public static void reset() {
        // The null check lets reset run before any constructor. Only the sixteen ball models are
        // cleared, so table, rails, room planes, shadows and cue stay referenced by scene.
        if (scene != null) {
            scene.ball1Model = null;
            scene.ball2Model = null;
            scene.ball3Model = null;
            scene.ball4Model = null;
            scene.ball5Model = null;
            scene.ball6Model = null;
            scene.ball7Model = null;
            scene.ball8Model = null;
            scene.ball9Model = null;
            scene.ball10Model = null;
            scene.ball11Model = null;
            scene.ball12Model = null;
            scene.ball13Model = null;
            scene.ball14Model = null;
            scene.ball15Model = null;
            scene.cueBallModel = null;
        }
        // physics and all sixteen descriptors go to null, but loaded and started are left
        // unchanged. A new PoolGame must therefore be constructed before the next render;
        // otherwise render would skip loading and read whiteBall.ball on a null descriptor.
        physics = null;
        whiteBall = null;
        ball1 = null;
        ball2 = null;
        ball3 = null;
        ball4 = null;
        ball5 = null;
        ball6 = null;
        ball7 = null;
        ball8 = null;
        ball9 = null;
        ball10 = null;
        ball11 = null;
        ball12 = null;
        ball13 = null;
        ball14 = null;
        ball15 = null;

        // A match left midway keeps no queued steps, labels or aiming for the next one.
        GameWorld.pendingShots = new LinkedList<>();
        GameWorld.shotHistory = new LinkedList<>();
        // messageSprites is replaced with a new raw LinkedList, dropping any sprites queued for
        // the previous match.
        PoolGameFlow.messageSprites = new LinkedList();
        // isWaiting goes false so the context-menu branch in updateCamera stays off until
        // drawPreShot sets it again.
        GameWorld.isWaiting = false;

        state = new Game();
    }

    /**
     * Move a ball and its model to a new place on the table.
     */
    private static void setBallPosition(Dimensions ball, h model, float newX, float newY, float newZ) {
        // Writes the same three numbers to the descriptor and to the model's u() components, so
        // ball and mesh agree before the first per-frame copy. The model passed must be the one
        // paired with ball, or the wrong mesh moves.
        ball.setBallPosition(newX, newY, newZ);
        model.u().a = newX;
        model.u().b = newY;
        model.u().c = newZ;
    }

    /**
     * Create the physics ball of a body at rest in the origin.
     */
    private static void attachBall(Scene body, BallType type) {
        // Links Scene and Ball both ways through ball.scene and body.ball; later code relies on
        // this when it reads GameWorld.cueBallScene.ball. Every Dimensions passed here is a Scene.
        // The ball starts STATIONARY and visible at 0,0,0 until setupBalls places or parks it.
        Ball ball = new Ball();
        ball.scene = body;
        body.ball = ball;
        ball.shape = type;
        ball.motion = BallMotion.STATIONARY;
        ball.x = 0.0F;
        ball.y = 0.0F;
        ball.z = 0.0F;
        ball.visible = true;
    }

    /**
     * Hide ball.
     */
    public static void hideBall(Ball ball) {
        // Parks the ball at 10000 on all three axes instead of removing it, so the Ball object and
        // its links stay. render's per-frame copy then puts its model at the same parking value.
        ball.x = 10000.0F;
        ball.y = 10000.0F;
        ball.z = 10000.0F;
    }

    /**
     * Apply the texture to the ball.
     */
    public static void applyBallMaterial(Ball ball, min3d.core.d material) {
        // Picks the model by ball.shape, hands material to the d.a of its a(0) child and sets that
        // child's c to true. The default case ignores any other BallType value. The models are
        // read from scene, so this must run only after render's loading pass and before reset
        // clears them.
        switch (ball.shape) {
            case E_BALL_1:
                scene.ball1Model.a(0).d.a(material);
                scene.ball1Model.a(0).c = true;
                break;
            case E_BALL_2:
                scene.ball2Model.a(0).d.a(material);
                scene.ball2Model.a(0).c = true;
                break;
            case E_BALL_3:
                scene.ball3Model.a(0).d.a(material);
                scene.ball3Model.a(0).c = true;
                break;
            case E_BALL_4:
                scene.ball4Model.a(0).d.a(material);
                scene.ball4Model.a(0).c = true;
                break;
            case E_BALL_5:
                scene.ball5Model.a(0).d.a(material);
                scene.ball5Model.a(0).c = true;
                break;
            case E_BALL_6:
                scene.ball6Model.a(0).d.a(material);
                scene.ball6Model.a(0).c = true;
                break;
            case E_BALL_7:
                scene.ball7Model.a(0).d.a(material);
                scene.ball7Model.a(0).c = true;
                break;
            case E_BALL_8:
                scene.ball8Model.a(0).d.a(material);
                scene.ball8Model.a(0).c = true;
                break;
            case E_BALL_9:
                scene.ball9Model.a(0).d.a(material);
                scene.ball9Model.a(0).c = true;
                break;
            case E_BALL_10:
                scene.ball10Model.a(0).d.a(material);
                scene.ball10Model.a(0).c = true;
                break;
            case E_BALL_11:
                scene.ball11Model.a(0).d.a(material);
                scene.ball11Model.a(0).c = true;
                break;
            case E_BALL_12:
                scene.ball12Model.a(0).d.a(material);
                scene.ball12Model.a(0).c = true;
                break;
            case E_BALL_13:
                scene.ball13Model.a(0).d.a(material);
                scene.ball13Model.a(0).c = true;
                break;
            case E_BALL_14:
                scene.ball14Model.a(0).d.a(material);
                scene.ball14Model.a(0).c = true;
                break;
            case E_BALL_15:
                scene.ball15Model.a(0).d.a(material);
                scene.ball15Model.a(0).c = true;
                break;
            case E_BALL_W:
                scene.cueBallModel.a(0).d.a(material);
                scene.cueBallModel.a(0).c = true;
                break;
            default:
                break;
        }
    }

    /**
     * Turn the cue stick along the aim vector and place it behind the cue ball,
     * pulled back by pow + spin.
     */
    private void aimCue(Vector3 aimVector, float pow, float spin, boolean movingBall) {
        // =========================== Aim at the cue ball. ==================== //
        float ang = (aimVector.x >= 0.0F && aimVector.z < 0.0F
                ? (float) (PoolConstants.halfPi + Math.abs(Math.asin(Math.abs(aimVector.z)
                / Math.abs(Shots.safeSqrt(aimVector.x * aimVector.x + aimVector.z * aimVector.z)))))
                : aimVector.x < 0.0F && aimVector.z < 0.0F
                ? (float) (PoolConstants.halfPi * 3.0F - Math.abs(Math.asin(Math.abs(aimVector.z)
                / Math.abs(Shots.safeSqrt(aimVector.x * aimVector.x + aimVector.z * aimVector.z)))))
                : aimVector.x < 0.0F && aimVector.z >= 0.0F
                ? (float) (PoolConstants.halfPi * 3.0F + Math.abs(Math.asin(Math.abs(aimVector.z)
                / Math.abs(Shots.safeSqrt(aimVector.x * aimVector.x + aimVector.z * aimVector.z)))))
                : (float) (PoolConstants.halfPi - Math.abs(Math.asin(Math.abs(aimVector.z)
                / Math.abs(Shots.safeSqrt(aimVector.x * aimVector.x + aimVector.z * aimVector.z))))))
                * (90.0F / PoolConstants.halfPi);
        // The angle uses x and z only. asin(|z| / horizontal length) gives the angle to the x
        // axis, and the four branches place it by the signs of x and z, so only direction counts,
        // not length. Scaling by 90/halfPi maps (1,0,0) to halfPi·90/halfPi = 90 and (-1,0,0) to
        // 3·halfPi·90/halfPi = 270. The result goes to the cue's v().b.
        scene.cueStickModel.v().b = ang;

        // tilt the cue depending on the side of the aim vector
        if (movingBall) {
            // The sign of the v().a tilt follows the sign of z. movingBall selects minSpinAngle,
            // which the computer-shot animation uses by passing true; otherwise minAimAngle
            // applies, since drawPreShot passes false.
            if (aimVector.z < 0.0F) {
                scene.cueStickModel.v().a = PoolConstants.minSpinAngle * -1.0F * (90.0F / PoolConstants.halfPi);
            } else {
                scene.cueStickModel.v().a = PoolConstants.minSpinAngle * (90.0F / PoolConstants.halfPi);
            }
        } else if (aimVector.z < 0.0F) {
            scene.cueStickModel.v().a = PoolConstants.minAimAngle * -1.0F * (90.0F / PoolConstants.halfPi);
        } else {
            scene.cueStickModel.v().a = PoolConstants.minAimAngle * (90.0F / PoolConstants.halfPi);
        }

        // ======================= Place the cue so it points at the ball ============ //
        float cueBallX = GameWorld.cueBallScene.ball.x;
        float cueBallZ = GameWorld.cueBallScene.ball.z;
        // The cue is offset from the cue ball along aimVector scaled by spin + pow, so the
        // offset's length is |aimVector|·(spin + pow). The computer shot passes its normalized aim
        // reversed, so there the cue sits spin + pow units behind the ball. Only x and z of cueTip
        // are written; the second component is set separately below.
        Point3 cueTip = new Point3(cueBallX, PoolConstants.tableHalfWidth, cueBallZ)
                .translate(new Vector3(aimVector).scale(spin + pow));
        scene.cueStickModel.u().a = cueTip.x;
        scene.cueStickModel.u().c = cueTip.z;
        // With movingBall set, the height gains pow·tan(|minSpinAngle|), so a cue pulled further
        // back is also lifted. For example, pow 2 and a tangent of 0.1 add 0.2 to
        // tableHeight·cueHeightScale.
        if (movingBall) {
            scene.cueStickModel.u().b = Board.tableHeight * cueHeightScale
                    + (float) (pow * Math.tan(Math.abs(PoolConstants.minSpinAngle)));
        } else {
            scene.cueStickModel.u().b = Board.tableHeight * cueHeightScale;
        }
    }

    /**
     * Hide a node from view.
     */
    public static void hideNode(h node) {
        // Uses the same parking value as hideBall, on the mesh's u() components. render's copy
        // overwrites this each frame for ball models, but not for the cue stick, which stays
        // parked until aimCue writes it again.
        node.u().a = 10000.0F;
        node.u().b = 10000.0F;
        node.u().c = 10000.0F;
    }

    /**
     * Place a shadow under a ball, shifted away from the table centre.
     */
    private static void alignNode(h node, Ball ball) {
        // The shadow moves from tableCentre along the horizontal vector between tableCentre and
        // the ball, scaled by cueBallOffset. Only the first and third u() components are written,
        // so the second keeps the value set when the shadow was created.
        Point3 cue_of_center = new Point3(GameWorld.tableCentre)
                .translate(new Vector3(new Point3(GameWorld.tableCentre.x, 0.0F, GameWorld.tableCentre.z),
                        new Point3(ball.x, 0.0F, ball.z)).scale(PoolConstants.cueBallOffset));
        // render calls this every frame for all sixteen shadows, including those of parked balls,
        // whose shadow position then follows from the 10000 parking coordinates.
        node.u().a = cue_of_center.x;
        node.u().c = cue_of_center.z;
    }

    /**
     * Place mesh at a point.
     */
    private static void placeNode(h node, Ball ball) {
        // Copies all three ball coordinates onto the model's u() components. render calls this
        // once per ball per frame, so any other write to a ball model's u() lasts only until the
        // next copy.
        node.u().a = ball.x;
        node.u().b = ball.y;
        node.u().c = ball.z;
    }

    /**
     * Angle the camera for the current view stage or context menu choice.
     */
    private void updateCamera(n view) {
        // lastUpdateMs is pulled forward so it never lags the clock by more than doubleTapMs. With
        // doubleTapMs 300, a value two seconds old becomes now − 300, while a value 100 ms old is
        // left alone.
        if (System.currentTimeMillis() - GameWorld.lastUpdateMs > PoolConstants.doubleTapMs) {
            GameWorld.lastUpdateMs = System.currentTimeMillis() - PoolConstants.doubleTapMs;
        }
        // startTimeMs is stamped on every frame before any branch runs, whichever camera is
        // chosen.
        GameWorld.startTimeMs = System.currentTimeMillis();

        // ============================ CONTEXT MENU ========================== //
        if (GameWorld.isWaiting && PoolGameFlow.contextMenuChoice != ContextMenuOption.E_CONTEXTMENU_NONE) {
            // The menu takes over only while isWaiting is true. drawPreShot sets isWaiting and
            // watchMovement clears it, so menu choices move the camera only during aiming. A
            // choice other than the four handled here sets no camera for that frame.
            if (PoolGameFlow.contextMenuChoice == ContextMenuOption.E_CONTEXTMENU_OVERHEAD) {
                drawOverheadCamera(view);
            } else if (PoolGameFlow.contextMenuChoice == ContextMenuOption.E_CONTEXTMENU_ZOOMOUT) {
                zoomCamera(view, true);
            } else if (PoolGameFlow.contextMenuChoice == ContextMenuOption.E_CONTEXTMENU_ZOOMIN) {
                zoomCamera(view, false);
            } else if (PoolGameFlow.contextMenuChoice == ContextMenuOption.E_CONTEXTMENU_MOVEBALL) {
                // The cue stick is parked. The eye is offset from the cue ball by headVector
                // scaled by cueTipLength and raised to standFrames + tableHalfWidth, while the
                // look point is offset half a cueTipLength the other way at tableHalfWidth. tilt =
                // 3·cueTipLength + ballGap is the last setCamera argument.
                float frontX = GameWorld.cueBallScene.ball.x;
                float frontZ = GameWorld.cueBallScene.ball.z;
                hideNode(scene.cueStickModel);
                Vector3 headVector = new Vector3(0.0F, 0.0F, 1.0F);
                // look down on the cue ball from above and behind it
                Point3 vecStartPoint = new Point3(frontX, PoolConstants.tableHalfWidth, frontZ)
                        .translate(new Vector3(headVector).scale(PoolConstants.cueTipLength))
                        .setY(PoolConstants.standFrames + PoolConstants.tableHalfWidth);
                Point3 vecEndPoint = new Point3(frontX, PoolConstants.tableHalfWidth, frontZ)
                        .translate(new Vector3(headVector).scale(-PoolConstants.cueTipLength / 2.0F))
                        .setY(PoolConstants.tableHalfWidth);
                float tilt = 3.0F * PoolConstants.cueTipLength + Board.ballGap;
                Vector3 vecLookVector = Vector3.normalBetween(vecStartPoint.x, vecStartPoint.y, vecStartPoint.z,
                        vecEndPoint.x, vecEndPoint.y, vecEndPoint.z);
                Shots.setCamera(view, new Point3(vecStartPoint), new Point3(vecEndPoint),
                        new Vector3(vecLookVector), PoolConstants.zoomMax, 4.0F, tilt);
            }
        } else {
            // With no menu choice, or when not waiting, the view stage picks the camera and, in
            // several branches, the next game step. A stage not listed here sets no camera for the
            // frame.
            ViewStage whatToShow = PoolGameFlow.whatToShow;
            if (whatToShow == ViewStage.E_WHATTOSHOW_PRESHOT) {
                drawPreShot(view);
            } else if (whatToShow == ViewStage.E_WHATTOSHOW_FRONTLOC) {
                drawFrontCamera(view);
            } else if (whatToShow == ViewStage.E_WHATTOSHOW_OVERHEAD) {
                drawOverheadCamera(view);
            } else if (whatToShow == ViewStage.E_WHATTOSHOW_MOVETOCUE) {
                hideNode(scene.cueStickModel);
                long timestamp = System.currentTimeMillis();
                // The fly-in runs through startTimeMs, lastTimeMs, pauseStartMs and frameStartMs,
                // which must be strictly increasing for the fractions below to stay finite. On the
                // first frame past frameStartMs the view switches to aiming and
                // ShotState.resetAll runs.
                if (timestamp > TableState.frameStartMs) {
                    // whatToShow changes first, so later frames go straight to drawPreShot.
                    // Because the branch is left at once, ShotState.resetAll runs once per fly-in.
                    PoolGameFlow.whatToShow = ViewStage.E_WHATTOSHOW_PRESHOT;
                    ShotState.resetAll();
                    drawPreShot(view);
                } else {
                    Point3 eyePoint = new Point3();
                    if (timestamp < TableState.lastTimeMs) {
                        // slide the eye along the first segment
                        float perc = (timestamp - TableState.startTimeMs) * 1.0F
                                / ((TableState.lastTimeMs - TableState.startTimeMs) * 1.0F);
                        // perc runs from 0 at startTimeMs to 1 at lastTimeMs. For example, start
                        // 1000, last 3000 and now 2000 give 0.5, so the eye is railSegment1 moved
                        // by half of pocketSlot1.
                        eyePoint = new Point3(TableState.railSegment1)
                                .translate(new Vector3(new Vector3(TableState.pocketSlot1).scale(perc)));
                    } else if (timestamp < TableState.pauseStartMs) {
                        // swing the eye around the ball
                        float perc = (timestamp - TableState.lastTimeMs) * 1.0F
                                / ((TableState.pauseStartMs - TableState.lastTimeMs) * 1.0F) * TableState.elapsedTime;
                        // Here perc is the fraction of the second interval times
                        // TableState.elapsedTime, used as an angle in radians. Its sine and cosine
                        // give x and z of eyeVec, and tableHalfWidth gives y, so the swing covers
                        // elapsedTime radians starting from angle 0.
                        Vector3 eyeVec = new Vector3((float) Math.sin(perc),
                                PoolConstants.tableHalfWidth, (float) Math.cos(perc));
                        // ballOrigin defaults to tableCentre. objectBall.ball is checked for null,
                        // but targetBallScene itself is read unchecked, so setupBalls must have
                        // set it before a fly-in starts.
                        Point3 ballOrigin = GameWorld.tableCentre;
                        Scene objectBall = GameWorld.targetBallScene;
                        if (objectBall.ball != null) {
                            Point3 tempOrigin = objectBall.ball.getPosition();
                            // Orbit the object ball instead of tableCentre only when it lies
                            // inside the pocket-width band in x, exactly at table height, and with
                            // z between 0 and 1.2 * endLengthY. The height test is an exact float
                            // comparison, so any change in y falls back to tableCentre.
                            if (Math.abs(tempOrigin.x) < Board.pocketWidth && tempOrigin.y == PoolConstants.tableHalfWidth
                                    && Math.abs(tempOrigin.z) < 1.2F * Board.endLengthY && tempOrigin.z > 0.0F) {
                                ballOrigin = new Point3(tempOrigin);
                            }
                        }
                        Point3 found = Shots.findCushionContact(ballOrigin, eyeVec, PoolConstants.playerHeight,
                                PoolConstants.foulPenalty);
                        // The contact point supplies x and z; the height always comes from
                        // TableState.cueBallRadius.
                        eyePoint = new Point3(found).setY(TableState.cueBallRadius);
                    } else if (timestamp < TableState.frameStartMs) {
                        // The third segment moves the eye from ballPathB along pocketSlot2 by the
                        // fraction of pauseStartMs..frameStartMs elapsed. When timestamp equals
                        // frameStartMs exactly, none of the three branches runs and eyePoint keeps
                        // the value from new Point3().
                        float perc = (timestamp - TableState.pauseStartMs) * 1.0F
                                / ((TableState.frameStartMs - TableState.pauseStartMs) * 1.0F);
                        eyePoint = new Point3(TableState.ballPathB)
                                .translate(new Vector3(new Vector3(TableState.pocketSlot2).scale(perc)));
                    }

                    // perc2 is the absolute fraction of the span from startTimeMs to pauseStartMs,
                    // capped at 1 and raised to 0.0001 when smaller, so the look offset is never
                    // exactly zero. Halfway through it is 0.5; from pauseStartMs on it stays 1.
                    float perc2 = Math.abs((timestamp - TableState.startTimeMs) * 1.0F
                            / ((TableState.pauseStartMs - TableState.startTimeMs) * 1.0F));
                    if (perc2 > 1.0F) {
                        perc2 = 1.0F;
                    } else if (perc2 < -1.0F) {
                        perc2 = -1.0F;
                    } else if (Math.abs(perc2) < 0.0001F) {
                        perc2 = 0.0001F;
                    }
                    // The look point moves from railSegment2 along pocketSlot3 by perc2, while the
                    // eye follows whichever of the three segments above applies.
                    Point3 lookPoint = new Point3(TableState.railSegment2)
                            .translate(new Vector3(new Vector3(TableState.pocketSlot3)).scale(perc2));
                    Point3 eyeStart = new Point3(eyePoint).setY(PoolConstants.tableHalfWidth);
                    Vector3 eyeVecH = new Vector3(new Point3(eyeStart), new Point3(lookPoint));
                    // A second cushion search, from the look point along the eye-to-look vector,
                    // gives closest. rad = |eyePoint→closest| + ballGap·cameraDistance becomes the
                    // last setCamera argument, with powerMax and zoomStep in the two before it.
                    Point3 closest = Shots.findCushionContact(new Point3(lookPoint), new Vector3(eyeVecH),
                            PoolConstants.cueHeight, PoolConstants.cueReach);
                    float rad = new Vector3(new Point3(eyePoint), new Point3(closest)).length()
                            + Board.ballGap * PoolConstants.cameraDistance;
                    float zoomStep = PoolConstants.zoomStep;
                    new Vector3(new Point3(eyeStart), new Point3(closest));
                    Point3 eyeEnd = new Point3(lookPoint);
                    Vector3 lookVector = Vector3.normalBetween(eyePoint.x, eyePoint.y, eyePoint.z,
                            eyeEnd.x, eyeEnd.y, eyeEnd.z);
                    Shots.setCamera(view, new Point3(eyePoint), new Point3(eyeEnd), new Vector3(lookVector),
                            PoolConstants.powerMax, zoomStep, rad);
                }
            } else if (whatToShow == ViewStage.E_WHATTOSHOW_WATCHMOVEMENT) {
                watchMovement(view);
            } else if (whatToShow == ViewStage.E_WHATTOSHOW_PAUSE) {
                // pauseEndMs is set in watchMovement to blinkIntervalMs after the balls stop. Once
                // it passes, pendingShots is replaced by a new list holding only ANALYZESHOT, and
                // anything queued before is dropped. This repeats on every frame until whatToShow
                // changes.
                if (System.currentTimeMillis() > GameWorld.pauseEndMs) {
                    GameWorld.pendingShots = new LinkedList<>();
                    GameWorld.pendingShots.add(GameLogicState.E_GAMELOGIC_ANALYZESHOT);
                }
                drawFrontCamera(view);
            } else if (whatToShow == ViewStage.E_WHATTOSHOW_COMPUTERSHOT) {
                long timestamp = System.currentTimeMillis();
                // plan the computer's shot once
                if (!GameWorld.isShotPlanned) {
                    // planShot fills these four fresh GameWorld objects, which the lines below
                    // read each frame. isShotPlanned stops them being recomputed on later frames
                    // of the same animation.
                    GameWorld.plannedAim = new Vector3();
                    GameWorld.plannedToPocket = new Vector3();
                    GameWorld.plannedTarget = new Point3();
                    GameWorld.plannedPocket = new Point3();
                    BallRules.planShot(GameWorld.plannedAim, GameWorld.plannedToPocket, true,
                            GameWorld.targetBallScene.ball.getPosition(), GameWorld.plannedTarget, GameWorld.plannedPocket);
                    GameWorld.isShotPlanned = true;
                }
                Vector3 angleVector = new Vector3(GameWorld.plannedAim);
                angleVector.normalize();
                // Power is the summed length of the aim and to-pocket vectors over maxDistance,
                // capped at 1, then mapped linearly from speedLevel1 to speedLevel6. A summed
                // length of half maxDistance gives speedLevel1 + 0.5·(speedLevel6 − speedLevel1).
                float velDist = (GameWorld.plannedAim.length() + GameWorld.plannedToPocket.length())
                        / PoolConstants.maxDistance;
                float computedPower = velDist > 1.0F ? 1.0F : velDist;
                float speedLevel1 = PoolConstants.speedLevel1;
                float releasePower = computedPower * (PoolConstants.speedLevel6 - PoolConstants.speedLevel1) + speedLevel1;
                Vector3 releaseVel = new Vector3(angleVector);
                releaseVel.scale(releasePower);
                // the cue is drawn on the opposite side of the shot direction
                Vector3 hintVelocity = new Vector3(angleVector).scale(-1.0F);
                // Once turnTimerMs passes, the strike happens in this frame and the stage becomes
                // WATCHMOVEMENT, so later frames step physics instead of animating the cue.
                // watchMovement also runs here, giving the first physics step in the same frame.
                if (timestamp > GameWorld.turnTimerMs) {
                    PoolGameFlow.whatToShow = ViewStage.E_WHATTOSHOW_WATCHMOVEMENT;
                    Shots.strikeCueBall(releaseVel, releasePower);
                    hideNode(scene.cueStickModel);
                    watchMovement(view);
                } else {
                    // move the cue back and forth above the cue ball before striking
                    float perc;
                    // The timers must rise in the order hintTimerMs, idleTimerMs, rackTimerMs,
                    // foulTimerMs, turnTimerMs. perc rises from 0 to 1 over the first interval,
                    // falls back to 0 over the second, rises over the third, drops to 0 at
                    // foulTimerMs and rises again over the fourth. Before hintTimerMs the first
                    // formula is negative and the clamp holds it at 0.
                    if (timestamp < GameWorld.idleTimerMs) {
                        perc = 1.0F - (GameWorld.idleTimerMs - timestamp) * 1.0F
                                / ((GameWorld.idleTimerMs - GameWorld.hintTimerMs) * 1.0F);
                    } else if (timestamp < GameWorld.rackTimerMs) {
                        perc = (GameWorld.rackTimerMs - timestamp) * 1.0F
                                / ((GameWorld.rackTimerMs - GameWorld.idleTimerMs) * 1.0F);
                    } else if (timestamp < GameWorld.foulTimerMs) {
                        perc = 1.0F - (GameWorld.foulTimerMs - timestamp) * 1.0F
                                / ((GameWorld.foulTimerMs - GameWorld.rackTimerMs) * 1.0F);
                    } else if (timestamp < GameWorld.turnTimerMs) {
                        perc = 1.0F - (GameWorld.turnTimerMs - timestamp) * 1.0F
                                / ((GameWorld.turnTimerMs - GameWorld.foulTimerMs) * 1.0F);
                    } else {
                        perc = 0.0F;
                    }
                    if (perc > 1.0F) {
                        perc = 1.0F;
                    } else if (perc < 0.0F) {
                        perc = 0.0F;
                    }
                    // pow is perc·maxLoftRate and spin is maxSpinRate, so the cue's offset along
                    // the unit hintVelocity swings between maxSpinRate and maxSpinRate +
                    // maxLoftRate. perc 0.5 puts it halfway between the two.
                    aimCue(hintVelocity, perc * 1.0F * PoolConstants.maxLoftRate, PoolConstants.maxSpinRate, true);
                    drawFrontCamera(view);
                }
            }
        }
    }

    /**
     * Move the camera closer to or further from the cue ball.
     */
    private static void zoomCamera(n view, boolean zoomOut) {
        Point3 result_left_top_point = new Point3();
        Point3 result_right_bottom_point = new Point3();
        Vector3 left_pocket = new Vector3();
        Vector3 right_pocket = new Vector3();
        // updateAimPoints fills the four fresh objects, with false as its last argument;
        // drawPreShot passes true for the same call.
        Shots.updateAimPoints(result_left_top_point, result_right_bottom_point, left_pocket, right_pocket, false);

        // range is half the horizontal distance from the cue ball to the aim target. Zooming in
        // negates it, so eye and look point both move the other way along right_pocket.
        float range = new Vector3(
                new Point3(GameWorld.cueBallScene.ball.x, PoolConstants.tableHalfWidth, GameWorld.cueBallScene.ball.z),
                new Point3(result_right_bottom_point.x, PoolConstants.tableHalfWidth, result_right_bottom_point.z))
                .length() / 2.0F;
        if (!zoomOut) {
            range *= -1.0F;
        }

        // The eye and look points keep the second coordinates of the two aim points; only x and z
        // shift, by right_pocket's horizontal part times range.
        float fixY1 = result_left_top_point.y;
        float fixY2 = result_right_bottom_point.y;
        Point3 eyePoint = new Point3(result_left_top_point)
                .translate(new Vector3(right_pocket.x, 0.0F, right_pocket.z).scale(range)).setY(fixY1);
        Point3 lookPoint = new Point3(result_right_bottom_point)
                .translate(new Vector3(right_pocket.x, 0.0F, right_pocket.z).scale(range)).setY(fixY2);

        // Results go into the same ShotState fields that drawPreShot writes, so they stay there
        // until drawPreShot overwrites them. spinY changes only when zooming out; on zoom in it
        // keeps its last value.
        ShotState.spinX = eyePoint.x;
        if (zoomOut) {
            ShotState.spinY = PoolConstants.cushionSpeed;
        }
        ShotState.angleX = eyePoint.z;
        ShotState.angleY = lookPoint.x;
        ShotState.offsetX = lookPoint.y;
        ShotState.offsetY = lookPoint.z;
        // speedLimit = |left_pocket| + cueTipLength + ballGap, and zooming out adds |range|. For
        // example, |left_pocket| 10, cueTipLength 1, ballGap 0.5 and range 4 give 15.5 when
        // zooming out and 11.5 when zooming in.
        ShotState.speedLimit = new Vector3(left_pocket).length() + PoolConstants.cueTipLength + Board.ballGap;
        if (zoomOut) {
            float speedLimit = ShotState.speedLimit;
            ShotState.speedLimit = Math.abs(range) + speedLimit;
        }

        // The cue stick is parked; startFrame and heightAdjust are passed from ShotState
        // unchanged.
        hideNode(scene.cueStickModel);
        Vector3 headVector = Vector3.normalBetween(ShotState.spinX, ShotState.spinY, ShotState.angleX,
                ShotState.angleY, ShotState.offsetX, ShotState.offsetY);
        Shots.setCamera(view, new Point3(ShotState.spinX, ShotState.spinY, ShotState.angleX),
                new Point3(ShotState.angleY, ShotState.offsetX, ShotState.offsetY),
                new Vector3(headVector), ShotState.startFrame, ShotState.heightAdjust, ShotState.speedLimit);
    }

    /**
     * Look at the table from the front.
     */
    private static void drawFrontCamera(n view) {
        // applyFootOffsets fills the head and back points. The camera looks from the first toward
        // the second, with 24, frontNearPlane and frontFarPlane as the last three setCamera
        // arguments.
        Point3 leftCameraHead = new Point3();
        Point3 leftCameraBack = new Point3();
        Shots.applyFootOffsets(leftCameraHead, leftCameraBack);

        float nearPlane = GameWorld.frontNearPlane;
        float farPlane = GameWorld.frontFarPlane;
        Vector3 headVector = Vector3.normalBetween(leftCameraHead.x, leftCameraHead.y, leftCameraHead.z,
                leftCameraBack.x, leftCameraBack.y, leftCameraBack.z);
        Shots.setCamera(view, new Point3(leftCameraHead), new Point3(leftCameraBack),
                new Vector3(headVector), 24.0F, nearPlane, farPlane);
    }

    /**
     * Look down on the whole table.
     */
    private static void drawOverheadCamera(n view) {
        // eyeZ and lookZ are equal, so the eye at height 60 and the look point at 0 differ only in
        // the second coordinate. The value named fieldOfView is 49 for Foot7 and any unlisted
        // style, 56 for Foot8 and 61.5 for Foot9. (1,0,0) is passed as the third vector.
        float fieldOfView = 49.0F;
        float eyeZ = -Board.midLengthY - Board.railHeight - Board.railDepth * 2.0F;
        float lookZ = -Board.midLengthY - Board.railHeight - Board.railDepth * 2.0F;
        float farPlane = 90.0F + Board.ballGap;
        if (GameSettings.footSetStyle == FootRackStyle.Foot7) {
            fieldOfView = 49.0F;
        } else if (GameSettings.footSetStyle == FootRackStyle.Foot8) {
            fieldOfView = 56.0F;
        } else if (GameSettings.footSetStyle == FootRackStyle.Foot9) {
            fieldOfView = 61.5F;
        }
        Vector3 lVector = new Vector3(1.0F, 0.0F, 0.0F);
        Shots.setCamera(view, new Point3(0.0F, 60.0F, eyeZ),
                new Point3(0.0F, 0.0F, lookZ),
                new Vector3(lVector), fieldOfView, 4.0F, farPlane);
    }

    /**
     * Aiming state: strike the cue ball once released, else show the cue and the camera behind it.
     */
    private void drawPreShot(n view) {
        // updateAimPoints is called with true on every aiming frame. t and q feed the camera's eye
        // and look points, l is the direction given to strikeCueBall, and r is the direction given
        // to aimCue.
        Point3 t = new Point3();
        Point3 q = new Point3();
        Vector3 l = new Vector3();
        Vector3 r = new Vector3();
        Shots.updateAimPoints(t, q, l, r, true);

        // isWaiting is set on every aiming frame, which lets the context-menu branch of
        // updateCamera take over on the next frame.
        GameWorld.isWaiting = true;
        // A release strikes exactly once. whatToShow switches to WATCHMOVEMENT here, and
        // watchMovement then steps the physics on every frame.
        if (ShotState.isReleased) {
            PoolGameFlow.whatToShow = ViewStage.E_WHATTOSHOW_WATCHMOVEMENT;
            float speedLevel1 = PoolConstants.speedLevel1;
            float unitMultiplier = PoolConstants.unitMultiplier;
            // fallPart grows from unitMultiplier to unitMultiplier + halfValue as restitution
            // rises to maxFallFactor, and stays at the top above it; the second factor grows the
            // same way from spinBase to spinBase + cameraTilt as zoomLevel rises to cameraHeight.
            // Restitution at half of maxFallFactor gives unitMultiplier + halfValue/2.
            float fallPart = ShotState.restitution > PoolConstants.maxFallFactor
                    ? unitMultiplier + PoolConstants.halfValue
                    : unitMultiplier + ShotState.restitution / PoolConstants.maxFallFactor * PoolConstants.halfValue;
            float spinBase = PoolConstants.spinBase;
            Shots.strikeCueBall(l,
                    fallPart * speedLevel1 * (ShotState.zoomLevel > PoolConstants.cameraHeight
                            ? spinBase + PoolConstants.cameraTilt
                            : spinBase + ShotState.zoomLevel / PoolConstants.cameraHeight * PoolConstants.cameraTilt));
            watchMovement(view);
        } else {
            // zp is the horizontal distance from t to q, divided by frameRate and multiplied by
            // maxSpeedStep, then capped at maxSpeedStep and added to standFrames for spinY.
            // Distance 20, frameRate 40 and maxSpeedStep 2 give zp 1, below the cap of 2.
            float zp = new Vector3(new Point3(t.x, 0.0F, t.z),
                    new Point3(q.x, 0.0F, q.z)).length() / PoolConstants.frameRate * PoolConstants.maxSpeedStep;
            float finalPow = zp > PoolConstants.maxSpeedStep ? PoolConstants.maxSpeedStep : zp;

            ShotState.spinX = t.x;
            ShotState.spinY = finalPow + PoolConstants.standFrames;
            ShotState.angleX = t.z;
            ShotState.angleY = q.x;
            ShotState.offsetX = q.y;
            ShotState.offsetY = q.z;
            // speedLimit = |l| + cueTipLength + ballGap·zoomFactorMin, the last setCamera argument
            // below.
            ShotState.speedLimit = new Vector3(l).length() + PoolConstants.cueTipLength
                    + Board.ballGap * PoolConstants.zoomFactorMin;

            float power;
            // While holding, power is mass/maxDistance clamped to [-1, 1] and multiplied by
            // scaleFactor. The 1.0F factor makes the division floating point even if both fields
            // are integers, so mass 30 and maxDistance 60 give 0.5·scaleFactor. Otherwise power is
            // 0 and the cue sits gravityTarget times r from the ball.
            if (ShotState.isHolding) {
                float tmpRange = ShotState.mass * 1.0F / ShotState.maxDistance;
                if (tmpRange > 1.0F) {
                    tmpRange = 1.0F;
                } else if (tmpRange < -1.0F) {
                    tmpRange = -1.0F;
                }
                power = tmpRange * ShotState.scaleFactor;
            } else {
                power = 0.0F;
            }
            aimCue(r, power, ShotState.gravityTarget, false);

            Vector3 headVector = Vector3.normalBetween(ShotState.spinX, ShotState.spinY, ShotState.angleX,
                    ShotState.angleY, ShotState.offsetX, ShotState.offsetY);
            Shots.setCamera(view, new Point3(ShotState.spinX, ShotState.spinY, ShotState.angleX),
                    new Point3(ShotState.angleY, ShotState.offsetX, ShotState.offsetY),
                    new Vector3(headVector), ShotState.startFrame, ShotState.heightAdjust, ShotState.speedLimit);
        }
    }

    /**
     * Load the table and rails models for the chosen table size and color.
     */
    private static void loadBoard(n view, RendererActivity activity) {
        // Both names share one prefix and differ only in suffix. Foot9 with BLUE gives
        // ':raw/poolboard_9foot_blue_obj' and ':raw/poolboard_9foot_blue_rails_obj'. Any other
        // foot style falls back to 8foot and any other colour to gray.
        String footPrefix1 = ":raw/poolboard_";
        String footPrefix2 = ":raw/poolboard_";
        switch (GameSettings.footSetStyle) {
            case Foot9:
                footPrefix1 += "9foot_";
                footPrefix2 += "9foot_";
                break;
            case Foot7:
                footPrefix1 += "7foot_";
                footPrefix2 += "7foot_";
                break;
            default:
                footPrefix1 += "8foot_";
                footPrefix2 += "8foot_";
                break;
        }

        switch (GameSettings.tableColor) {
            case GREEN:
                footPrefix1 += "green_";
                footPrefix2 += "green_";
                break;
            case BLUE:
                footPrefix1 += "blue_";
                footPrefix2 += "blue_";
                break;
            case SIENNA:
                footPrefix1 += "sienna_";
                footPrefix2 += "sienna_";
                break;
            default:
                footPrefix1 += "gray_";
                footPrefix2 += "gray_";
                break;
        }

        String filename = footPrefix1 + "obj";
        String filenameRails = footPrefix2 + "rails_obj";

        // Each mesh is loaded with o.a, then lm.c() is called before lm.b() returns the model.
        // Every model load in this class keeps that order, and assetPrefix comes before the raw
        // path.
        min3d.d.f lm = o.a(p.OBJ, activity.getResources(), assetPrefix + filename);
        lm.c();
        scene.tableModel = lm.b();
        // Table and rails take the same tableCentre x and z and the same -tableEdgeGap, so the two
        // meshes stay aligned.
        scene.tableModel.u().a = GameWorld.tableCentre.x;
        scene.tableModel.u().b = -PoolConstants.tableEdgeGap;
        scene.tableModel.u().c = GameWorld.tableCentre.z;
        scene.tableModel.a(true);
        view.a(scene.tableModel);

        lm = o.a(p.OBJ, activity.getResources(), assetPrefix + filenameRails);
        lm.c();
        scene.railsModel = lm.b();
        scene.railsModel.u().a = GameWorld.tableCentre.x;
        scene.railsModel.u().b = -PoolConstants.tableEdgeGap;
        scene.railsModel.u().c = GameWorld.tableCentre.z;
        scene.railsModel.a(true);
        view.a(scene.railsModel);
    }

    /**
     * Rack the balls for the chosen game and hide the balls it does not use.
     */
    private static void setupBalls() {
        // mX is 6·cornerSize + railDepth. cornerSize 2 and railDepth 1 give mX 13, so the first
        // row of the nine-, ten- and fifteen-ball racks is at z −13, and each further row is
        // rowSpacing more negative.
        float mX = 6.0F * Board.cornerSize + Board.railDepth;

        GameWorld.isAnimating = true;
        GameWorld.isPaused = true;

        // The cue ball's x is nextFloat·2·ballPosJitter − ballPosJitter at fixed z −25; nextFloat
        // 0.75 with jitter 0.4 gives x 0.2. It is registered with physics before
        // PoolGameFlow.startGame, and the racked balls after it. In every rack, the balls go to
        // createBall from the highest number down to ball 1, once all positions are set.
        setBallPosition(whiteBall, scene.cueBallModel,
                -PoolConstants.ballPosJitter + PoolConstants.random.nextFloat() * 2.0F * PoolConstants.ballPosJitter,
                PoolConstants.tableHalfWidth, -25.0F);
        physics.createBall(whiteBall.ball);

        PoolGameFlow.startGame();

        // Any style outside these four branches racks only the cue ball and leaves targetBallScene
        // unchanged. Rack offsets in x are multiples of Dimensions.ballDiameter + ballSpacing / 2;
        // with diameter 2 and spacing 0.1 that gives steps of 2.05.
        if (GameSettings.ballSetStyle == RackStyle.Ball6) {
            // mX2 is mX − 5, so this rack starts 5 units less far along −z. Balls 6, 2 and 5 share
            // its first row, 4 and 3 the second, and ball 1 alone the third. Balls 2 and 5 are
            // 2·diameter + spacing/8 from the centre line.
            float mX2 = mX - 5.0F;
            setBallPosition(ball6, scene.ball6Model, 0.0F, PoolConstants.tableHalfWidth, -mX2);
            setBallPosition(ball2, scene.ball2Model, ballSpacing / 8.0F + Dimensions.ballDiameter * 2.0F,
                    PoolConstants.tableHalfWidth, ball6.ball.z);
            setBallPosition(ball5, scene.ball5Model, -ball2.ball.x, PoolConstants.tableHalfWidth, ball6.ball.z);
            setBallPosition(ball4, scene.ball4Model, Dimensions.ballDiameter + ballSpacing / 4.0F,
                    PoolConstants.tableHalfWidth, -mX2 - rowSpacing);
            setBallPosition(ball3, scene.ball3Model, -ball4.ball.x, PoolConstants.tableHalfWidth, ball4.ball.z);
            setBallPosition(ball1, scene.ball1Model, 0.0F, PoolConstants.tableHalfWidth, -mX2 - rowSpacing * 2.0F);

            physics.createBall(ball6.ball);
            physics.createBall(ball5.ball);
            physics.createBall(ball4.ball);
            physics.createBall(ball3.ball);
            physics.createBall(ball2.ball);
            physics.createBall(ball1.ball);

            GameWorld.cueBallScene = whiteBall;
            GameWorld.targetBallScene = ball1;

            // hide these other balls...
            hideBall(ball7.ball);
            // Balls 7 to 15 are outside this rack. Each ball is parked with hideBall, its model
            // with hideNode, and a(false) is called on the model; their shadows still follow the
            // parked coordinates through alignNode.
            hideNode(scene.ball7Model);
            scene.ball7Model.a(Boolean.valueOf(false));
            hideBall(ball8.ball);
            hideNode(scene.ball8Model);
            scene.ball8Model.a(Boolean.valueOf(false));
            hideBall(ball9.ball);
            hideNode(scene.ball9Model);
            scene.ball9Model.a(Boolean.valueOf(false));
            hideBall(ball10.ball);
            hideNode(scene.ball10Model);
            scene.ball10Model.a(Boolean.valueOf(false));
            hideBall(ball11.ball);
            hideNode(scene.ball11Model);
            scene.ball11Model.a(Boolean.valueOf(false));
            hideBall(ball12.ball);
            hideNode(scene.ball12Model);
            scene.ball12Model.a(Boolean.valueOf(false));
            hideBall(ball13.ball);
            hideNode(scene.ball13Model);
            scene.ball13Model.a(Boolean.valueOf(false));
            hideBall(ball14.ball);
            hideNode(scene.ball14Model);
            scene.ball14Model.a(Boolean.valueOf(false));
            hideBall(ball15.ball);
            hideNode(scene.ball15Model);
            scene.ball15Model.a(Boolean.valueOf(false));
        } else if (GameSettings.ballSetStyle == RackStyle.Ball9) {
            // Diamond of nine: rows of 1, 2, 3, 2 and 1 balls, with ball 1 at z −mX, ball 9 in the
            // middle of the third row and ball 8 alone at the back. Balls 10 to 15 are parked
            // below.
            setBallPosition(ball1, scene.ball1Model, 0.0F, PoolConstants.tableHalfWidth, -mX);
            setBallPosition(ball2, scene.ball2Model, ballSpacing / 2.0F + Dimensions.ballDiameter,
                    PoolConstants.tableHalfWidth, -mX - rowSpacing);
            setBallPosition(ball3, scene.ball3Model, -ball2.ball.x, PoolConstants.tableHalfWidth, ball2.ball.z);
            setBallPosition(ball4, scene.ball4Model, ballSpacing + Dimensions.ballDiameter * 2.0F,
                    PoolConstants.tableHalfWidth, -mX - rowSpacing * 2.0F);
            setBallPosition(ball9, scene.ball9Model, 0.0F, PoolConstants.tableHalfWidth, ball4.ball.z);
            setBallPosition(ball5, scene.ball5Model, -ball4.ball.x, PoolConstants.tableHalfWidth, ball4.ball.z);
            setBallPosition(ball6, scene.ball6Model, ballSpacing / 2.0F + Dimensions.ballDiameter,
                    PoolConstants.tableHalfWidth, -mX - rowSpacing * 3.0F);
            setBallPosition(ball7, scene.ball7Model, -ball6.ball.x, PoolConstants.tableHalfWidth, ball6.ball.z);
            setBallPosition(ball8, scene.ball8Model, 0.0F, PoolConstants.tableHalfWidth, -mX - rowSpacing * 4.0F);

            physics.createBall(ball9.ball);
            physics.createBall(ball8.ball);
            physics.createBall(ball7.ball);
            physics.createBall(ball6.ball);
            physics.createBall(ball5.ball);
            physics.createBall(ball4.ball);
            physics.createBall(ball3.ball);
            physics.createBall(ball2.ball);
            physics.createBall(ball1.ball);

            GameWorld.cueBallScene = whiteBall;
            GameWorld.targetBallScene = ball1;

            // hide these other balls...
            hideBall(ball10.ball);
            hideNode(scene.ball10Model);
            scene.ball10Model.a(Boolean.valueOf(false));
            hideBall(ball11.ball);
            hideNode(scene.ball11Model);
            scene.ball11Model.a(Boolean.valueOf(false));
            hideBall(ball12.ball);
            hideNode(scene.ball12Model);
            scene.ball12Model.a(Boolean.valueOf(false));
            hideBall(ball13.ball);
            hideNode(scene.ball13Model);
            scene.ball13Model.a(Boolean.valueOf(false));
            hideBall(ball14.ball);
            hideNode(scene.ball14Model);
            scene.ball14Model.a(Boolean.valueOf(false));
            hideBall(ball15.ball);
            hideNode(scene.ball15Model);
            scene.ball15Model.a(Boolean.valueOf(false));
        } else if (GameSettings.ballSetStyle == RackStyle.Ball10) {
            // Triangle of ten: ball 1, then 4 and 6, then 8, 10 and 7, then 3, 5, 9 and 2 in order
            // of falling x. Ball 10 sits in the centre of the third row, and balls 11 to 15 are
            // parked below.
            setBallPosition(ball1, scene.ball1Model, 0.0F, PoolConstants.tableHalfWidth, -mX);
            setBallPosition(ball4, scene.ball4Model, ballSpacing / 2.0F + Dimensions.ballDiameter,
                    PoolConstants.tableHalfWidth, -mX - rowSpacing);
            setBallPosition(ball6, scene.ball6Model, -ball4.ball.x, PoolConstants.tableHalfWidth, ball4.ball.z);
            setBallPosition(ball8, scene.ball8Model, Dimensions.ballDiameter * 2.0F + ballSpacing,
                    PoolConstants.tableHalfWidth, -mX - rowSpacing * 2.0F);
            setBallPosition(ball7, scene.ball7Model, -ball8.ball.x, PoolConstants.tableHalfWidth, ball8.ball.z);
            setBallPosition(ball10, scene.ball10Model, 0.0F, PoolConstants.tableHalfWidth, ball8.ball.z);
            setBallPosition(ball3, scene.ball3Model, Dimensions.ballDiameter * 3.0F + 1.5F * ballSpacing,
                    PoolConstants.tableHalfWidth, -mX - rowSpacing * 3.0F);
            setBallPosition(ball5, scene.ball5Model, ballSpacing / 2.0F + Dimensions.ballDiameter,
                    PoolConstants.tableHalfWidth, ball3.ball.z);
            setBallPosition(ball9, scene.ball9Model, -ball5.ball.x, PoolConstants.tableHalfWidth, ball3.ball.z);
            setBallPosition(ball2, scene.ball2Model, -ball3.ball.x, PoolConstants.tableHalfWidth, ball3.ball.z);

            physics.createBall(ball10.ball);
            physics.createBall(ball9.ball);
            physics.createBall(ball8.ball);
            physics.createBall(ball7.ball);
            physics.createBall(ball6.ball);
            physics.createBall(ball5.ball);
            physics.createBall(ball4.ball);
            physics.createBall(ball3.ball);
            physics.createBall(ball2.ball);
            physics.createBall(ball1.ball);

            GameWorld.cueBallScene = whiteBall;
            GameWorld.targetBallScene = ball1;

            // hide these other balls...
            hideBall(ball11.ball);
            hideNode(scene.ball11Model);
            scene.ball11Model.a(Boolean.valueOf(false));
            hideBall(ball12.ball);
            hideNode(scene.ball12Model);
            scene.ball12Model.a(Boolean.valueOf(false));
            hideBall(ball13.ball);
            hideNode(scene.ball13Model);
            scene.ball13Model.a(Boolean.valueOf(false));
            hideBall(ball14.ball);
            hideNode(scene.ball14Model);
            scene.ball14Model.a(Boolean.valueOf(false));
            hideBall(ball15.ball);
            hideNode(scene.ball15Model);
            scene.ball15Model.a(Boolean.valueOf(false));
        } else if (GameSettings.ballSetStyle == RackStyle.Ball8 || GameSettings.ballSetStyle == RackStyle.BallStraight
                || GameSettings.ballSetStyle == RackStyle.BallRotation) {
            // full triangle of fifteen balls
            setBallPosition(ball9, scene.ball9Model, 0.0F, PoolConstants.tableHalfWidth, -mX);
            // Rows of 1 to 5 by falling x: 9 alone; 7 and 12; 15, 8 and 1; 6, 10, 3 and 14; 11, 2,
            // 13, 4 and 5. Ball 2 reuses ball15's x, so both rows keep the same column spacing.
            // The three styles share this rack and park no balls.
            setBallPosition(ball7, scene.ball7Model, ballSpacing / 2.0F + Dimensions.ballDiameter,
                    PoolConstants.tableHalfWidth, -mX - rowSpacing);
            setBallPosition(ball12, scene.ball12Model, -ball7.ball.x, PoolConstants.tableHalfWidth, ball7.ball.z);
            setBallPosition(ball15, scene.ball15Model, Dimensions.ballDiameter * 2.0F + ballSpacing,
                    PoolConstants.tableHalfWidth, -mX - rowSpacing * 2.0F);
            setBallPosition(ball1, scene.ball1Model, -ball15.ball.x, PoolConstants.tableHalfWidth, ball15.ball.z);
            setBallPosition(ball8, scene.ball8Model, 0.0F, PoolConstants.tableHalfWidth, ball15.ball.z);
            setBallPosition(ball6, scene.ball6Model, Dimensions.ballDiameter * 3.0F + 1.5F * ballSpacing,
                    PoolConstants.tableHalfWidth, -mX - rowSpacing * 3.0F);
            setBallPosition(ball10, scene.ball10Model, ballSpacing / 2.0F + Dimensions.ballDiameter,
                    PoolConstants.tableHalfWidth, ball6.ball.z);
            setBallPosition(ball3, scene.ball3Model, -ball10.ball.x, PoolConstants.tableHalfWidth, ball6.ball.z);
            setBallPosition(ball14, scene.ball14Model, -ball6.ball.x, PoolConstants.tableHalfWidth, ball6.ball.z);
            setBallPosition(ball11, scene.ball11Model, Dimensions.ballDiameter * 4.0F + ballSpacing * 2.0F,
                    PoolConstants.tableHalfWidth, -mX - rowSpacing * 4.0F);
            setBallPosition(ball2, scene.ball2Model, ball15.ball.x, PoolConstants.tableHalfWidth, ball11.ball.z);
            setBallPosition(ball13, scene.ball13Model, 0.0F, PoolConstants.tableHalfWidth, ball11.ball.z);
            setBallPosition(ball4, scene.ball4Model, -ball2.ball.x, PoolConstants.tableHalfWidth, ball11.ball.z);
            setBallPosition(ball5, scene.ball5Model, -ball11.ball.x, PoolConstants.tableHalfWidth, ball11.ball.z);

            physics.createBall(ball15.ball);
            physics.createBall(ball14.ball);
            physics.createBall(ball13.ball);
            physics.createBall(ball12.ball);
            physics.createBall(ball11.ball);
            physics.createBall(ball10.ball);
            physics.createBall(ball9.ball);
            physics.createBall(ball8.ball);
            physics.createBall(ball7.ball);
            physics.createBall(ball6.ball);
            physics.createBall(ball5.ball);
            physics.createBall(ball4.ball);
            physics.createBall(ball3.ball);
            physics.createBall(ball2.ball);
            physics.createBall(ball1.ball);

            GameWorld.cueBallScene = whiteBall;
            // Here targetBallScene is ball 9, the front ball, while the smaller racks use ball 1.
            GameWorld.targetBallScene = ball9;
        }
    }

    /**
     * Follow the balls while they move; pause once nothing moves anymore.
     */
    private static void watchMovement(n view) {
        // Called on every frame while balls move, with one physics step per call. The switch to
        // PAUSE happens on the first frame without moving bodies, with pauseEndMs set
        // blinkIntervalMs ahead.
        hideNode(scene.cueStickModel);
        // Clearing isWaiting, isFoul and the menu choice on every frame keeps updateCamera's
        // context-menu branch from running while balls roll.
        GameWorld.isWaiting = false;
        PoolGameFlow.isFoul = false;
        PoolGameFlow.contextMenuChoice = ContextMenuOption.E_CONTEXTMENU_NONE;
        // One step per frame with no elapsed time passed, so how far the balls move per second
        // depends on the frame rate.
        physics.step();
        // On the first frame without moving bodies, the stage becomes PAUSE. updateCamera's PAUSE
        // branch does not call this method, so pauseEndMs is not pushed later.
        if (!physics.hasMovingBodies()) {
            PoolGameFlow.whatToShow = ViewStage.E_WHATTOSHOW_PAUSE;
            GameWorld.pauseEndMs = System.currentTimeMillis() + PoolConstants.blinkIntervalMs;
        }

        Point3 leftHead = new Point3();
        Point3 leftBack = new Point3();
        Shots.applyFootOffsets(leftHead, leftBack);
        float nearPlane = GameWorld.frontNearPlane;
        // Same camera as drawFrontCamera, except that ballGap is added to the far-plane value.
        float farPlane = GameWorld.frontFarPlane + Board.ballGap;
        Vector3 headVector = Vector3.normalBetween(leftHead.x, leftHead.y, leftHead.z,
                leftBack.x, leftBack.y, leftBack.z);
        Shots.setCamera(view, new Point3(leftHead), new Point3(leftBack),
                new Vector3(headVector), 24.0F, nearPlane, farPlane);
    }

    /**
     * Start the game on the first call and build the scene on the next one;
     * after that update the game flow, the camera and the ball and shadow models.
     */
    public final void render(n view, RendererActivity activity) {
        if (!started) {
            // The first call only queues a label deadline turnTimeoutMs ahead, the loading message
            // in shotHistory and a DRAWLABELS step. It then runs one flow update and camera pass
            // and returns before the per-frame copy, so no ball descriptor is read yet.
            GameWorld.labelsUntilMs = System.currentTimeMillis() + PoolConstants.turnTimeoutMs;
            GameWorld.shotHistory.add(GameMessage.E_LOADING_GAME);
            GameWorld.pendingShots.add(GameLogicState.E_GAMELOGIC_DRAWLABELS);
            GameWorld.labelsShown = true;
            PoolGame.loaded = false;
            PoolGame.started = true;
            PoolGameFlow.update(view, activity);
            updateCamera(view);
            return;
        }
        // The loading pass runs on the second call and builds everything in one frame: lights and
        // room, ball descriptors, ball models, shadows, cue, then board and rack.
        if (!PoolGame.loaded) {
            // All four get lightHeight. In the third coordinate the first sits at -nearCushionDepth,
            // the next two a further midLengthY back at ±lightSpacing, and the last a further
            // endLengthY back.
            j light = new j();
            // Each light is built the same way: three values into c, g.d(), POSITIONAL, then
            // view.d().a. For example, nearCushionDepth 5 and midLengthY 20 put the middle pair at
            // third coordinate −25.
            light.c.a(0.0F);
            light.c.b(PoolConstants.lightHeight);
            light.c.c(-Board.nearCushionDepth);
            light.g.d();
            light.a(min3d.e.k.POSITIONAL);
            view.d().a(light);

            j light2 = new j();
            light2.c.a(-Board.lightSpacing);
            light2.c.b(PoolConstants.lightHeight);
            light2.c.c(-Board.nearCushionDepth - Board.midLengthY);
            light2.g.d();
            light2.a(min3d.e.k.POSITIONAL);
            view.d().a(light2);

            j light3 = new j();
            light3.c.a(Board.lightSpacing);
            light3.c.b(PoolConstants.lightHeight);
            light3.c.c(-Board.nearCushionDepth - Board.midLengthY);
            light3.g.d();
            light3.a(min3d.e.k.POSITIONAL);
            view.d().a(light3);

            j light4 = new j();
            light4.c.a(0.0F);
            light4.c.b(PoolConstants.lightHeight);
            light4.c.c(-Board.nearCushionDepth - Board.endLengthY);
            light4.g.d();
            light4.a(min3d.e.k.POSITIONAL);
            view.d().a(light4);

            final int wallfrontResId = ResourceIds.wallfront;
            // These five room images follow the constructor's pattern with one reused local. Their
            // keys must equal the strings later given to d().a on the floor and wall planes.
            Bitmap b = min3d.b_2.a(a_2.a(), wallfrontResId);
            a_2.c().a(b, "wallfront", false);
            b.recycle();

            final int walleastResId = ResourceIds.walleast;
            b = min3d.b_2.a(a_2.a(), walleastResId);
            a_2.c().a(b, "walleast", false);
            b.recycle();

            final int wallbackResId = ResourceIds.wallback;
            b = min3d.b_2.a(a_2.a(), wallbackResId);
            a_2.c().a(b, "wallback", false);
            b.recycle();

            final int wallwestResId = ResourceIds.wallwest;
            b = min3d.b_2.a(a_2.a(), wallwestResId);
            a_2.c().a(b, "wallwest", false);
            b.recycle();

            final int floorResId = ResourceIds.floor;
            b = min3d.b_2.a(a_2.a(), floorResId);
            a_2.c().a(b, "floor", false);
            b.recycle();

            // p1..p4 are the floor corners, p5..p8 the same corners at the top of the walls
            float yo = -Board.nearCushionDepth - Board.midLengthY;
            // yo is the room centre's z. The floor square spans ±wallHalfSize around x 0 and z yo
            // at height −floorY, and p5..p8 sit 2·wallHalfSize higher: wallHalfSize 50 and floorY
            // 10 give a top height of 90.
            Point3 p1 = new Point3(-Board.wallHalfSize, -Board.floorY, yo - Board.wallHalfSize);
            Point3 p2 = new Point3(Board.wallHalfSize, -Board.floorY, yo - Board.wallHalfSize);
            Point3 p3 = new Point3(Board.wallHalfSize, -Board.floorY, Board.wallHalfSize + yo);
            Point3 p4 = new Point3(-Board.wallHalfSize, -Board.floorY, yo + Board.wallHalfSize);
            Point3 p5 = new Point3(p1).setY(p1.y + 2.0F * Board.wallHalfSize);
            Point3 p6 = new Point3(p2).setY(p2.y + 2.0F * Board.wallHalfSize);
            Point3 p7 = new Point3(p3).setY(p3.y + 2.0F * Board.wallHalfSize);
            Point3 p8 = new Point3(p4).setY(p4.y + 2.0F * Board.wallHalfSize);

            // Each plane is a square of side 2·wallHalfSize in the same plainColor, centred at the
            // average of its face's four corners. That puts the floor at (0, −floorY, yo) and the
            // front plane at (0, −floorY + wallHalfSize, yo − wallHalfSize).
            min3d.e.d plainColor = new min3d.e.d(255);
            scene.floor = new min3d.c.a(2.0F * Board.wallHalfSize, 2.0F * Board.wallHalfSize, plainColor);
            scene.floor.u().a = (p1.x + p2.x + p3.x + p4.x) / 4.0F;
            scene.floor.u().b = (p1.y + p2.y + p3.y + p4.y) / 4.0F;
            scene.floor.u().c = (p1.z + p2.z + p3.z + p4.z) / 4.0F;
            scene.floor.a(false);
            // One v() component per plane: 90 in the first for the floor, and 180, 90 and −90 in
            // the second for front, east and west. The back plane gets no v() write.
            scene.floor.v().a = 90.0F;
            scene.floor.d().a("floor");
            view.a(scene.floor);

            scene.wallFront = new min3d.c.a(2.0F * Board.wallHalfSize, 2.0F * Board.wallHalfSize, plainColor);
            scene.wallFront.u().a = (p1.x + p2.x + p5.x + p6.x) / 4.0F;
            scene.wallFront.u().b = (p1.y + p2.y + p5.y + p6.y) / 4.0F;
            scene.wallFront.u().c = (p1.z + p2.z + p5.z + p6.z) / 4.0F;
            scene.wallFront.a(false);
            scene.wallFront.v().b = 180.0F;
            scene.wallFront.d().a("wallfront");
            view.a(scene.wallFront);

            scene.wallEast = new min3d.c.a(2.0F * Board.wallHalfSize, 2.0F * Board.wallHalfSize, plainColor);
            scene.wallEast.u().a = (p3.x + p2.x + p7.x + p6.x) / 4.0F;
            scene.wallEast.u().b = (p3.y + p2.y + p7.y + p6.y) / 4.0F;
            scene.wallEast.u().c = (p3.z + p2.z + p7.z + p6.z) / 4.0F;
            scene.wallEast.a(false);
            scene.wallEast.v().b = 90.0F;
            scene.wallEast.d().a("walleast");
            view.a(scene.wallEast);

            scene.wallBack = new min3d.c.a(2.0F * Board.wallHalfSize, 2.0F * Board.wallHalfSize, plainColor);
            scene.wallBack.u().a = (p3.x + p4.x + p7.x + p8.x) / 4.0F;
            scene.wallBack.u().b = (p3.y + p4.y + p7.y + p8.y) / 4.0F;
            scene.wallBack.u().c = (p3.z + p4.z + p7.z + p8.z) / 4.0F;
            scene.wallBack.a(false);
            scene.wallBack.d().a("wallback");
            view.a(scene.wallBack);

            scene.wallWest = new min3d.c.a(2.0F * Board.wallHalfSize, 2.0F * Board.wallHalfSize, plainColor);
            scene.wallWest.u().a = (p1.x + p4.x + p5.x + p8.x) / 4.0F;
            scene.wallWest.u().b = (p1.y + p4.y + p5.y + p8.y) / 4.0F;
            scene.wallWest.u().c = (p1.z + p4.z + p5.z + p8.z) / 4.0F;
            scene.wallWest.v().b = -90.0F;
            scene.wallWest.a(false);
            scene.wallWest.d().a("wallwest");
            view.a(scene.wallWest);

            // load each of the balls.
            whiteBall = new Dimensions(BallPattern.BB_COLORED, BallNumber.BB_WHITE_16);
            attachBall(whiteBall, BallType.E_BALL_W);
            ball1 = new Dimensions(BallPattern.BB_COLORED, BallNumber.BB_COLORED_1);
            attachBall(ball1, BallType.E_BALL_1);
            ball2 = new Dimensions(BallPattern.BB_COLORED, BallNumber.BB_COLORED_2);
            attachBall(ball2, BallType.E_BALL_2);
            ball3 = new Dimensions(BallPattern.BB_COLORED, BallNumber.BB_COLORED_3);
            attachBall(ball3, BallType.E_BALL_3);
            ball4 = new Dimensions(BallPattern.BB_COLORED, BallNumber.BB_COLORED_4);
            attachBall(ball4, BallType.E_BALL_4);
            ball5 = new Dimensions(BallPattern.BB_COLORED, BallNumber.BB_COLORED_5);
            attachBall(ball5, BallType.E_BALL_5);
            ball6 = new Dimensions(BallPattern.BB_COLORED, BallNumber.BB_COLORED_6);
            attachBall(ball6, BallType.E_BALL_6);
            ball7 = new Dimensions(BallPattern.BB_COLORED, BallNumber.BB_COLORED_7);
            attachBall(ball7, BallType.E_BALL_7);
            ball8 = new Dimensions(BallPattern.BB_COLORED, BallNumber.BB_BLACK_8);
            attachBall(ball8, BallType.E_BALL_8);
            ball9 = new Dimensions(BallPattern.BB_STRIPES, BallNumber.BB_STRIPED_9);
            attachBall(ball9, BallType.E_BALL_9);
            ball10 = new Dimensions(BallPattern.BB_STRIPES, BallNumber.BB_STRIPED_10);
            attachBall(ball10, BallType.E_BALL_10);
            ball11 = new Dimensions(BallPattern.BB_STRIPES, BallNumber.BB_STRIPED_11);
            attachBall(ball11, BallType.E_BALL_11);
            ball12 = new Dimensions(BallPattern.BB_STRIPES, BallNumber.BB_STRIPED_12);
            attachBall(ball12, BallType.E_BALL_12);
            ball13 = new Dimensions(BallPattern.BB_STRIPES, BallNumber.BB_STRIPED_13);
            attachBall(ball13, BallType.E_BALL_13);
            ball14 = new Dimensions(BallPattern.BB_STRIPES, BallNumber.BB_STRIPED_14);
            attachBall(ball14, BallType.E_BALL_14);
            ball15 = new Dimensions(BallPattern.BB_STRIPES, BallNumber.BB_STRIPED_15);
            attachBall(ball15, BallType.E_BALL_15);

            // ninefootNumberRotation, −halfPi, is passed with 1 to a new min3d.core.d for every
            // ball model, whatever the table size.
            float ninefootNumberRotation = -PoolConstants.halfPi;
            min3d.d.f lm = o.a(p.OBJ, activity.getResources(), assetPrefix + ":raw/ball1_obj");
            lm.c();
            // ball1Model loads first because every later ball model, cue ball included, passes
            // scene.ball1Model.a(0) to its own a(0).a. Loading it later would leave that argument
            // null.
            scene.ball1Model = lm.b();
            scene.ball1Model.a(0).d.a(new min3d.core.d().a(ninefootNumberRotation, 1));
            scene.ball1Model.a(0).c = true;
            scene.ball1Model.a(0).b = true;
            // Each ball mesh starts parked until setupBalls and the per-frame copy place it.
            hideNode(scene.ball1Model);
            view.a(scene.ball1Model);

            lm = o.a(p.OBJ, activity.getResources(), assetPrefix + ":raw/ballcue_obj");
            lm.c();
            scene.cueBallModel = lm.b();
            scene.cueBallModel.a(0).d.a(new min3d.core.d().a(ninefootNumberRotation, 1));
            scene.cueBallModel.a(0).c = true;
            scene.cueBallModel.a(0).b = true;
            scene.cueBallModel.a(0).a(scene.ball1Model.a(0));
            hideNode(scene.cueBallModel);
            view.a(scene.cueBallModel);

            lm = o.a(p.OBJ, activity.getResources(), assetPrefix + ":raw/ball2_obj");
            lm.c();
            scene.ball2Model = lm.b();
            scene.ball2Model.a(0).d.a(new min3d.core.d().a(ninefootNumberRotation, 1));
            scene.ball2Model.a(0).c = true;
            scene.ball2Model.a(0).b = true;
            scene.ball2Model.a(0).a(scene.ball1Model.a(0));
            hideNode(scene.ball2Model);
            view.a(scene.ball2Model);

            lm = o.a(p.OBJ, activity.getResources(), assetPrefix + ":raw/ball3_obj");
            lm.c();
            scene.ball3Model = lm.b();
            scene.ball3Model.a(0).d.a(new min3d.core.d().a(ninefootNumberRotation, 1));
            scene.ball3Model.a(0).c = true;
            scene.ball3Model.a(0).b = true;
            scene.ball3Model.a(0).a(scene.ball1Model.a(0));
            hideNode(scene.ball3Model);
            view.a(scene.ball3Model);

            lm = o.a(p.OBJ, activity.getResources(), assetPrefix + ":raw/ball4_obj");
            lm.c();
            scene.ball4Model = lm.b();
            scene.ball4Model.a(0).d.a(new min3d.core.d().a(ninefootNumberRotation, 1));
            scene.ball4Model.a(0).c = true;
            scene.ball4Model.a(0).b = true;
            scene.ball4Model.a(0).a(scene.ball1Model.a(0));
            hideNode(scene.ball4Model);
            view.a(scene.ball4Model);

            lm = o.a(p.OBJ, activity.getResources(), assetPrefix + ":raw/ball5_obj");
            lm.c();
            scene.ball5Model = lm.b();
            scene.ball5Model.a(0).d.a(new min3d.core.d().a(ninefootNumberRotation, 1));
            scene.ball5Model.a(0).c = true;
            scene.ball5Model.a(0).b = true;
            scene.ball5Model.a(0).a(scene.ball1Model.a(0));
            hideNode(scene.ball5Model);
            view.a(scene.ball5Model);

            lm = o.a(p.OBJ, activity.getResources(), assetPrefix + ":raw/ball6_obj");
            lm.c();
            scene.ball6Model = lm.b();
            scene.ball6Model.a(0).d.a(new min3d.core.d().a(ninefootNumberRotation, 1));
            scene.ball6Model.a(0).c = true;
            scene.ball6Model.a(0).b = true;
            scene.ball6Model.a(0).a(scene.ball1Model.a(0));
            hideNode(scene.ball6Model);
            view.a(scene.ball6Model);

            lm = o.a(p.OBJ, activity.getResources(), assetPrefix + ":raw/ball7_obj");
            lm.c();
            scene.ball7Model = lm.b();
            scene.ball7Model.a(0).d.a(new min3d.core.d().a(ninefootNumberRotation, 1));
            scene.ball7Model.a(0).c = true;
            scene.ball7Model.a(0).b = true;
            scene.ball7Model.a(0).a(scene.ball1Model.a(0));
            hideNode(scene.ball7Model);
            view.a(scene.ball7Model);

            lm = o.a(p.OBJ, activity.getResources(), assetPrefix + ":raw/ball8_obj");
            lm.c();
            scene.ball8Model = lm.b();
            scene.ball8Model.a(0).d.a(new min3d.core.d().a(ninefootNumberRotation, 1));
            scene.ball8Model.a(0).c = true;
            scene.ball8Model.a(0).b = true;
            scene.ball8Model.a(0).a(scene.ball1Model.a(0));
            hideNode(scene.ball8Model);
            view.a(scene.ball8Model);

            lm = o.a(p.OBJ, activity.getResources(), assetPrefix + ":raw/ball9_obj");
            lm.c();
            scene.ball9Model = lm.b();
            scene.ball9Model.a(0).d.a(new min3d.core.d().a(ninefootNumberRotation, 1));
            scene.ball9Model.a(0).c = true;
            scene.ball9Model.a(0).b = true;
            scene.ball9Model.a(0).a(scene.ball1Model.a(0));
            hideNode(scene.ball9Model);
            view.a(scene.ball9Model);

            lm = o.a(p.OBJ, activity.getResources(), assetPrefix + ":raw/ball10_obj");
            lm.c();
            scene.ball10Model = lm.b();
            scene.ball10Model.a(0).d.a(new min3d.core.d().a(ninefootNumberRotation, 1));
            scene.ball10Model.a(0).c = true;
            scene.ball10Model.a(0).b = true;
            scene.ball10Model.a(0).a(scene.ball1Model.a(0));
            hideNode(scene.ball10Model);
            view.a(scene.ball10Model);

            lm = o.a(p.OBJ, activity.getResources(), assetPrefix + ":raw/ball11_obj");
            lm.c();
            scene.ball11Model = lm.b();
            scene.ball11Model.a(0).d.a(new min3d.core.d().a(ninefootNumberRotation, 1));
            scene.ball11Model.a(0).c = true;
            scene.ball11Model.a(0).b = true;
            scene.ball11Model.a(0).a(scene.ball1Model.a(0));
            hideNode(scene.ball11Model);
            view.a(scene.ball11Model);

            lm = o.a(p.OBJ, activity.getResources(), assetPrefix + ":raw/ball12_obj");
            lm.c();
            scene.ball12Model = lm.b();
            scene.ball12Model.a(0).d.a(new min3d.core.d().a(ninefootNumberRotation, 1));
            scene.ball12Model.a(0).c = true;
            scene.ball12Model.a(0).b = true;
            scene.ball12Model.a(0).a(scene.ball1Model.a(0));
            hideNode(scene.ball12Model);
            view.a(scene.ball12Model);

            lm = o.a(p.OBJ, activity.getResources(), assetPrefix + ":raw/ball13_obj");
            lm.c();
            scene.ball13Model = lm.b();
            scene.ball13Model.a(0).d.a(new min3d.core.d().a(ninefootNumberRotation, 1));
            scene.ball13Model.a(0).c = true;
            scene.ball13Model.a(0).b = true;
            scene.ball13Model.a(0).a(scene.ball1Model.a(0));
            hideNode(scene.ball13Model);
            view.a(scene.ball13Model);

            lm = o.a(p.OBJ, activity.getResources(), assetPrefix + ":raw/ball14_obj");
            lm.c();
            scene.ball14Model = lm.b();
            scene.ball14Model.a(0).d.a(new min3d.core.d().a(ninefootNumberRotation, 1));
            scene.ball14Model.a(0).c = true;
            scene.ball14Model.a(0).b = true;
            scene.ball14Model.a(0).a(scene.ball1Model.a(0));
            hideNode(scene.ball14Model);
            view.a(scene.ball14Model);

            // ball15 is the last ball model. Files follow ':raw/ballN_obj', with
            // ':raw/ballcue_obj' for the cue ball, all under assetPrefix.
            lm = o.a(p.OBJ, activity.getResources(), assetPrefix + ":raw/ball15_obj");
            lm.c();
            scene.ball15Model = lm.b();
            scene.ball15Model.a(0).d.a(new min3d.core.d().a(ninefootNumberRotation, 1));
            scene.ball15Model.a(0).c = true;
            scene.ball15Model.a(0).b = true;
            scene.ball15Model.a(0).a(scene.ball1Model.a(0));
            hideNode(scene.ball15Model);
            view.a(scene.ball15Model);

            // shadow of the cue ball; the other balls' shadows share its mesh
            lm = o.a(p.OBJ, activity.getResources(), assetPrefix + ":raw/shadow_ball_18_obj");
            lm.c();
            // shadowSourceModel is the cue ball's shadow and also holds the shared child. Each of
            // the fifteen empty h nodes below adds shadowSourceModel.a(0) to its l list rather
            // than loading the file again.
            scene.shadowSourceModel = lm.b();
            hideNode(scene.shadowSourceModel);
            scene.shadowSourceModel.a(false);
            // hideNode comes first and u().b is set afterwards, so the second component is
            // shadowOffset rather than the parking value; alignNode never writes it again.
            scene.shadowSourceModel.u().b = PoolConstants.shadowOffset;
            scene.shadowSourceModel.w().a = PoolConstants.shadowScale;
            scene.shadowSourceModel.w().c = PoolConstants.shadowScale;
            scene.shadowSourceModel.a(0).b = true;
            view.a(scene.shadowSourceModel);

            // Shadow nodes 1 to 15 copy the source setup: parked, a(false), shadowOffset in u().b
            // and shadowScale in w().a and w().c, with no write to w().b.
            scene.shadowModel1 = new h();
            hideNode(scene.shadowModel1);
            scene.shadowModel1.a(false);
            scene.shadowModel1.u().b = PoolConstants.shadowOffset;
            scene.shadowModel1.w().a = PoolConstants.shadowScale;
            scene.shadowModel1.w().c = PoolConstants.shadowScale;
            scene.shadowModel1.l.add(scene.shadowSourceModel.a(0));
            view.a(scene.shadowModel1);

            scene.shadowModel2 = new h();
            hideNode(scene.shadowModel2);
            scene.shadowModel2.a(false);
            scene.shadowModel2.u().b = PoolConstants.shadowOffset;
            scene.shadowModel2.w().a = PoolConstants.shadowScale;
            scene.shadowModel2.w().c = PoolConstants.shadowScale;
            scene.shadowModel2.l.add(scene.shadowSourceModel.a(0));
            view.a(scene.shadowModel2);

            scene.shadowModel3 = new h();
            hideNode(scene.shadowModel3);
            scene.shadowModel3.a(false);
            scene.shadowModel3.u().b = PoolConstants.shadowOffset;
            scene.shadowModel3.w().a = PoolConstants.shadowScale;
            scene.shadowModel3.w().c = PoolConstants.shadowScale;
            scene.shadowModel3.l.add(scene.shadowSourceModel.a(0));
            view.a(scene.shadowModel3);

            scene.shadowModel4 = new h();
            hideNode(scene.shadowModel4);
            scene.shadowModel4.a(false);
            scene.shadowModel4.u().b = PoolConstants.shadowOffset;
            scene.shadowModel4.w().a = PoolConstants.shadowScale;
            scene.shadowModel4.w().c = PoolConstants.shadowScale;
            scene.shadowModel4.l.add(scene.shadowSourceModel.a(0));
            view.a(scene.shadowModel4);

            scene.shadowModel5 = new h();
            hideNode(scene.shadowModel5);
            scene.shadowModel5.a(false);
            scene.shadowModel5.u().b = PoolConstants.shadowOffset;
            scene.shadowModel5.w().a = PoolConstants.shadowScale;
            scene.shadowModel5.w().c = PoolConstants.shadowScale;
            scene.shadowModel5.l.add(scene.shadowSourceModel.a(0));
            view.a(scene.shadowModel5);

            scene.shadowModel6 = new h();
            hideNode(scene.shadowModel6);
            scene.shadowModel6.a(false);
            scene.shadowModel6.u().b = PoolConstants.shadowOffset;
            scene.shadowModel6.w().a = PoolConstants.shadowScale;
            scene.shadowModel6.w().c = PoolConstants.shadowScale;
            scene.shadowModel6.l.add(scene.shadowSourceModel.a(0));
            view.a(scene.shadowModel6);

            scene.shadowModel7 = new h();
            hideNode(scene.shadowModel7);
            scene.shadowModel7.a(false);
            scene.shadowModel7.u().b = PoolConstants.shadowOffset;
            scene.shadowModel7.w().a = PoolConstants.shadowScale;
            scene.shadowModel7.w().c = PoolConstants.shadowScale;
            scene.shadowModel7.l.add(scene.shadowSourceModel.a(0));
            view.a(scene.shadowModel7);

            scene.shadowModel8 = new h();
            hideNode(scene.shadowModel8);
            scene.shadowModel8.a(false);
            scene.shadowModel8.u().b = PoolConstants.shadowOffset;
            scene.shadowModel8.w().a = PoolConstants.shadowScale;
            scene.shadowModel8.w().c = PoolConstants.shadowScale;
            scene.shadowModel8.l.add(scene.shadowSourceModel.a(0));
            view.a(scene.shadowModel8);

            scene.shadowModel9 = new h();
            hideNode(scene.shadowModel9);
            scene.shadowModel9.a(false);
            scene.shadowModel9.u().b = PoolConstants.shadowOffset;
            scene.shadowModel9.w().a = PoolConstants.shadowScale;
            scene.shadowModel9.w().c = PoolConstants.shadowScale;
            scene.shadowModel9.l.add(scene.shadowSourceModel.a(0));
            view.a(scene.shadowModel9);

            scene.shadowModel10 = new h();
            hideNode(scene.shadowModel10);
            scene.shadowModel10.a(false);
            scene.shadowModel10.u().b = PoolConstants.shadowOffset;
            scene.shadowModel10.w().a = PoolConstants.shadowScale;
            scene.shadowModel10.w().c = PoolConstants.shadowScale;
            scene.shadowModel10.l.add(scene.shadowSourceModel.a(0));
            view.a(scene.shadowModel10);

            scene.shadowModel11 = new h();
            hideNode(scene.shadowModel11);
            scene.shadowModel11.a(false);
            scene.shadowModel11.u().b = PoolConstants.shadowOffset;
            scene.shadowModel11.w().a = PoolConstants.shadowScale;
            scene.shadowModel11.w().c = PoolConstants.shadowScale;
            scene.shadowModel11.l.add(scene.shadowSourceModel.a(0));
            view.a(scene.shadowModel11);

            scene.shadowModel12 = new h();
            hideNode(scene.shadowModel12);
            scene.shadowModel12.a(false);
            scene.shadowModel12.u().b = PoolConstants.shadowOffset;
            scene.shadowModel12.w().a = PoolConstants.shadowScale;
            scene.shadowModel12.w().c = PoolConstants.shadowScale;
            scene.shadowModel12.l.add(scene.shadowSourceModel.a(0));
            view.a(scene.shadowModel12);

            scene.shadowModel13 = new h();
            hideNode(scene.shadowModel13);
            scene.shadowModel13.a(false);
            scene.shadowModel13.u().b = PoolConstants.shadowOffset;
            scene.shadowModel13.w().a = PoolConstants.shadowScale;
            scene.shadowModel13.w().c = PoolConstants.shadowScale;
            scene.shadowModel13.l.add(scene.shadowSourceModel.a(0));
            view.a(scene.shadowModel13);

            scene.shadowModel14 = new h();
            hideNode(scene.shadowModel14);
            scene.shadowModel14.a(false);
            scene.shadowModel14.u().b = PoolConstants.shadowOffset;
            scene.shadowModel14.w().a = PoolConstants.shadowScale;
            scene.shadowModel14.w().c = PoolConstants.shadowScale;
            scene.shadowModel14.l.add(scene.shadowSourceModel.a(0));
            view.a(scene.shadowModel14);

            scene.shadowModel15 = new h();
            hideNode(scene.shadowModel15);
            scene.shadowModel15.a(false);
            scene.shadowModel15.u().b = PoolConstants.shadowOffset;
            scene.shadowModel15.w().a = PoolConstants.shadowScale;
            scene.shadowModel15.w().c = PoolConstants.shadowScale;
            scene.shadowModel15.l.add(scene.shadowSourceModel.a(0));
            view.a(scene.shadowModel15);

            lm = o.a(p.OBJ, activity.getResources(), assetPrefix + ":raw/cue_obj");
            lm.c();
            // The cue stick is parked here. Only aimCue places it, and hideNode parks it again
            // whenever the menu, fly-in or ball movement takes the camera.
            scene.cueStickModel = lm.b();
            scene.cueStickModel.a(0).b = true;
            hideNode(scene.cueStickModel);
            scene.cueStickModel.a(false);
            view.a(scene.cueStickModel);

            // loadBoard reads tableCentre and setupBalls needs every ball model and shadow, so
            // both run after the models exist. loaded is set only at the end, so a failure above
            // leaves it false.
            loadBoard(view, activity);
            // advanceMessages runs while the balls are still at 0,0,0 from attachBall. setupBalls
            // then calls PoolGameFlow.startGame, so the message step comes before the game starts.
            PoolGameFlow.advanceMessages(view);
            setupBalls();
            loaded = true;
            loaded = true;
        }
        // The flow update runs before updateCamera, so a stage it sets is drawn in the same frame;
        // updateCamera may then strike the cue ball or step physics before the copy below.
        PoolGameFlow.update(view, activity);
        updateCamera(view);

        // Copy the ball data into the models after the flow and camera have run, so this frame
        // shows the physics step taken in watchMovement. Parked unused balls are copied too, which
        // keeps their models at the parking value.
        placeNode(scene.cueBallModel, whiteBall.ball);
        placeNode(scene.ball1Model, ball1.ball);
        placeNode(scene.ball2Model, ball2.ball);
        placeNode(scene.ball3Model, ball3.ball);
        placeNode(scene.ball4Model, ball4.ball);
        placeNode(scene.ball5Model, ball5.ball);
        placeNode(scene.ball6Model, ball6.ball);
        placeNode(scene.ball7Model, ball7.ball);
        placeNode(scene.ball8Model, ball8.ball);
        placeNode(scene.ball9Model, ball9.ball);
        placeNode(scene.ball10Model, ball10.ball);
        placeNode(scene.ball11Model, ball11.ball);
        placeNode(scene.ball12Model, ball12.ball);
        placeNode(scene.ball13Model, ball13.ball);
        placeNode(scene.ball14Model, ball14.ball);
        placeNode(scene.ball15Model, ball15.ball);

        // Shadows are placed after the balls; alignNode reads only the Ball, and shadowSourceModel
        // serves as the cue ball's shadow.
        alignNode(scene.shadowSourceModel, whiteBall.ball);
        alignNode(scene.shadowModel1, ball1.ball);
        alignNode(scene.shadowModel2, ball2.ball);
        alignNode(scene.shadowModel3, ball3.ball);
        alignNode(scene.shadowModel4, ball4.ball);
        alignNode(scene.shadowModel5, ball5.ball);
        alignNode(scene.shadowModel6, ball6.ball);
        alignNode(scene.shadowModel7, ball7.ball);
        alignNode(scene.shadowModel8, ball8.ball);
        alignNode(scene.shadowModel9, ball9.ball);
        alignNode(scene.shadowModel10, ball10.ball);
        alignNode(scene.shadowModel11, ball11.ball);
        alignNode(scene.shadowModel12, ball12.ball);
        alignNode(scene.shadowModel13, ball13.ball);
        alignNode(scene.shadowModel14, ball14.ball);
        alignNode(scene.shadowModel15, ball15.ball);
    }
}
