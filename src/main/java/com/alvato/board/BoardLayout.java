/*
 * Holds the six Corners sections of one table size plus an origin, and turns a section and corner
 * number into a point offset from that origin.
 */
package com.alvato.board;

import com.badlogic.gdx.math.Vector2;

public final class BoardLayout {
	
	public Corners section1;
	public Corners section2;
	public Corners section3;
	public Corners section4;
	public Corners section5;
	public Corners section6;

	public Vector2 origin;
	
	public BoardLayout(Corners s1, Corners s2, Corners s3, Corners s4, Corners s5, Corners s6) {
		this.section1 = s1;
		this.section2 = s2;
		this.section3 = s3;
		this.section4 = s4;
		this.section5 = s5;
		this.section6 = s6;
	}

	/**
	 * origin must be set before the call. The sum is built in a new vector, so neither origin nor
	 * the stored corner changes. A section other than 1–5 selects section 6, and a position other
	 * than 1–3 selects corner 4.
	 */
	public final Vector2 getPoint(int section, int position) {
		Vector2 result = new Vector2(this.origin);

		Corners s = null;
		switch (section) {
			case 1:
				s = this.section1;
				break;
			case 2:
				s = this.section2;
				break;
			case 3:
				s = this.section3;
				break;
			case 4:
				s = this.section4;
				break;
			case 5:
				s = this.section5;
				break;
			case 6:
			default:
				s = this.section6;
				break;
		}
		Vector2 point = null;
		switch (position) {
			case 1:
				point = s.corner1();
				break;
			case 2:
				point = s.corner2();
				break;
			case 3:
				point = s.corner3();
				break;
			case 4:
			default:
				point = s.corner4();
				break;
		}
		result.add(point);
		return result;
	}
}
