package com.alvato.board;

import com.badlogic.gdx.math.Vector2;

/**
 * scale is read only inside the constructor, so changing it affects Corners built afterwards and
 * not existing ones. Each stored corner is whatever scl(scale) returns for the given vector.
 */
public final class Corners {
	
	public static float scale = 12f;

	public Vector2 corner1;
	public Vector2 corner2;
	public Vector2 corner3;
	public Vector2 corner4;
	
	public Corners(Vector2 corner1, Vector2 corner2, Vector2 corner3, Vector2 corner4) {
		this.corner1 = corner1.scl(Corners.scale);
		this.corner2 = corner2.scl(Corners.scale);
		this.corner3 = corner3.scl(Corners.scale);
		this.corner4 = corner4.scl(Corners.scale);
	}
	
	public final Vector2 corner1() {
		return this.corner1;
	}

	public final Vector2 corner2() {
		return this.corner2;
	}

	public final Vector2 corner3() {
		return this.corner3;
	}

	public final Vector2 corner4() {
		return this.corner4;
	}
}
