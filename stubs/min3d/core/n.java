// Stand-in for the min3d renderer: the scene, holding its models, lights and camera.
package min3d.core;

import java.util.ArrayList;
import java.util.List;

public class n {

	public float c;
	public float d;
	public float e;

	public final List<h> children = new ArrayList<h>();

	private final Camera camera = new Camera(this);
	private final LightList lights = new LightList();

	/** Adds a model. */
	public void a(h model) {
		children.add(model);
	}

	/** The camera. */
	public Camera b() {
		return camera;
	}

	/** Removes a model. */
	public void c(g model) {
		children.remove(model);
	}

	/** The lights. */
	public LightList d() {
		return lights;
	}
}
