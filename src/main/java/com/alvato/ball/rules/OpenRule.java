package com.alvato.ball.rules;

import com.alvato.billiard.config.BallGroup;
import com.alvato.billiard.config.BallType;
import com.alvato.billiard.config.GateState;
import com.alvato.billiard.config.GameWorld;
import com.alvato.billiard.config.PocketPosition;
import com.alvato.billiard.config.TurnStatus;
import com.alvato.physics.BallRules;
import com.alvato.physics.PoolGame;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * OpenRule.java
 * 
 * Turn rules for a game that starts with an open table: the first ball
 * pocketed after the first shot assigns the solid and stripe groups, and a
 * player whose group is cleared has to pocket the 8 ball into the pocket
 * stored as the last pocket to win.
 */

public final class OpenRule extends TurnLogic implements TurnHandler {

    /**
     * Evaluates the last shot and decides the status of the turn.
     * 
     * @param gameState the state of the running game.
     * @return TurnResult the result of the turn.
     */
    @Override
    public final TurnResult evaluate(final GameState gameState) {

        HashMap eliminatedBalls;
        Player currentPlayer;
        BallGroup group;
        Ball ball;
        BallEntry be;
        PocketPosition pocket8;

        context = gameState;
        result = new TurnResult();

        updateCueFoul();

        eliminatedBalls = context.pocketedThisShot;

        /* count the solids and stripes pocketed this turn */
        if (eliminatedBalls != null) {

            Iterator eiter = eliminatedBalls.keySet().iterator();

            while (eiter.hasNext()) {

                BallType ballType = (BallType) eiter.next();
                // Each key is looked up again in pocketedThisShot, the same map as eliminatedBalls, and
                // its entry is expected to be non-null.
                be = context.pocketedThisShot.get(ballType);

                ball = be.ball;

                if (ball != null) {

                    if (ball.isSolid()) {
                        // solidsPocketed tallies solids and stripesPocketed stripes. This method never
                        // resets these counters, so they add onto whatever the fields already
                        // hold.
                        solidsPocketed++;
                    } else if (ball.isStripe()) {
                        stripesPocketed++;
                    }
                }
            }
        }

        /* a player without a group gets a fixed count */
        currentPlayer = context.currentPlayer;
        // A player without a group gets a fixed count of 7 instead of a tally. groupBallsLeft then
        // stays above zero for them, so the "group cleared" checks below never apply before groups
        // are assigned.
        if (currentPlayer.group == null) {
            groupBallsLeft = 7;
        } else {
            // groupBallsLeft adds the group balls in pocketedThisShot this turn (also added to groupPocketed)
            // to the group balls in ballEntries. For solids with 2 in pocketedThisShot and 3 in
            // ballEntries, groupBallsLeft gains 5 and groupPocketed gains 2.
            group = currentPlayer.group;
            if (group != null) {

                /* balls of the player's group pocketed this turn */
                if (eliminatedBalls != null) {

                    Iterator eiter = eliminatedBalls.keySet().iterator();

                    while (eiter.hasNext()) {

                        BallType ballType = (BallType) eiter.next();
                        be = context.pocketedThisShot.get(ballType);
                        ball = be.ball;

                        if (ball != null) {

                            if (group == BallGroup.E_SOLID && ball.isSolid()) {
                                groupBallsLeft++;
                                groupPocketed++;

                            } else if (group == BallGroup.E_STRIPE && ball.isStripe()) {
                                groupBallsLeft++;
                                groupPocketed++;
                            }
                        }

                    }
                }

                /* balls of the player's group still on the table */
                if (context.ballEntries != null) {

                    Iterator eliter = context.ballEntries.keySet().iterator();

                    while (eliter.hasNext()) {
                        BallType ballType = (BallType) eliter.next();

                        be = context.ballEntries.get(ballType);
                        ball = be.ball;

                        if (ball != null) {
                            if (group == BallGroup.E_SOLID && ball.isSolid()) {
                                groupBallsLeft++;

                            } else if (group == BallGroup.E_STRIPE && ball.isStripe()) {
                                groupBallsLeft++;
                            }
                        }
                    }
                }
            }
        }

        // Runs after the counts are built and before checkFouls reads result.cueBallPocketed and result.foul.
        updateCueFoul();

        /* whether the 8 ball was pocketed this turn */
        eightPocketed = isPocketed(BallType.E_BALL_8);

        // Every check here only sets result.foul, so the breaks just skip the remaining checks and
        // the order changes no outcome.
        checkFouls:
        {
            if (result.cueBallPocketed) {
                result.foul = true;
            } else if (context.firstHit == null) {
                result.foul = true;
            } else {

                /*
                 * When the gate is open, shooting the 8 will result in a foul
                 */
                if (context.gateState != null && context.gateState == GateState.E_OPEN
                    && context.firstHit != null) {
                    ball = context.firstHit.ball;
                    // With the gate open, a player without a group has groupBallsLeft 7. A cue-ball
                    // entry whose ball is the 8 is then a foul.
                    if (groupBallsLeft > 0 && ball.type == BallType.E_BALL_8) {
                        result.foul = true;
                        break checkFouls;
                    }
                }

                if (context.firstHit == null) {
                    result.foul = true;
                } else {

                    ball = context.firstHit.ball;
                    currentPlayer = context.currentPlayer;

                    /*
                     * with balls of the group left, a ball outside the group
                     * is a foul
                     */
                    if (groupBallsLeft > 0 && currentPlayer.group != null && ball != null) {

                        if (currentPlayer.group == BallGroup.E_SOLID && ball.isSolid() == false) {
                            result.foul = true;
                            break checkFouls;
                        }
                        if (currentPlayer.group == BallGroup.E_STRIPE
                            && ball.isStripe() == false) {
                            result.foul = true;
                            break checkFouls;
                        }
                    }

                    /* with the group cleared, only the 8 ball may be played */
                    if (groupBallsLeft == 0 && currentPlayer.group != null) {
                        // Once the group is cleared, a missing ball or any ball other than the 8
                        // is a foul.
                        if (ball == null) {
                            result.foul = true;
                            break checkFouls;
                        }
                        if (ball != null && ball.type != BallType.E_BALL_8) {
                            result.foul = true;
                            break checkFouls;
                        }
                    }

                    // Empty pocketedThisShot and railTouched together count as a foul.
                    if (context.pocketedThisShot.keySet().size() == 0
                        && context.railTouched.keySet().size() == 0) {
                        result.foul = true;
                    } else if (context.shotCount == 1 && isPocketed(BallType.E_BALL_8)) {
                        // The 8 pocketed on shot 1 is a foul; the same case fills result.retainedBall
                        // further down.
                        result.foul = true;
                    }
                }
            }
        }

        /*
         * Assign the groups from the first pocketed ball and close the gate.
         */
        if (context.gateState != GateState.E_CLOSED && context.shotCount != 1
            && result.cueBallPocketed == false && eightPocketed == false && context.firstPocketed != null) {

            if (context.firstPocketed.ball.isSolid()) {
                context.currentPlayer.group = BallGroup.E_SOLID;
                if (context.otherPlayer != null) {
                    context.otherPlayer.group = BallGroup.E_STRIPE;
                }
            } else {
                context.currentPlayer.group = BallGroup.E_STRIPE;
                if (context.otherPlayer != null) {
                    context.otherPlayer.group = BallGroup.E_SOLID;
                }
            }
            // Closing the gate means this block can run only once per game.
            context.gateState = GateState.E_CLOSED;
            groupsAssigned = true;
        }

        /* on the first shot, keep the pocketed 8 ball in the result */
        if (context.shotCount == 1 && isPocketed(BallType.E_BALL_8)) {
            // Read from pocketedThisShot, so retainedBall is null if the 8 has no entry there.
            result.retainedBall = context.pocketedThisShot.get(BallType.E_BALL_8);
        }

        /* decide the status of the turn */
        if (groupsAssigned) {
            // This method never clears groupsAssigned, and it is tested before the 8 ball, so once it is
            // true every call returns CONTINUE here.
            result.status = TurnStatus.E_TURNSTATUS_CONTINUE;
            return result;

        } else if (isPocketed(BallType.E_BALL_8) && context.shotCount > 1) {

            // pocket8 is null when no pocket is recorded for the 8; the pocket tests below then
            // cannot match.
            pocket8 = context.pocketPositions.get(BallType.E_BALL_8);

            // Pocketing the 8 while group balls remain loses. A player without a group always has
            // groupBallsLeft 7, so this covers them as well.
            if (context.shotCount > 1 && groupBallsLeft > 0) {
                result.status = TurnStatus.E_TURNSTATUS_LOSS;
            } else if (context.pocketCall != null && pocket8 != null
                       && pocket8.ordinal() != context.pocketCall.ordinal()) {
                /*
                 * Since the pocket of the turn is not the same pocket for the 8
                 * ball, you lose the game.
                 */
                result.status = TurnStatus.E_TURNSTATUS_LOSS;

            } else if (result.cueBallPocketed) {
                result.status = TurnStatus.E_TURNSTATUS_LOSS;
            } else if (result.foul) {
                result.status = TurnStatus.E_TURNSTATUS_LOSS;
            } else {

                if (context.gateState != null && context.gateState == GateState.E_OPEN) {
                    /*
                     * pocketing the 8 while the table is open loses the game.
                     */
                    result.status = TurnStatus.E_TURNSTATUS_LOSS;
                } else if (!result.foul && !result.cueBallPocketed && groupBallsLeft == 0 && context.pocketCall != null
                           && pocket8 != null && pocket8.ordinal() == context.pocketCall.ordinal()) {
                    // WIN needs no foul, no loss, the group cleared and the 8 in pocketCall. If
                    // pocketCall or pocket8 is null, the else below gives LOSS.
                    result.status = TurnStatus.E_TURNSTATUS_WIN;
                } else {
                    result.status = TurnStatus.E_TURNSTATUS_LOSS;
                }
            }

        } else if (groupPocketed > 0 && result.foul == false && result.cueBallPocketed == false) {
            // CONTINUE needs at least one own-group ball this turn, counted in groupPocketed, and no
            // foul or loss. A player without a group never raises groupPocketed in this method.
            result.status = TurnStatus.E_TURNSTATUS_CONTINUE;

        } else {
            // SWITCH covers everything else, including a clean shot that pocketed nothing of the
            // group.
            result.status = TurnStatus.E_TURNSTATUS_SWITCH;
        }

        return result;
    }

    /**
     * This method defines how balls are setup for the pool rules.
     * 
     * @param gameRules the gameRules to determine the state of the game.
     * @param curPlayer the current player in the running game.
     * @param othPlayer the other player (not current)
     */
    @Override
    public final void setupBalls(final GameState gameRules,
                                 final Player curPlayer, final Player othPlayer) {

        BallEntry ballEntry;

        gameRules.currentPlayer = curPlayer;
        gameRules.otherPlayer = othPlayer;

        /* the gate starts in the open state */

        gameRules.gateState = GateState.E_OPEN;

        PoolGame.whiteBall.ball.shape = BallType.E_BALL_W;
        PoolGame.ball1.ball.shape = BallType.E_BALL_1;
        PoolGame.ball2.ball.shape = BallType.E_BALL_2;
        PoolGame.ball3.ball.shape = BallType.E_BALL_3;
        PoolGame.ball4.ball.shape = BallType.E_BALL_4;
        PoolGame.ball5.ball.shape = BallType.E_BALL_5;
        PoolGame.ball6.ball.shape = BallType.E_BALL_6;
        PoolGame.ball7.ball.shape = BallType.E_BALL_7;
        PoolGame.ball8.ball.shape = BallType.E_BALL_8;
        PoolGame.ball9.ball.shape = BallType.E_BALL_9;
        PoolGame.ball10.ball.shape = BallType.E_BALL_10;
        PoolGame.ball11.ball.shape = BallType.E_BALL_11;
        PoolGame.ball12.ball.shape = BallType.E_BALL_12;
        PoolGame.ball13.ball.shape = BallType.E_BALL_13;
        PoolGame.ball14.ball.shape = BallType.E_BALL_14;
        PoolGame.ball15.ball.shape = BallType.E_BALL_15;

        ballEntry = new BallEntry(Ball.WHITE, PoolGame.whiteBall.ball);
        gameRules.ballEntries.put(BallType.E_BALL_W, ballEntry);
        gameRules.whiteBallEntry = ballEntry;

        ballEntry = new BallEntry(Ball.BALL_1, PoolGame.ball1.ball);
        gameRules.ballEntries.put(BallType.E_BALL_1, ballEntry);

        ballEntry = new BallEntry(Ball.BALL_2, PoolGame.ball2.ball);
        gameRules.ballEntries.put(BallType.E_BALL_2, ballEntry);

        ballEntry = new BallEntry(Ball.BALL_3, PoolGame.ball3.ball);
        gameRules.ballEntries.put(BallType.E_BALL_3, ballEntry);

        ballEntry = new BallEntry(Ball.BALL_4, PoolGame.ball4.ball);
        gameRules.ballEntries.put(BallType.E_BALL_4, ballEntry);

        ballEntry = new BallEntry(Ball.BALL_5, PoolGame.ball5.ball);
        gameRules.ballEntries.put(BallType.E_BALL_5, ballEntry);

        ballEntry = new BallEntry(Ball.BALL_6, PoolGame.ball6.ball);
        gameRules.ballEntries.put(BallType.E_BALL_6, ballEntry);

        ballEntry = new BallEntry(Ball.BALL_7, PoolGame.ball7.ball);
        gameRules.ballEntries.put(BallType.E_BALL_7, ballEntry);

        ballEntry = new BallEntry(Ball.BALL_8, PoolGame.ball8.ball);
        gameRules.ballEntries.put(BallType.E_BALL_8, ballEntry);

        ballEntry = new BallEntry(Ball.BALL_9, PoolGame.ball9.ball);
        gameRules.ballEntries.put(BallType.E_BALL_9, ballEntry);

        ballEntry = new BallEntry(Ball.BALL_10, PoolGame.ball10.ball);
        gameRules.ballEntries.put(BallType.E_BALL_10, ballEntry);

        ballEntry = new BallEntry(Ball.BALL_11, PoolGame.ball11.ball);
        gameRules.ballEntries.put(BallType.E_BALL_11, ballEntry);

        ballEntry = new BallEntry(Ball.BALL_12, PoolGame.ball12.ball);
        gameRules.ballEntries.put(BallType.E_BALL_12, ballEntry);

        ballEntry = new BallEntry(Ball.BALL_13, PoolGame.ball13.ball);
        gameRules.ballEntries.put(BallType.E_BALL_13, ballEntry);

        ballEntry = new BallEntry(Ball.BALL_14, PoolGame.ball14.ball);
        gameRules.ballEntries.put(BallType.E_BALL_14, ballEntry);

        ballEntry = new BallEntry(Ball.BALL_15, PoolGame.ball15.ball);
        gameRules.ballEntries.put(BallType.E_BALL_15, ballEntry);

        context = gameRules;
    }

    /**
     * This method checks to see if the game is over: the current player has
     * a group and no ball of it is left on the table.
     */
    @Override
    public final boolean isGameOver() {

        /* used to determine if balls exist in perticular group */
        int count = 0;
        // context and currentPlayer must already be set; setupBalls sets context.
        BallGroup group = context.currentPlayer.group;

        if (group != null) {

            if (context.ballEntries != null) {

                Iterator eliter = context.ballEntries.keySet().iterator();
                Ball ball;

                while (eliter.hasNext()) {

                    BallType ballType = (BallType) eliter.next();
                    BallEntry be = context.ballEntries.get(ballType);

                    ball = be.ball;

                    if (ball != null) {

                        if (group == BallGroup.E_SOLID && ball.isSolid()) {
                            count++;
                        } else if (group == BallGroup.E_STRIPE && ball.isStripe()) {
                            count++;
                        }
                    }
                }
            }
        }

        // Returns true only when a group is assigned and no ball of it is in ballEntries. A null
        // ballEntries with a group also gives true; no group gives false.
        if (group != null && count == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Points the right camera at the target ball for the current player: the
     * 8 ball once the player's group is cleared, otherwise the ball chosen by
     * <code>BallRules</code> among the balls the player may play.
     */
    @Override
    public final void updateTarget() {

        Vector ballArray;
        Vector ballArray2;
        BallGroup group;
        BallEntry whiteBallEntry;
        BallEntry targetBallEntry;

        group = context.currentPlayer.group;

        if (group != null) {

            /* count the balls of the player's group left on the table */
            int ballCount = 0;

            // These counts test the map keys with Ball.isStripe(ballType) and
            // Ball.isSolid(ballType), not the entry's ball as isGameOver does.
            if (group == BallGroup.E_STRIPE) {

                if (context.ballEntries != null) {

                    Iterator eliter = context.ballEntries.keySet().iterator();

                    while (eliter.hasNext()) {
                        BallType ballType = (BallType) eliter.next();

                        if (ballType != BallType.E_BALL_W && Ball.isStripe(ballType)) {
                            ballCount++;
                        }
                    }
                }

            } else if (group == BallGroup.E_SOLID) {

                if (context.ballEntries != null) {

                    Iterator eliter = context.ballEntries.keySet().iterator();
                    while (eliter.hasNext()) {
                        BallType ballType = (BallType) eliter.next();
                        if (ballType != BallType.E_BALL_W && Ball.isSolid(ballType)) {
                            ballCount++;
                        }
                    }
                }
            }

            // With no group ball left, the camera goes to the 8, or to null when the 8 has no
            // entry, and chooseTarget is skipped.
            if (ballCount == 0) {
                /*
                 * The group is gone, the 8 is it.
                 */
                BallEntry eightEntry = context.ballEntries.get(BallType.E_BALL_8);
                if (eightEntry != null) {
                    GameWorld.targetBallScene = eightEntry.body.scene;
                } else {
                    GameWorld.targetBallScene = null;
                }

                return;
            }
        }

        // ballArray holds the balls the player may play; ballArray2 holds every non-white ball,
        // the 8 included.
        ballArray = new Vector();

        /* all balls except the white one */
        ballArray2 = new Vector();

        // ballEntries must be non-null from here on.
        whiteBallEntry = context.ballEntries.get(BallType.E_BALL_W);

        Iterator beiter = context.ballEntries.keySet().iterator();

        while (beiter.hasNext()) {
            BallType ballType = (BallType) beiter.next();

            /* do not consider the white ball as a ball to play at */
            if (ballType != BallType.E_BALL_W) {

                if (group == null) {
                    /*
                     * without a group, all balls except the 8 can be played
                     */
                    if (ballType != BallType.E_BALL_8) {
                        // Without a group, the 8 is left out of the candidates but still goes into
                        // ballArray2.
                        ballArray.add(context.ballEntries.get(ballType));
                    }
                } else if (group == BallGroup.E_SOLID) {
                    if (Ball.isSolid(ballType)) {
                        ballArray.add(context.ballEntries.get(ballType));
                    }
                } else {
                    // This branch covers the stripe group.
                    if (Ball.isStripe(ballType)) {
                        ballArray.add(context.ballEntries.get(ballType));
                    }
                }

                ballArray2.add(context.ballEntries.get(ballType));
            }
        }

        // Passes the whole table first, then the candidates, then the white entry.
        targetBallEntry = BallRules.chooseTarget(ballArray2, ballArray, whiteBallEntry);

        /* make the right camera target the chosen ball */
        if (targetBallEntry != null) {
            GameWorld.targetBallScene = targetBallEntry.body.scene;
        } else {
            GameWorld.targetBallScene = null;
        }
    }
}
