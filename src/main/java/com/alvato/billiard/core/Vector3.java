package com.alvato.billiard.core;

import com.alvato.billiard.config.PoolConstants;
import com.alvato.billiard.math.Shots;

/** 
 * Generic 3-dimensional vector
 */
public final class Vector3
{
   /**
    * end point (x,y,z) relative to a start point taken to be at (0,0,0)
    */
    public float x, y, z;
    
    
    /**
     * zero vector
     */
    public Vector3()
    {
    	this.x = 0f;
    	this.y = 0f;
    	this.z = 0f;
    }
     
    /**
     * Default to specified values. 
     */
    public Vector3(float x_, float y_, float z_)
    {
		x = x_;
		y = y_;
		z = z_;
    }

    /**
     * initialize to the values in v
     */
    public Vector3(Vector3 v)
    {
    	x = v.x;
    	y = v.y;
    	z = v.z;
    }   
    
    /**
     * initialize to the vector from a to b
     */
    public Vector3(Point3 a, Point3 b)
    {
    	// Points from a to b: a (1,0,0) and b (4,0,2) give (3,0,2).
    	x = b.x - a.x;
    	y = b.y - a.y;
    	z = b.z - a.z;
    }
    
    // normal of the slope from start to end; straight up when the slope is flat or vertical
    public static Vector3 normalBetween(float startX, float startY, float startZ, float endX, float endY, float endZ)
    {
    	Vector3 norm;
    	// Both early exits give (0,1,0). The sloped branch also has unit length, since cos² + sin²
    	// = 1.
    	if (startY == endY)
    		norm = new Vector3(0, 1, 0);
    	else if ((startX == endX) && (startZ == endZ))
    	{
    		norm = new Vector3(0, 1, 0);
    	}
    	else
    	{
    		// determine the normal (Y+) of the slant plane
    		float changeX = endX - startX;
    		float changeY = endY - startY;
    		float changeZ = endZ - startZ;
    		
    		// angle of the slope against the horizontal
    		float slopeAngle = (float) Math.abs(Math.asin(Math.abs(changeY) / Shots.safeSqrt((changeX * changeX) + (changeZ * changeZ) + (changeY * changeY) )));
    		
    		// horizontal direction of the slope, measured from the X axis
    		float theta;
    		// A run lying along Z gives theta pi/2, so norm.x becomes cos(pi/2), about 0.
    		if (changeX == 0)
    		{
    			theta = PoolConstants.halfPi;
    		}
    		else
    			theta = (float) Math.asin(Math.abs(changeZ/Math.abs(Shots.safeSqrt((changeX * changeX) + (changeZ * changeZ)))));
    		
    		// Example: a change of (1,1,0) gives an angle of pi/4 and theta 0, so the normal
    		// becomes (-0.7071, 0.7071, 0) after the sign flip below.
    		norm = new Vector3(0,1,0);
    		norm.y = (float) Math.abs(Math.cos(slopeAngle));
    		norm.z = (float) Math.abs(Math.sin(slopeAngle) * Math.sin(theta));
    		norm.x = (float) (Math.abs(Math.sin(slopeAngle) * Math.cos(theta)) );
    		// x and z first take the sign of the run, then both flip when the slope climbs, so the
    		// normal leans away from the uphill direction.
    		if (changeX < 0)
    			norm.x = (-1f) * norm.x;
    		if (changeZ < 0)
    			norm.z = (-1f) * norm.z;
    		if (changeY > 0)
    		{
    			norm.z = (-1f) * norm.z;
    			norm.x = (-1f) * norm.x;
    		}
    		
    		norm = new Vector3(norm.x, norm.y, norm.z);
    	}
    	
    	return norm;
    }
     
    public final float length()
    {
		return Shots.safeSqrt((x * x) + (y * y) + (z * z));
	}
   
    /**
     * scale this vector by SCALAR;
     * can also call normalize() to
     * get a unit vector then call scale(K)
     */
    public final Vector3 scale(float scalar)
    {
    	// Mutates this vector in place and returns it for chaining.
    	this.x *= scalar;
    	this.y *= scalar;
    	this.z *= scalar;
    	return this;
	}
    
    
    /**
     * sets the state of this vector to that of A.
     */
    public final void set(Vector3 a)
    {
		this.x = a.x;
		this.y = a.y;
		this.z = a.z;
    }
     
    /**
     * Scales this vector to unit length; a zero vector stays zero.
     */
    public final void normalize()
    {
    	float mag =  Shots.safeSqrt((x * x) + (y * y) + (z * z));
    	
    	if (mag == 0.0f)
    		mag = 1.0f;
    	
    	this.x = this.x / mag;
    	this.y = this.y / mag;
    	this.z = this.z / mag;	
	}
	
	/**
	 * @return the angle of this vector in the X-Z plane; 0 when x or z is 0
	 */
	public final float getAngle()
	{
		float angle = 0f;	
		// The angle counts from +x toward -z, in the range (0, 2pi). For example, (1,0,-1) gives
		// pi/4, (-1,0,-1) gives 3pi/4 and (1,0,1) gives 7pi/4.
		if ((this.x != 0) && (this.z != 0))
		{
			// arcsine of (opposite side / hypotenuse);
			// z is the opposite side
			angle = (float) Math.asin(Math.abs(this.z)/Math.abs(Shots.safeSqrt((this.x * this.x) + (this.z * this.z))));
						
			// first quadrant
			if ((this.x >= 0) && (this.z <= 0))
				;
			// second quadrant
			else if ((this.x <= 0) && (this.z <= 0))
				angle = (float) (Math.PI - angle);
			// third quadrant
			else if ((this.x <= 0) && (this.z >= 0))
			{
				angle = (float) (Math.PI + angle);
			}
			// fourth quadrant
			else
				angle = PoolConstants.twoPi - angle;
		}
		
		return angle;
		
	}
}
