/*
 * Mutable 3D point with public coordinates. translate and setY change it in place and return it so
 * calls can chain, and equals compares exact float coordinates but ignores index.
 */
package com.alvato.billiard.core;

// 3-dimensional point
public final class Point3
{
	public static float TOLERANCE_COARSE = 0.06f;
	public static float TOLERANCE_MEDIUM = 0.03f;
	public static float TOLERANCE_FINE = 0.01f;
	public static float TOLERANCE_SMALL = 0.04f;

    public float x = 0f;
    public float y = 0f;
    public float z = 0f;

    public short index;
    
    public Point3()
    {
    	this.x = 0f;
    	this.y = 0f;
    	this.z = 0f;
    	this.index = -1;
    }
    
    /**
     * Leaves index at the field default 0, and the copy constructor does not copy a.index either.
     * Only the no-argument constructor sets index to -1.
     */
    public Point3(float x_, float y_, float z_)
    {
    	this.x = x_;
    	this.y = y_;
    	this.z = z_;
    }
    
    public Point3(Point3 a)
    {
    	this.x = a.x;
    	this.y = a.y;
    	this.z = a.z;
    }
    
    public final Point3 setY(float y_)
    {
    	this.y = y_;
    	return this;
    }
   
    public final Point3 translate(Vector3 v)
    {
    	this.x += v.x;
    	this.y += v.y;
    	this.z += v.z;
		return this;
    }
    
    public final void set(Point3 a)
    {
    	this.x = a.x;
    	this.y = a.y;
    	this.z = a.z;
    }
    
    @Override
    public final boolean equals(Object o)
    {
    	boolean ret = false;
    	if (o instanceof Point3)
    	{
    		Point3 p = (Point3) o;
    		if ((x == p.x) && (y == p.y) && (z == p.z))
    			ret = true;
    	}
    	return ret;
    }
}
