/*
 * Runs a pool table as a zero-gravity Box2D world and writes the results back onto game Ball
 * objects. The constructor builds static edge bodies for the cushions and pocket mouths from
 * Board.layout points. createBall and replaceBall add one dynamic circle body per ball to the
 * static bodiesByBall map. step runs fixed sub-steps: it sets damping, advances the world,
 * destroys queued bodies, stops slow bodies and copies position and roll to each Ball. endContact
 * runs inside world.step, plays sounds, records hits, rail touches and pockets in
 * PoolGameFlow.game, and queues pocketed bodies so they are destroyed only after the step returns.
 */
package com.alvato.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.alvato.board.Board;
import com.alvato.billiard.common.CueSound;
import com.alvato.billiard.ball.Dimensions;
import com.alvato.billiard.common.SoundIds;
import com.alvato.billiard.config.BallType;
import com.alvato.billiard.config.GameWorld;
import com.alvato.billiard.config.PhysicsShape;
import com.alvato.billiard.config.PocketPosition;
import com.alvato.billiard.config.PoolConstants;
import com.alvato.billiard.config.RailType;
import com.alvato.billiard.core.Ball;
import com.alvato.billiard.core.Point3;
import com.alvato.billiard.core.SoundPlayer;
import com.alvato.billiard.core.Vector3;
import com.alvato.billiard.math.Shots;
import com.alvato.ball.rules.BallEntry;

import java.util.Iterator;

import min3d.a_2;

public final class PhysicsWorld implements ContactListener {
	
	static {
		// Loads the native Box2D library once per class load, before any World or shape is
		// created.
		Box2D.init();
	}
	
	/**
	 * Game units are multiplied by this when entering Box2D and divided by it when leaving. The
	 * board z axis is also negated into Box2D y, so ball (10, z 5) becomes body position (2, -1).
	 */
	public static float worldScale = 0.2f;
	/**
	 * Incremented by every createBall call, replacements included.
	 */
	public static int bodyCount = 0;
	/**
	 * Per-unit-area mass density in game units. createBall rescales it for the shrunken radius.
	 */
	public static float density = 0.033f;
	
	/**
	 * Static, so every PhysicsWorld instance shares it. A ball's body lives here from createBall
	 * until it is pocketed or destroyed after a step.
	 */
	public static java.util.HashMap<BallType, Body> bodiesByBall = new java.util.HashMap<BallType, Body>();
	
	public int stepRate = 100;
	/**
	 * Computed once from the initial stepRate of 100, giving 0.01. Assigning stepRate later
	 * changes how far step advances its counter per sub-step, but not the simulated time per
	 * world.step.
	 */
	public float timeStep = 1.0f / stepRate;
	/**
	 * Below this linear speed dampSlowBodies zeroes a body's motion, and hasMovingBodies does not
	 * count it.
	 */
	public float sleepSpeed = 0.1f;
	public float sleepAngularSpeed = 0.005f;
	public int velocityIterations = 50;
	public int positionIterations = 50;
	public float bumperFriction = 0.7f;
	public float railRestitution = 0.8f;
	public float ballRestitution = 0.95f;
	public float pocketRestitution = 1.0f;
	public float railFriction = 0.25f;
	public float ballFriction = 0.10f;
	public float pocketFriction = 0.0f;
	/**
	 * Used only as createBall's initial damping. step overwrites linear damping every sub-step.
	 */
	public float linearDamping = 0.3f * PoolConstants.unitScale;
	public float angularDamping = 0.5f * PoolConstants.unitScale;
	
	/**
	 * Filled by endContact and drained by step after world.step. Box2D's world is locked during
	 * its callbacks, so bodies cannot be destroyed there.
	 */
	public static java.util.LinkedList bodiesToRemove = new java.util.LinkedList();
	/**
	 * Written by dampSlowBodies, then read by syncBodiesToBalls in the same sub-step to decide
	 * whether to skip rotation updates.
	 */
	public static int movingCount = 0;
	
	public World world;
	
	/**
	 * Planar speed in Box2D units: the length of (vx, 0, vy), which equals the 2D velocity length.
	 */
	private static float speedOf(Body body) {
		return new Vector3(body.getLinearVelocity().x, 0.0f, body.getLinearVelocity().y).length(); 
	}
	
	public PhysicsWorld() {
		
		// Zero gravity because the table plane is the simulation plane and gravity plays no part
		// in it. The true argument lets resting bodies sleep.
		Vector2 gravity = new Vector2(0.0f, 0.0f);
		world = new World(gravity, true);
		world.setContactListener(this);
		
		//Create bumper rails. Each rail is split up into 3 bodies.
		
		Vector2 r1a = Board.layout.getPoint(3, 1);
		Vector2 r1b = Board.layout.getPoint(3, 2);
		Vector2 r1c = Board.layout.getPoint(3, 3);
		Vector2 r1d = Board.layout.getPoint(3, 4);
		// Each cushion is three edges: side, front, side. Because that pattern is symmetric,
		// chains given in reverse point order (d, c, b, a) still get side labels on both end
		// segments.
		addRailChain(r1a, r1b, r1c, r1d, 
				new BodyUserData(PhysicsShape.E_PHYSICSSHAPE_RAIL, RailType.E_RAILTYPE_SIDE), 
				new BodyUserData(PhysicsShape.E_PHYSICSSHAPE_RAIL, RailType.E_RAILTYPE_FRONT), 
				new BodyUserData(PhysicsShape.E_PHYSICSSHAPE_RAIL, RailType.E_RAILTYPE_SIDE));
		
		Vector2 r2a = Board.layout.getPoint(6, 1);
		Vector2 r2b = Board.layout.getPoint(6, 2);
		Vector2 r2c = Board.layout.getPoint(6, 3);
		Vector2 r2d = Board.layout.getPoint(6, 4);
		addRailChain(r2d, r2c, r2b, r2a, 
				new BodyUserData(PhysicsShape.E_PHYSICSSHAPE_RAIL, RailType.E_RAILTYPE_SIDE), 
				new BodyUserData(PhysicsShape.E_PHYSICSSHAPE_RAIL, RailType.E_RAILTYPE_FRONT), 
				new BodyUserData(PhysicsShape.E_PHYSICSSHAPE_RAIL, RailType.E_RAILTYPE_SIDE));
		
		Vector2 r3a = Board.layout.getPoint(2, 1);
		Vector2 r3b = Board.layout.getPoint(2, 2);
		Vector2 r3c = Board.layout.getPoint(2, 3);
		Vector2 r3d = Board.layout.getPoint(2, 4);
		addRailChain(r3a, r3b, r3c, r3d, 
				new BodyUserData(PhysicsShape.E_PHYSICSSHAPE_RAIL, RailType.E_RAILTYPE_SIDE), 
				new BodyUserData(PhysicsShape.E_PHYSICSSHAPE_RAIL, RailType.E_RAILTYPE_FRONT), 
				new BodyUserData(PhysicsShape.E_PHYSICSSHAPE_RAIL, RailType.E_RAILTYPE_SIDE));
		
		Vector2 r4a = Board.layout.getPoint(4, 1);
		Vector2 r4b = Board.layout.getPoint(4, 2);
		Vector2 r4c = Board.layout.getPoint(4, 3);
		Vector2 r4d = Board.layout.getPoint(4, 4);
		addRailChain(r4d, r4c, r4b, r4a, 
				new BodyUserData(PhysicsShape.E_PHYSICSSHAPE_RAIL, RailType.E_RAILTYPE_SIDE), 
				new BodyUserData(PhysicsShape.E_PHYSICSSHAPE_RAIL, RailType.E_RAILTYPE_FRONT), 
				new BodyUserData(PhysicsShape.E_PHYSICSSHAPE_RAIL, RailType.E_RAILTYPE_SIDE));
		
		Vector2 r5a = Board.layout.getPoint(1, 1);
		Vector2 r5b = Board.layout.getPoint(1, 2);
		Vector2 r5c = Board.layout.getPoint(1, 3);
		Vector2 r5d = Board.layout.getPoint(1, 4);
		addRailChain(r5a, r5b, r5c, r5d, 
				new BodyUserData(PhysicsShape.E_PHYSICSSHAPE_RAIL, RailType.E_RAILTYPE_SIDE), 
				new BodyUserData(PhysicsShape.E_PHYSICSSHAPE_RAIL, RailType.E_RAILTYPE_FRONT), 
				new BodyUserData(PhysicsShape.E_PHYSICSSHAPE_RAIL, RailType.E_RAILTYPE_SIDE));
		
		Vector2 r6a = Board.layout.getPoint(5, 1);
		Vector2 r6b = Board.layout.getPoint(5, 2);
		Vector2 r6c = Board.layout.getPoint(5, 3);
		Vector2 r6d = Board.layout.getPoint(5, 4);
		addRailChain(r6d, r6c, r6b, r6a, 
				new BodyUserData(PhysicsShape.E_PHYSICSSHAPE_RAIL, RailType.E_RAILTYPE_SIDE), 
				new BodyUserData(PhysicsShape.E_PHYSICSSHAPE_RAIL, RailType.E_RAILTYPE_FRONT), 
				new BodyUserData(PhysicsShape.E_PHYSICSSHAPE_RAIL, RailType.E_RAILTYPE_SIDE));
		
		//Create vertical part of the corner pockets.
		
		Vector2 p1a = new Vector2(r3d).add(new Vector2(r3c).sub(new Vector2(r3d)).scl(0.25f));
		// Each corner pocket mouth is an edge between points a quarter of the way along two
		// cushion end segments. For example, r3d (0,0) and r3c (8,0) give p1a (2,0). A ball ending
		// contact with this edge counts as pocketed.
		Vector2 p1b = new Vector2(r1a).add(new Vector2(r1b).sub(new Vector2(r1a)).scl(0.25f));
		addRailSegment(p1a, p1b, 
				new BodyUserData(PhysicsShape.E_PHYSICSSHAPE_POCKET, PocketPosition.E_POCKET_LEFTTOP));
		
		Vector2 p2a = new Vector2(r4d).add(new Vector2(r4c).sub(new Vector2(r4d)).scl(0.25f));
		Vector2 p2b = new Vector2(r1d).add(new Vector2(r1c).sub(new Vector2(r1d)).scl(0.25f));
		addRailSegment(p2a, p2b, 
				new BodyUserData(PhysicsShape.E_PHYSICSSHAPE_POCKET, PocketPosition.E_POCKET_RIGHTTOP));
		
		Vector2 p3a = new Vector2(r2a).add(new Vector2(r2b).sub(new Vector2(r2a)).scl(0.25f));
		Vector2 p3b = new Vector2(r5a).add(new Vector2(r5b).sub(new Vector2(r5a)).scl(0.25f));
		addRailSegment(p3a, p3b, 
				new BodyUserData(PhysicsShape.E_PHYSICSSHAPE_POCKET, PocketPosition.E_POCKET_LEFTBOTTOM));
		
		Vector2 p4a = new Vector2(r2d).add(new Vector2(r2c).sub(new Vector2(r2d)).scl(0.25f));
		Vector2 p4b = new Vector2(r6a).add(new Vector2(r6b).sub(new Vector2(r6a)).scl(0.25f));
		addRailSegment(p4a, p4b, 
				new BodyUserData(PhysicsShape.E_PHYSICSSHAPE_POCKET, PocketPosition.E_POCKET_RIGHTBOTTOM));
		
		//Create vertical part of the middle pockets.
		
		Vector2 p5a = new Vector2(r5d).add(new Vector2(r5c).sub(new Vector2(r5d)).scl(0.40f));
		// Middle pockets use 40 percent along the adjacent cushion end segments instead of 25.
		Vector2 p5b = new Vector2(r3a).add(new Vector2(r3b).sub(new Vector2(r3a)).scl(0.40f));
		addRailSegment(p5a, p5b, 
				new BodyUserData(PhysicsShape.E_PHYSICSSHAPE_POCKET, PocketPosition.E_POCKET_LEFTMIDDLE));
		
		Vector2 p6a = new Vector2(r6d).add(new Vector2(r6c).sub(new Vector2(r6d)).scl(0.40f));
		Vector2 p6b = new Vector2(r4a).add(new Vector2(r4b).sub(new Vector2(r4a)).scl(0.40f));
		addRailSegment(p6a, p6b, 
				new BodyUserData(PhysicsShape.E_PHYSICSSHAPE_POCKET, PocketPosition.E_POCKET_RIGHTMIDDLE));
		
	}
	
	/**
	 * Chains three consecutive segments a-b, b-c, c-d, so adjacent edges share endpoints and leave
	 * no gap.
	 */
	private void addRailChain(Vector2 bumperPoint1, Vector2 bumperPoint2, Vector2 bumperPoint3, Vector2 bumperPoint4, BodyUserData userData1, BodyUserData userData2, BodyUserData userData3) {
		
		this.addRailSegment(bumperPoint1, bumperPoint2, userData1);
		this.addRailSegment(bumperPoint2, bumperPoint3, userData2);
		this.addRailSegment(bumperPoint3, bumperPoint4, userData3);
		
	}
	
	/**
	 * Creates one static body per segment. Default BodyDef type is static, so rails never move and
	 * density 0 is fine.
	 */
	private void addRailSegment(Vector2 point1, Vector2 point2, BodyUserData userData) {
		
		BodyDef railDef = new BodyDef();
		Body railBody = world.createBody(railDef);
	
		EdgeShape edgeShape = new EdgeShape();
		// Same transform as balls: x scaled, y negated and scaled, so rail and ball coordinates
		// agree.
		edgeShape.set(new Vector2(point1.x * worldScale, -point1.y * worldScale), new Vector2(point2.x * worldScale, -point2.y * worldScale));

		FixtureDef railFixtureDef = new FixtureDef();
		railFixtureDef.shape = edgeShape;
		railFixtureDef.density = 0.0f;
		railFixtureDef.restitution = railRestitution;
		railFixtureDef.friction = railFriction;
		railBody.createFixture(railFixtureDef);
		// endContact reads this user data to tell rails, pockets and balls apart and to get rail
		// type or pocket position.
		railBody.setUserData(userData);
		
		// createFixture has already copied the shape, so the native shape can be freed here.
		edgeShape.dispose();
		
	}
	
	/**
	 * Called from endContact, so it only records state and must not destroy the body. Destruction
	 * is queued by the caller.
	 */
	private static void pocketBall(Ball ball, PocketPosition position, float ballSpeed) {
		
		BallEntry entry = PoolGameFlow.game.ballEntries.get(ball.shape);
		
		PoolGameFlow.game.pocketedThisShot.put(ball.shape, entry);
		PoolGameFlow.game.pocketPositions.put(ball.shape, position);
		// Keeps only the first pocketed ball until something else resets firstPocketed.
		if (PoolGameFlow.game.firstPocketed == null) PoolGameFlow.game.firstPocketed = entry;
		
		// Removing the map entry right away stops step's damping, sync and hasMovingBodies from
		// touching the body before it is destroyed.
		bodiesByBall.remove(ball.shape);
		
		Shots.pocketBall(ball);
		
		// Sound strength is chosen by planar speed in Box2D units: below nudgeSpeedB weak, below
		// impulseSeven medium, otherwise strong.
		if (ballSpeed < PoolConstants.nudgeSpeedB) {
			SoundPlayer.play(a_2.a(), SoundIds.getSoundId(CueSound.E_POCKET_WEAK));
		} else if (ballSpeed < PoolConstants.impulseSeven) {
			SoundPlayer.play(a_2.a(), SoundIds.getSoundId(CueSound.E_POCKET_MEDIUM));
		} else {
			SoundPlayer.play(a_2.a(), SoundIds.getSoundId(CueSound.E_POCKET_STRONG));
		}

	}
	
	/**
	 * Copies each tracked body's position into its Ball and updates the ball's rolling appearance
	 * from the distance moved this sub-step.
	 */
	private void syncBodiesToBalls() {
		
		// Iterates a snapshot of the keys, so map changes during the loop cannot break iteration.
		BallType[] keys = bodiesByBall.keySet().toArray(new BallType[bodiesByBall.keySet().size()]);
		
		for (int i = 0; i < keys.length; i++) {
			
			Body body = bodiesByBall.get(keys[i]);
			new Vector2(body.getLinearVelocity().x, -body.getLinearVelocity().y);
			
			Ball ball = (Ball)((BodyUserData)body.getUserData()).data;
			
			// Previous position, kept to measure how far the ball moved this sub-step.
			Point3 tmpPosition1 = new Point3(ball.x, 0, ball.z);
			
			// Inverse of the entry transform: body (2, -1) gives ball x 10, z 5 with scale 0.2.
			ball.x = body.getPosition().x / this.worldScale;
			ball.z = -body.getPosition().y / this.worldScale;
			ball.y = PoolConstants.tableHalfWidth;
			
			// With many balls moving, only about half of them get their rotation updated.
			if (movingCount < PoolConstants.rackSize || PoolConstants.random.nextFloat() < 0.5f) {
				
				Point3 tmpPosition2 = new Point3(ball.x, 0, ball.z);
				
				// Spin about the vertical axis for one sub-step: angular velocity times 0.01.
				float ballRotY = body.getAngularVelocity() * this.timeStep;
				float deltaX = tmpPosition2.x - tmpPosition1.x;
				float deltaZ = tmpPosition2.z - tmpPosition1.z;
				
				if (deltaX != 0 || deltaZ != 0 || ballRotY != 0) {
					
					Vector3 direction = new Vector3(deltaX, 0, deltaZ);
					
					// Roll angle in radians is arc length over radius. A move of deltaX 3, deltaZ
					// 4 gives distance 5, so 5 / ballRadius.
					float ballRotX = (float)(Math.sqrt(deltaZ * deltaZ + deltaX * deltaX) / Dimensions.ballRadius);
					
					Vector3 direction3 = new Vector3(direction);
					direction3.normalize();
					
					PoolGame.applyBallMaterial(ball, min3d.core.d.a(ballRotX, new min3d.e.l(direction3.x, direction3.y, direction3.z), ballRotY));
					
				}
				
			}
			
		}
		
	}
	
	/**
	 * Stops bodies that have slowed below sleepSpeed and recounts how many are still moving.
	 */
	private void dampSlowBodies() {
		
		movingCount = 0;
		
		BallType[] keys = bodiesByBall.keySet().toArray(new BallType[bodiesByBall.keySet().size()]);
		
		for (int i = 0; i < keys.length; i++) {
			
			Body body = bodiesByBall.get(keys[i]);
			
			float linearSpeed = body.getLinearVelocity().len();
			
			// Both linear and angular velocity are zeroed only when linear speed is below
			// sleepSpeed. A fast-spinning but slow-moving ball is stopped too.
			if (linearSpeed < this.sleepSpeed) body.setLinearVelocity(new Vector2(0.0f, 0.0f));
			body.getAngularVelocity();
			if (linearSpeed < this.sleepSpeed) body.setAngularVelocity(0.0f);
			
			// A body counts as moving when its linear speed or its angular velocity exceeds
			// 0.0001.
			if (body.getLinearVelocity().len() > 0.0001f || body.getAngularVelocity() > 0.0001f) movingCount++;
	
		}
		
	}
	
	/**
	 * Catch-up loop. The counter is bumped by one, then each iteration advances it by 1000 /
	 * stepRate (10) and runs one fixed sub-step, until it passes GameWorld.startTimeMs.
	 */
	public final void step() {
		
		GameWorld.lastUpdateMs++;
		
		while (GameWorld.lastUpdateMs <= GameWorld.startTimeMs) {
			
			GameWorld.lastUpdateMs += 1000 / stepRate;
			
			BallType[] keys = bodiesByBall.keySet().toArray(new BallType[bodiesByBall.keySet().size()]);
			for (int i = 0; i < keys.length; i++) {
				Body body = bodiesByBall.get(keys[i]);
				float linearSpeed2 = body.getLinearVelocity().len();
				// Speed-dependent damping: under 0.3 uses cushionSpeed, over 15 uses cushionLoss,
				// and between them blends linearly. Speed 7.5 gives frictionSlide * 0.5 +
				// cushionLoss, and the value reaches cushionLoss as speed nears 15.
				if (linearSpeed2 < 0.3f) {
					body.setLinearDamping(PoolConstants.cushionSpeed);
				} else if (linearSpeed2 > 15.0f) {
					body.setLinearDamping(PoolConstants.cushionLoss);
				} else {
					body.setLinearDamping(PoolConstants.frictionSlide * (Math.abs((15.0f - linearSpeed2) / 15.0f)) + PoolConstants.cushionLoss);
				}
			}
			
	        // Contact callbacks, endContact included, fire during this call, which is why pocketed
	        // bodies are only queued there.
	        world.step(timeStep, velocityIterations, positionIterations);
	
			// Destruction must follow world.step. Each queued ball's map entry is removed again,
			// which does nothing if pocketBall already removed it.
			if (bodiesToRemove.size() > 0) {
				java.util.ListIterator iterator = bodiesToRemove.listIterator();
				while (iterator.hasNext()) {
					Body body = (Body)iterator.next();
					Ball ball = (Ball)((BodyUserData)body.getUserData()).data;
					bodiesByBall.remove(ball.shape);
					world.destroyBody(body);
				}
				// Replaced with a fresh list rather than cleared. Any other holder of the old list
				// keeps seeing the old contents.
				bodiesToRemove = new java.util.LinkedList();
			}
			
			// Runs before syncing, so movingCount is current when syncBodiesToBalls reads it.
			dampSlowBodies();
			
			syncBodiesToBalls();
			
			// Keeps the counter no more than doubleTapMs behind the wall clock, which bounds how
			// far it lags.
			if (System.currentTimeMillis() - GameWorld.lastUpdateMs > PoolConstants.doubleTapMs) GameWorld.lastUpdateMs = System.currentTimeMillis() - PoolConstants.doubleTapMs;
	
		}
		
	}
	
	/**
	 * Destroys the ball's current body if it has one and builds a fresh one at the Ball's present
	 * position. createBall's put replaces the map entry.
	 */
	public final void replaceBall(Ball ball) {
		
		Body oldBody = bodiesByBall.get(ball.shape);
		
		if (oldBody != null) this.world.destroyBody(oldBody);
		
		this.createBall(ball);
		
	}
	
	/**
	 * Builds a dynamic circle body at the Ball's position, tags it as a ball and registers it in
	 * bodiesByBall under ball.shape.
	 */
	public final void createBall(Ball ball) {
		
		BodyUserData userData = new BodyUserData(PhysicsShape.E_PHYSICSSHAPE_BALL, ball);
		
		float radius = Dimensions.ballRadius;
		CircleShape circleShape = new CircleShape();
		// Radius shrinks by worldScale, like all coordinates.
		circleShape.setRadius(radius * this.worldScale);
		
		BodyDef bodyDef2 = new BodyDef();
		bodyDef2.type = BodyType.DynamicBody;
		// Same transform as rails: x scaled, z negated and scaled.
		bodyDef2.position.set(ball.x * this.worldScale, -ball.z * this.worldScale);
		bodyDef2.allowSleep = true;
		bodyDef2.linearDamping = this.linearDamping;
		bodyDef2.angularDamping = this.angularDamping;
		
		Body ballBody = this.world.createBody(bodyDef2);
		
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = circleShape;
		// Density is divided by worldScale squared, 0.033 / 0.04 = 0.825, so mass equals 0.033
		// times the unscaled circle area despite the smaller radius.
		fixtureDef.density = density / (this.worldScale * this.worldScale);
		fixtureDef.restitution = ballRestitution;
		fixtureDef.friction = ballFriction;
		ballBody.createFixture(fixtureDef);
		// Bullet mode makes Box2D sweep fast balls against other bodies, so they do not pass
		// through the thin edge rails between sub-steps.
		ballBody.setBullet(true);
		ballBody.setUserData(userData);
		
		// A second ball with the same shape overwrites the earlier entry. The earlier body stays
		// in the world unless replaceBall destroyed it.
		bodiesByBall.put(ball.shape, ballBody);
		
		bodyCount++;
		
		// Safe to free once createFixture has copied the shape.
		circleShape.dispose();
		
	}
	
	/**
	 * True as soon as any tracked body exceeds sleepSpeed linearly or sleepAngularSpeed in
	 * absolute angular velocity. Pocketed balls are already out of the map, so they never count.
	 */
	public final boolean hasMovingBodies() {
		
		BallType[] keys = bodiesByBall.keySet().toArray(new BallType[bodiesByBall.keySet().size()]);
		for (int i = 0; i < keys.length; i++) {
			Body body = bodiesByBall.get(keys[i]);
			if (body.getLinearVelocity().len() > this.sleepSpeed) return true;
			if (Math.abs(body.getAngularVelocity()) > this.sleepAngularSpeed) return true;
		}
		
		Array<Body> bodies = new Array<Body>();
		this.world.getBodies(bodies);
		Iterator iterator = bodies.iterator();
		while (iterator.hasNext()) {
			
			Body body = (Body)iterator.next();
			float angularSpeed = body.getAngularVelocity();
			
			BodyUserData userData = (BodyUserData)body.getUserData();
			if (userData.type == PhysicsShape.E_PHYSICSSHAPE_BALL) {
				Ball ball = (Ball)userData.data;
				min3d.core.h ballMesh;
				switch (ball.shape) {
				case E_BALL_1:
					ballMesh = PoolGame.scene.ball1Model;
					break;
				case E_BALL_2:
					ballMesh = PoolGame.scene.ball2Model;
					break;
				case E_BALL_3:
					ballMesh = PoolGame.scene.ball3Model;
					break;
				case E_BALL_4:
					ballMesh = PoolGame.scene.ball4Model;
					break;
				case E_BALL_5:
					ballMesh = PoolGame.scene.ball5Model;
					break;
				case E_BALL_6:
					ballMesh = PoolGame.scene.ball6Model;
					break;
				case E_BALL_7:
					ballMesh = PoolGame.scene.ball7Model;
					break;
				case E_BALL_8:
					ballMesh = PoolGame.scene.ball8Model;
					break;
				case E_BALL_9:
					ballMesh = PoolGame.scene.ball9Model;
					break;
				case E_BALL_10:
					ballMesh = PoolGame.scene.ball10Model;
					break;
				case E_BALL_11:
					ballMesh = PoolGame.scene.ball11Model;
					break;
				case E_BALL_12:
					ballMesh = PoolGame.scene.ball12Model;
					break;
				case E_BALL_13:
					ballMesh = PoolGame.scene.ball13Model;
					break;
				case E_BALL_14:
					ballMesh = PoolGame.scene.ball14Model;
					break;
				case E_BALL_15:
					ballMesh = PoolGame.scene.ball15Model;
					break;
				case E_BALL_W:
					ballMesh = PoolGame.scene.cueBallModel;
					break;
				}	
			}
		}
		
		return false;
		
	}
	
	@Override
	public final void beginContact(Contact contact) {}
	
	@Override
	public final void preSolve(Contact contact, Manifold oldManifold) {}
	
	@Override
	public final void postSolve(Contact contact, ContactImpulse impulse) {}
	
	/**
	 * All table events are detected when contacts end, not when they begin. Pocket edges therefore
	 * trigger once a ball separates from them.
	 */
	@Override
	public final void endContact(Contact contact) {
		
		Fixture fixture1 = contact.getFixtureA();
		Fixture fixture2 = contact.getFixtureB();

		Body body1 = fixture1.getBody();
		Body body2 = fixture2.getBody();
		
		Body ballBody = null;
		Body otherBody = null;
		Ball ball = null;
		float ballSpeed = 0.0f;

		// Contacts with an untagged body are ignored.
		if (body1.getUserData() == null || body2.getUserData() == null) return;
		
		BodyUserData userData1 = ((BodyUserData)body1.getUserData());
		BodyUserData userData2 = ((BodyUserData)body2.getUserData());
		
		// Only contacts involving at least one ball matter. Rails and pockets are static and never
		// touch each other anyway.
		if (userData1.type != PhysicsShape.E_PHYSICSSHAPE_BALL && userData2.type != PhysicsShape.E_PHYSICSSHAPE_BALL) return;

		if ((userData1.type == PhysicsShape.E_PHYSICSSHAPE_BALL && userData2.type == PhysicsShape.E_PHYSICSSHAPE_BALL)) {
		
			userData1 = ((BodyUserData)body1.getUserData());
			userData2 = ((BodyUserData)body2.getUserData());
	
			Ball ball1 = (Ball)userData1.data;
			Ball ball2 = (Ball)userData2.data;
			
			Vector3 contactDirection1 = new Vector3(body1.getLinearVelocity().x, 0.0f, body1.getLinearVelocity().y);
			Vector3 contactDirection2 = new Vector3(body2.getLinearVelocity().x, 0.0f, body2.getLinearVelocity().y);
			
			// Impact strength is the sum of both balls' planar speeds, for example 3 + 1 = 4.
			float contactSpeed = contactDirection1.length() + contactDirection2.length();
			
			// While the paused flag is set, the next ball-ball contact clears it and plays a break
			// sound, graded by impulseFour, tenSpeedBase and impulseTwenty.
			if (GameWorld.isPaused) {
				GameWorld.isPaused = false;
				if (contactSpeed < PoolConstants.impulseFour) {
					SoundPlayer.play(a_2.a(), SoundIds.getSoundId(CueSound.E_BREAK_VERYWEAK));
				} else if (contactSpeed < PoolConstants.tenSpeedBase) {
					SoundPlayer.play(a_2.a(), SoundIds.getSoundId(CueSound.E_BREAK_WEAK));
				} else if (contactSpeed < PoolConstants.impulseTwenty) {
					SoundPlayer.play(a_2.a(), SoundIds.getSoundId(CueSound.E_BREAK_MEDIUM));
				} else {
					SoundPlayer.play(a_2.a(), SoundIds.getSoundId(CueSound.E_BREAK_STRONG));
				}
			} else if (contactSpeed < PoolConstants.impulseFive) {
				SoundPlayer.play(a_2.a(), SoundIds.getSoundId(CueSound.E_BALLTOBALL_WEAK));
			} else if (contactSpeed / worldScale < PoolConstants.tenSpeedUnits) {
				SoundPlayer.play(a_2.a(), SoundIds.getSoundId(CueSound.E_BALLTOBALL_MEDIUM));
			} else {
				SoundPlayer.play(a_2.a(), SoundIds.getSoundId(CueSound.E_BALLTOBALL_STRONG));
			}
			
			// Only the first ball-ball contact is recorded. If neither ball is the cue ball, ball1
			// is stored.
			if (PoolGameFlow.game.firstHit == null) {
				if (ball1.shape == BallType.E_BALL_W) {
					PoolGameFlow.game.firstHit = PoolGameFlow.game.ballEntries.get(ball2.shape);
				} else {
					PoolGameFlow.game.firstHit = PoolGameFlow.game.ballEntries.get(ball1.shape);
				}
			}
			
			return;
			
		} else if (userData1.type == PhysicsShape.E_PHYSICSSHAPE_RAIL || userData2.type == PhysicsShape.E_PHYSICSSHAPE_RAIL) {
		
			if (userData2.type == PhysicsShape.E_PHYSICSSHAPE_BALL) {
				ball = (Ball)userData2.data;
				ballBody = body2;
				otherBody = body1;
				ballSpeed = speedOf(ballBody);
			} else if (userData1.type == PhysicsShape.E_PHYSICSSHAPE_BALL) {
				ball = (Ball)userData1.data;
				ballBody = body1;
				otherBody = body2;
				ballSpeed = speedOf(ballBody);
			}
			
			if (ball == null) return;
			
			BallEntry bg;
			
			// Rail touches count only after a first hit exists, never for the cue ball, and only
			// once per ball.
			if (PoolGameFlow.game.firstHit != null && ball.shape != BallType.E_BALL_W) {
				if (!PoolGameFlow.game.railTouched.containsKey(ball.shape)) {
					bg = PoolGameFlow.game.ballEntries.get(ball.shape);
					PoolGameFlow.game.railTouched.put(ball.shape, bg);
				}
			}
			
			// Only front segments play a bumper sound. Side segments next to pockets stay silent.
			if ((RailType)((BodyUserData)otherBody.getUserData()).data != RailType.E_RAILTYPE_SIDE) {
				if (ballSpeed < PoolConstants.nudgeSpeedA) {
					SoundPlayer.play(a_2.a(), SoundIds.getSoundId(CueSound.E_BUMPER_WEAK));
				} else if (ballSpeed < PoolConstants.impulseSix) {
					SoundPlayer.play(a_2.a(), SoundIds.getSoundId(CueSound.E_BUMPER_MEDIUM));
				} else {
					SoundPlayer.play(a_2.a(), SoundIds.getSoundId(CueSound.E_BUMPER_STRONG));
				}
			}

		} else if (userData1.type == PhysicsShape.E_PHYSICSSHAPE_POCKET || userData2.type == PhysicsShape.E_PHYSICSSHAPE_POCKET) {
			
			if (userData2.type == PhysicsShape.E_PHYSICSSHAPE_BALL) {
				ball = (Ball)userData2.data;
				ballBody = body2;
				otherBody = body1;
				ballSpeed = speedOf(ballBody);
			} else if (userData1.type == PhysicsShape.E_PHYSICSSHAPE_BALL) {
				ball = (Ball)userData1.data;
				ballBody = body1;
				otherBody = body2;
				ballSpeed = speedOf(ballBody);
			}
			
			// The pocket edge's data is its PocketPosition, passed on with the ball's planar speed
			// at separation.
			if (ball != null) {
				pocketBall(ball, (PocketPosition)((BodyUserData)otherBody.getUserData()).data, ballSpeed);
				// The contains check stops the same body from being queued, and so destroyed,
				// twice within one step.
				if (!bodiesToRemove.contains(ballBody)) bodiesToRemove.add(ballBody);
			}
			
		}
		
	}
	
}
