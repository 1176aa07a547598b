// Stand-in for the min3d renderer: the screen size, width a and height b in pixels.
package min3d;

public final class ScreenSize {

	public final int a;
	public final int b;

	public ScreenSize(int width, int height) {
		a = width;
		b = height;
	}
}
