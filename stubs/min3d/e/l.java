// Stand-in for the min3d renderer: a number triple (x a, y b, z c), with setters of the same names.
package min3d.e;

public final class l {

	public float a;
	public float b;
	public float c;

	public l(float x, float y, float z) {
		a = x;
		b = y;
		c = z;
	}

	public void a(float x) {
		a = x;
	}

	public void b(float y) {
		b = y;
	}

	public void c(float z) {
		c = z;
	}
}
