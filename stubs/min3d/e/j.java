// Stand-in for the min3d renderer: a light with its position c, its colour g and its kind.
package min3d.e;

public class j {

	public final l c = new l(0.0F, 0.0F, 1.0F);
	public final d g = new d(0);
	public k type;

	public void a(k kind) {
		type = kind;
	}
}
