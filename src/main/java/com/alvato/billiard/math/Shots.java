package com.alvato.billiard.math;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.alvato.billiard.common.CueSound;
import com.alvato.billiard.ball.Dimensions;
import com.alvato.billiard.common.SoundIds;
import com.alvato.billiard.config.BallMotion;
import com.alvato.billiard.config.BallType;
import com.alvato.billiard.config.FootRackStyle;
import com.alvato.billiard.config.GameSettings;
import com.alvato.billiard.config.GameWorld;
import com.alvato.billiard.config.PoolConstants;
import com.alvato.billiard.config.ShotState;
import com.alvato.billiard.core.Ball;
import com.alvato.billiard.core.Matrix4;
import com.alvato.billiard.core.Point3;
import com.alvato.billiard.core.SoundPlayer;
import com.alvato.billiard.core.Vector3;
import com.alvato.board.Board;
import com.alvato.physics.Game;
import com.alvato.physics.PhysicsWorld;
import com.alvato.physics.PoolGame;
import com.alvato.physics.PoolGameFlow;

import min3d.a_2;
import min3d.core.h;
import min3d.core.n;

/**
 * Static helpers for shot geometry, aiming, ball meshes and placement. They read and modify the
 * shared state in PoolGame, GameWorld and ShotState.
 */
public final class Shots {

     public static float
   safeSqrt( final double value ) {

        // Returns 0 for zero, negative and NaN input, because NaN > 0 is false.
        return (value > 0)
                ? (float) Math.sqrt(value)
                : 0;
    }

    /**
     * compute a point on the cushion where cue ball path intersects with cushion
     * @param ballPosition start of the path
     * @param direction path direction (the y component is ignored)
     * @param distanceToCushion offset factor of the two reference points
     * @param ratio distance ratio at which the walk stops
     * @return the last point reached along the path
     */
    public static Point3
    findCushionContact(
           final Point3  ballPosition
          ,final Vector3 direction
          ,final float distanceToCushion
          ,final float ratio) {

        // start position beyond border for triangulation
        final float tableBorderDistance = (Math.abs(Board.boardHalfWidth) + Math.abs(Board.boardHalfLength));

        // The two reference points lie on the z axis on either side of GameWorld.tableCentre, each
        // offset by distanceToCushion * tableBorderDistance. They act as the two foci of an
        // ellipse.
        final Point3 leftStartPosition = new Point3(GameWorld.tableCentre)
                .translate(new Vector3(0,0,-1)
                            .scale((distanceToCushion
                        * tableBorderDistance)));

        final Point3  rightStartPosition = new Point3(GameWorld.tableCentre)
                .translate(new Vector3(0,0,1).scale((distanceToCushion
                        * tableBorderDistance)));

        // iterate in unit steps, at most 300 times
        float stepDistance = 1.0f;
        Point3 intersection = new Point3();
        boolean reachedCushion = false;
        int safetyBreak = 0;

        Vector3 unitDirection = new Vector3(direction);
        unitDirection.y = 0;
        // Dropping y keeps the walk in the x-z plane.
        unitDirection.normalize();

        // Walks outward until a sample's summed distance to the two foci exceeds 2 *
        // tableBorderDistance * ratio, which is the first sample outside the ellipse. With
        // boardHalfWidth 10 and boardHalfLength 20, tableBorderDistance is 30, so ratio 1 gives a
        // limit of 60. If the limit is never exceeded, the point reached after 300 unit steps is
        // returned.
        while ( ! reachedCushion && safetyBreak < 300) {
            ++safetyBreak;

            // compute point along path
            intersection = new Point3(ballPosition)
                            .translate(new Vector3(unitDirection)
                            .scale(stepDistance));

            final Vector3 usToLeft = new Vector3(new Point3(leftStartPosition), new Point3(intersection));
            final Vector3 usToRight = new Vector3(new Point3(rightStartPosition), new Point3(intersection));

            final float segmentDistance = usToLeft.length() + usToRight.length();
            final float referenceDistance = tableBorderDistance * 2.0f * ratio;
            if (segmentDistance > referenceDistance) {
                reachedCushion = true;
            }
            // The step count starts at 1, so ballPosition itself is never tested.
            ++stepDistance;
        }

        return new Point3(intersection);
    }



    /**
     * Maps a ball type to its scene mesh. Any type not listed falls back to the cue ball mesh.
     */
    public static h
    getBallMesh(final BallType ballType) {

        final h ball;
        switch(ballType) {

            case E_BALL_1: ball = PoolGame.scene.ball1Model;  break;
            case E_BALL_2: ball = PoolGame.scene.ball2Model;  break;
            case E_BALL_3: ball = PoolGame.scene.ball3Model;  break;
            case E_BALL_4: ball = PoolGame.scene.ball4Model;  break;
            case E_BALL_5: ball = PoolGame.scene.ball5Model;  break;
            case E_BALL_6: ball = PoolGame.scene.ball6Model;  break;
            case E_BALL_7: ball = PoolGame.scene.ball7Model;  break;
            case E_BALL_8: ball = PoolGame.scene.ball8Model;  break;
            case E_BALL_9: ball = PoolGame.scene.ball9Model;  break;
            case E_BALL_10:ball = PoolGame.scene.ball10Model; break;
            case E_BALL_11:ball = PoolGame.scene.ball11Model; break;
            case E_BALL_12:ball = PoolGame.scene.ball12Model; break;
            case E_BALL_13:ball = PoolGame.scene.ball13Model; break;
            case E_BALL_14:ball = PoolGame.scene.ball14Model; break;
            case E_BALL_15:ball = PoolGame.scene.ball15Model; break;
            case E_BALL_W: ball = PoolGame.scene.cueBallModel; break;

            default: ball = PoolGame.scene.cueBallModel;
        }

        return ball;
    }




    /**
     * handler method which handles a ball being pocketed:
     * hides the ball and marks it as pocketed
     */
    public static void pocketBall(final Ball ball) {

        // The ball is hidden in game logic first, then its mesh is hidden. A type without a case
        // here is hidden in game logic only.
        PoolGame.hideBall(ball);
        ball.motion = BallMotion.POCKETED;
        ball.visible = false;

        // hide the ball's mesh as well
        switch(ball.shape) {

            case E_BALL_1: PoolGame.hideNode(PoolGame.scene.ball1Model);  PoolGame.scene.ball1Model.a(false); break;
            case E_BALL_2: PoolGame.hideNode(PoolGame.scene.ball2Model);  PoolGame.scene.ball2Model.a(false); break;
            case E_BALL_3: PoolGame.hideNode(PoolGame.scene.ball3Model);  PoolGame.scene.ball3Model.a(false); break;
            case E_BALL_4: PoolGame.hideNode(PoolGame.scene.ball4Model);  PoolGame.scene.ball4Model.a(false); break;
            case E_BALL_5: PoolGame.hideNode(PoolGame.scene.ball5Model);  PoolGame.scene.ball5Model.a(false); break;
            case E_BALL_6: PoolGame.hideNode(PoolGame.scene.ball6Model);  PoolGame.scene.ball6Model.a(false); break;
            case E_BALL_7: PoolGame.hideNode(PoolGame.scene.ball7Model);  PoolGame.scene.ball7Model.a(false); break;
            case E_BALL_8: PoolGame.hideNode(PoolGame.scene.ball8Model);  PoolGame.scene.ball8Model.a(false); break;
            case E_BALL_9: PoolGame.hideNode(PoolGame.scene.ball9Model);  PoolGame.scene.ball9Model.a(false); break;
            case E_BALL_10:PoolGame.hideNode(PoolGame.scene.ball10Model); PoolGame.scene.ball10Model.a(false); break;
            case E_BALL_11:PoolGame.hideNode(PoolGame.scene.ball11Model); PoolGame.scene.ball11Model.a(false); break;
            case E_BALL_12:PoolGame.hideNode(PoolGame.scene.ball12Model); PoolGame.scene.ball12Model.a(false); break;
            case E_BALL_13:PoolGame.hideNode(PoolGame.scene.ball13Model); PoolGame.scene.ball13Model.a(false); break;
            case E_BALL_14:PoolGame.hideNode(PoolGame.scene.ball14Model); PoolGame.scene.ball14Model.a(false); break;
            case E_BALL_15:PoolGame.hideNode(PoolGame.scene.ball15Model); PoolGame.scene.ball15Model.a(false); break;

            case E_BALL_W: PoolGame.hideNode(PoolGame.scene.cueBallModel); PoolGame.scene.cueBallModel.a(false); break;

            default:break;

        }
    }



    public static void
    strikeCueBall(final Vector3 direction, final float shotAmount) {

        // Every strike replaces the game state with a fresh Game.
        PoolGame.state = new Game();

        // read each ball's entry (result unused)
        for ( BallType type : PoolGameFlow.game.ballEntries.keySet()) {

            final Ball ball = PoolGameFlow.game.ballEntries.get(type).body;
        }

        // construct direction vector for cue ball, scaled by the shot amount
        final Vector3 cueBallShotVector = new Vector3(direction);
        // The direction is normalized with y included and y is dropped afterwards, so the
        // horizontal length can be less than shotAmount.
        cueBallShotVector.normalize();
        cueBallShotVector.scale(shotAmount);

        // record shot direction
        float shotX = cueBallShotVector.x;
        float shotZ = cueBallShotVector.z;


        // compute the power (impulse) to be applied to cue, so end impulse is within normal range
        float maxImpulse = (PoolConstants.speedLevel1 * (PoolConstants.unitMultiplier + PoolConstants.halfValue))
                * (PoolConstants.cameraTilt + PoolConstants.cameraDistance);

        float unitContext = 1.0f;

        // The x, z and max impulse are all scaled by viewHeight, which leaves their ratio
        // unchanged; unitContext then scales the result. Clearing the flag means this scaling
        // applies to the next strike only.
        if (GameWorld.isAnimating) {

            // one-time scaling by the stored factor
            shotX *= GameWorld.viewHeight;
            shotZ *= GameWorld.viewHeight;
            maxImpulse *= GameWorld.viewHeight;

            unitContext = GameWorld.viewHeight;

            GameWorld.isAnimating = false;
        }



        final Vector3 impulI = new Vector3(shotX, 0.0f, shotZ);
        final float impulseForce = impulI.length();


        // scale impulse relative to the maximum
        float normalImpulse = (impulseForce / maxImpulse) * unitContext * (PoolConstants.tableLength);

        // cap at the maximum impulse
        if (normalImpulse > (PoolConstants.tableLength * unitContext)) {

            normalImpulse = unitContext * (PoolConstants.tableLength);
        }

        // set impulse vector length, using recorded x and z direction
        impulI.normalize();
        impulI.scale(normalImpulse);



        // apply impulse to cue ball (z maps to negative y in physics space)
        final Vector2 impulse = new Vector2(impulI.x, -impulI.z);

        // The cue ball body must be registered under E_BALL_W.
        final Body cueBall = PhysicsWorld.bodiesByBall.get(BallType.E_BALL_W);
        cueBall.applyLinearImpulse(impulse, cueBall.getWorldCenter(), true);

        // set data to force update
        GameWorld.lastUpdateMs = System.currentTimeMillis();

        // set to run
        GameWorld.startTimeMs = System.currentTimeMillis();



        // determine one of four strike sounds to play
        if (shotAmount < PoolConstants.impulseQuarter) {

            SoundPlayer.play ( a_2.a(), SoundIds.getSoundId(CueSound.E_CUE_VERYWEAK));

        } else if (shotAmount < PoolConstants.impulseThreeQuarter){

            SoundPlayer.play ( a_2.a(), SoundIds.getSoundId(CueSound.E_CUE_WEAK));

        } else if (shotAmount < PoolConstants.impulseOneHalf){

            SoundPlayer.play ( a_2.a(), SoundIds.getSoundId(CueSound.E_CUE_MEDIUM));

        } else {

            SoundPlayer.play ( a_2.a(), SoundIds.getSoundId(CueSound.E_CUE_STRONG));
        }
    }


    /**
     * set the aim positions and cue values, scaled for the selected table size
     * @param aimPositionA receives (0, pocketSize, cueHeight)
     * @param aimPositionB receives (0, 0, playerHeight)
     */
    public static void applyFootOffsets(final Point3 aimPositionA, final Point3 aimPositionB) {


        // if 7 rack is currently set distances remain unchanged
        float expectedPlayerHeight       = PoolConstants.minAngle;
        float expectedPlayerWeight       = PoolConstants.zoomStep;
        float expectedMaxPlayerHeight    = PoolConstants.maxPlayerHeight;
        float expectedCueHeight          = PoolConstants.cueHeight;
        float expectedPocketSize         = PoolConstants.pocketSize;

        if (GameSettings.footSetStyle == FootRackStyle.Foot7) {
            // base values are used as they are
        }
        else if (GameSettings.footSetStyle == FootRackStyle.Foot8) {

            // Foot8 scales the base values by 8/7 and Foot9 by 9/7. For example, a pocketSize of
            // 3.5 becomes 4.0 or 4.5. Any other style keeps the base values.
            expectedPlayerHeight *= 1.142857142f;
            expectedMaxPlayerHeight *= 1.142857142f;
            expectedCueHeight *= 1.142857142f;
            expectedPocketSize *= 1.142857142f;

        } else if (GameSettings.footSetStyle == FootRackStyle.Foot9) {

            expectedPlayerHeight *= 1.2857143f;
            expectedMaxPlayerHeight *= 1.2857143f;
            expectedCueHeight *=  1.2857143f;
            expectedPocketSize *= 1.2857143f;
        }


        // set values global to context,
        aimPositionA.set(new Point3(0.0f, expectedPocketSize, expectedCueHeight));
        aimPositionB.set(new Point3(0.0f, 0.0f, expectedPlayerHeight));

        // frontNearPlane takes the unscaled zoomStep value, while frontFarPlane takes the scaled
        // maxPlayerHeight.
        GameWorld.frontNearPlane = expectedPlayerWeight;
        GameWorld.frontFarPlane = expectedMaxPlayerHeight;
    }


    /**
     * compute the aim points and directions from the two camera balls,
     * optionally updating the shot state from the current touch input
     */
    public static void
    updateAimPoints(final Point3 aimA, final Point3 aimB, final Vector3 aimDa, final Vector3 aimDb, final boolean checkIsThrowing) {


        float aimA_X = GameWorld.targetBallScene.ball.x;
        float aimA_Z = GameWorld.targetBallScene.ball.z;

        float aimB_X = GameWorld.cueBallScene.ball.x;
        float aimB_Z = GameWorld.cueBallScene.ball.z;

        float throwX;
        float throwZ;


        // The aim direction runs from the left camera ball to the right camera ball and is
        // flattened to y = 0.
        float aimC_X = aimA_X - aimB_X;
        float aimC_Y =     0.0f;
        float aimC_Z = aimA_Z - aimB_Z;

        final Vector3 aimVector = new Vector3(aimC_X, aimC_Y, aimC_Z);



        // normalised direction between the two points
        final Vector3 baseLineNormal = new Vector3(aimVector);
        baseLineNormal.normalize();



        // current touch position
        final float yaw = ShotState.timeAccum;
        final float pitch = ShotState.lastTime;



        // Holding turns into released once endMs passes startMs. Otherwise, a touch strictly
        // inside the region, whose bounds scale with a_2.b(), starts holding. Otherwise, any
        // nonzero touch or motion value computes heightAdjust and sets isShooting.
        if (checkIsThrowing) {

            if (ShotState.isHolding) {

                if (ShotState.endMs > ShotState.startMs) {

                    ShotState.isReleased = true;
                }

            // touch inside the configured screen region
            } else if ((yaw > PoolConstants.spinDecay *  a_2.b().a)
                    &&  (yaw < PoolConstants.throwFactor * a_2.b().a)
                    &&  (pitch > PoolConstants.throwFactorLow * a_2.b().b)
                    &&  (pitch < PoolConstants.unitValue * a_2.b().b) ) {

                ShotState.isHolding = true;

            } else if (ShotState.timeAccum != 0.0f
                    || ShotState.lastTime != 0.0f
                    || ShotState.momentum != 0.0f
                    || ShotState.friction != 0.0f) {

                throwX = ShotState.timeAccum;
                throwZ = ShotState.lastTime;

                float ticks = ShotState.momentum;
                float fricks = ShotState.friction;

                // avoid zero length vectors
                throwZ = (0 == throwX && 0 == throwZ) ? 1 : throwZ;
                fricks = (0 == ticks && 0 == fricks) ? 1 : fricks;

                // angle difference between the two vectors
                float baseAngle = (float) Math.asin((throwZ / Math.abs(safeSqrt
                        ((throwX * throwX) + (throwZ * throwZ)))));

                float tipAngle = (float) Math.asin((fricks / Math.abs(safeSqrt
                        ((ticks * ticks) + (fricks * fricks)))));

                // record shot features
                ShotState.heightAdjust = (tipAngle - baseAngle);
                ShotState.isShooting = true;
            }
        }




        // rotate the direction about the y axis
        if ( ShotState.isShooting ) {

            final float tiltRadians = ShotState.velocityX
                                    + ShotState.heightAdjust;


            new Matrix4();
            Matrix4 rotationX = new Matrix4();

            // The x and z rotations use angle 0, so rotationX ends up as the y rotation by
            // tiltRadians alone, in radians.
            rotationX.multiply(new Matrix4().rotate(0.0f, 0 ));
            rotationX.multiply(new Matrix4().rotate(tiltRadians, 1 ));
            rotationX.multiply(new Matrix4().rotate(0.0f, 2));

            final Vector3 throwerHead = new Vector3();

            // The vector is multiplied as a row vector by the matrix (v * M) with w = 1. Row 3
            // stays (0, 0, 0, 1) here, so there is no translation.
            throwerHead.x = baseLineNormal.x * rotationX.values[0][0]
                    + baseLineNormal.y * rotationX.values[1][0]
                    + baseLineNormal.z * rotationX.values[2][0]
                    + rotationX.values[3][0];

            throwerHead.y = baseLineNormal.x * rotationX.values[0][1]
                    + baseLineNormal.y * rotationX.values[1][1]
                    + baseLineNormal.z * rotationX.values[2][1]
                    + rotationX.values[3][1];

            throwerHead.z = baseLineNormal.x * rotationX.values[0][2]
                    + baseLineNormal.y * rotationX.values[1][2]
                    + baseLineNormal.z * rotationX.values[2][2]
                    + rotationX.values[3][2];

            baseLineNormal.x = throwerHead.x;
            baseLineNormal.y = throwerHead.y;
            baseLineNormal.z = throwerHead.z;
        }


        // reversed direction
        final Vector3 reversedNormal = new Vector3(baseLineNormal);
        reversedNormal.scale(-1);


        // point behind the second ball, raised by a fixed offset
        final Point3 pose0 = new Point3(aimB_X, PoolConstants.tableHalfWidth, aimB_Z)
                .translate(new Vector3(reversedNormal).scale(PoolConstants.playerWeight))
                .translate(new Vector3(0, PoolConstants.standFrames, 0));

        // end point of the path along the direction
        final Point3 pose1 = findCushionContact(
                 new Point3(aimB_X, PoolConstants.tableHalfWidth, aimB_Z)
                ,new Vector3(baseLineNormal)
                ,PoolConstants.cueTipLength
                ,PoolConstants.playerMaxHeight);

        // vector from the second ball to the path end point
        final Vector3 dirB = new Vector3(new Point3(aimB_X, PoolConstants.tableHalfWidth, aimB_Z)
                , new Point3(pose1));

        // midpoint of that vector
        final Point3 poseB
                = new Point3(aimB_X, PoolConstants.tableHalfWidth, aimB_Z)
                .translate(new Vector3(dirB).scale(0.5f));


        // The caller's objects are overwritten in place.
        aimA.set(pose0);
        aimB.set(poseB);
        aimDa.set(dirB);
        aimDb.set(reversedNormal);
    }



    /**
     * point the scene's camera: eye position, look target, up axis, then the frustum's field of
     * view, near and far plane
     */
    public static void setCamera(
             final n view
            ,final Point3 eye
            ,final Point3 target
            ,final Vector3 up
            ,final float fieldOfView
            ,final float nearPlane
            ,final float farPlane
    ) {
        // camera position, target and up axis
        view.b().a.a = eye.x;
        view.b().a.b = eye.y;
        view.b().a.c = eye.z;

        view.b().b.a = target.x;
        view.b().b.b = target.y;
        view.b().b.c = target.z;

        view.b().c.a = up.x;
        view.b().c.b = up.y;
        view.b().c.c = up.z;

        view.c = fieldOfView;
        view.d = nearPlane;
        view.e = farPlane;

        // the frustum takes the three values from the scene
        view.b().d.b();
    }






    /**
     * checks that a position is inside the allowed area and not touching any object ball
     */
    public static boolean
    isPositionClear(final float checkX, final float checkZ) {

        // A point is accepted when x is within ±(sideCushionX - ballRadius) and z lies between the
        // bottom and top bounds. A value exactly on a bound is accepted.
        final float maxLeftBoundary = Board.sideCushionX - Dimensions.ballRadius;
        final float maxTopBoundary = -Board.boardHalfLength - Board.topMargin - Dimensions.ballRadius;
        final float maxBottomBoundary = -Board.boardHalfLength - Board.bottomMargin + Dimensions.ballRadius;

        // outside the allowed area
        if (checkX > maxLeftBoundary) {
            return false;

        } else if (checkX < -maxLeftBoundary) {
            return false;

        } else if (checkZ > maxTopBoundary) {
            return false;

        } else if (checkZ < maxBottomBoundary) {
            return false;
        }


        // The cue ball is skipped. Any other registered ball whose centre lies within 1.1 *
        // ballDiameter of the point rejects it.
        for (final BallType ballRef : PoolGameFlow.game.ballEntries.keySet()) {

            if (ballRef == BallType.E_BALL_W) {
                continue;
            }

            final Ball targetBall = PoolGameFlow.game.ballEntries.get(ballRef).body;

            float diffX = targetBall.x - checkX;
            float diffZ = targetBall.z - checkZ;

            final float distance = (float) Math.sqrt(diffX * diffX + diffZ * diffZ);

            if (distance < Dimensions.ballDiameter * 1.1f) {

                return false;
            }
        }
        return true;
    }



    /**
     * Overlap is strict: centres exactly ballDiameter apart do not count.
     */
    public final static boolean
    areOverlapping(final Ball a, final Ball b) {

        final float dx = (a.x - b.x);
        final float dz = (a.z - b.z);
        final float hyp = safeSqrt((dx * dx) + (dz * dz));

        return (hyp < Dimensions.ballDiameter);
    }




}
