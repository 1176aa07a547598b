/*
 * Holds the render and selection state of one drawable item: flags, points, vertex indices,
 * offsets, a Matrix4 and an optional Ball. The static cache HashMap is shared by every Scene
 * instance.
 */
package com.alvato.billiard.core;

import java.util.ArrayList;
import java.util.HashMap;

public class Scene
{
	public static HashMap cache = new HashMap();
	
	public Transformation transformation = Transformation.TransformationNone;
	
	public boolean visible = false;
	
	public boolean dirty = false;
	
	public boolean selected = false;
	
	public Ball ball = null;
	
	public int renderFlags = 2304;
	
	public ArrayList points = new ArrayList();
	
	public int selectedIndex = -1;
	
	public int[] vertexIndices = null;
	
	public float offsetX = 0.0f;
	public float offsetY = 0.0f;
	public float offsetZ = 0.0f;
	
	Matrix4 tableState = new Matrix4();
	
	public boolean paused = false;
	
	// sets the ball position
	public final void setBallPosition(float x, float y, float z)
	{
		// ball must be assigned first; with its default null this throws NullPointerException.
		ball.x = x;
		ball.y = y;
		ball.z = z;		
	}
}
