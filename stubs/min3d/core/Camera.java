// Stand-in for the min3d renderer: the camera, position a, target b, up axis c and frustum d.
package min3d.core;

import min3d.e.l;

public final class Camera {

	public final l a = new l(0.0F, 0.0F, 5.0F);
	public final l b = new l(0.0F, 0.0F, 0.0F);
	public final l c = new l(0.0F, 1.0F, 0.0F);
	public final Frustum d;

	Camera(n scene) {
		d = new Frustum(scene);
	}
}
