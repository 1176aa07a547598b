// Stand-in for the min3d renderer: the camera's frustum, taken from the scene's c, d and e on b().
package min3d.core;

public final class Frustum {

	private final n scene;

	public float fieldOfView;
	public float nearPlane;
	public float farPlane;

	Frustum(n owner) {
		scene = owner;
	}

	/** Refreshes the frustum from the scene's values. */
	public void b() {
		fieldOfView = scene.c;
		nearPlane = scene.d;
		farPlane = scene.e;
	}
}
