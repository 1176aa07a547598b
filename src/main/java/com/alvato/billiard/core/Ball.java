/*
 * Mutable ball record with coordinates, motion, shape, name and visibility, plus a link to its
 * Scene; getPosition returns a new Point3, so editing that copy leaves the ball unmoved.
 */
package com.alvato.billiard.core;

import java.util.ArrayList;

import com.alvato.billiard.config.BallMotion;
import com.alvato.billiard.config.BallType;

public final class Ball
{
	public ArrayList trail = new ArrayList();
	
	public Scene scene = null;
	
	public BallMotion motion = BallMotion.STATIONARY;
	
	public float x = 0f;
	public float y = 0f;
	public float z = 0f;
	
	public boolean visible = true;
		
	public String name = "";
	
	public BallType shape = null;
	
	public final Point3 getPosition()
	{ return new Point3(x, y, z); }
	
}
