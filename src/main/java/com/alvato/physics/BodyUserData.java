/*
 * Attached to a physics body so a contact can be traced back to its object; data is an untyped
 * Object that a reader casts according to type.
 */
package com.alvato.physics;

import com.alvato.billiard.config.PhysicsShape;

/**
 * What a Box2D body stands for: its shape kind, and the ball, rail type or pocket position that
 * contacts with it are reported for.
 */
public final class BodyUserData {
	
	public PhysicsShape type;
	public Object data;
	
	public BodyUserData(PhysicsShape type, Object data) {
		this.type = type;
		this.data = data;
	}
	
}
