// Stand-in for the min3d renderer: a colour (red, green, blue, alpha, each 0 to 255).
package min3d.e;

public final class d {

	public int red;
	public int green;
	public int blue;
	public int alpha;

	/** A grey of the given level, opaque. */
	public d(int level) {
		red = level;
		green = level;
		blue = level;
		alpha = 255;
	}

	/** Sets the colour to opaque white. */
	public void d() {
		red = 255;
		green = 255;
		blue = 255;
		alpha = 255;
	}
}
