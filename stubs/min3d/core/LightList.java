// Stand-in for the min3d renderer: the lights of a scene.
package min3d.core;

import java.util.ArrayList;
import java.util.List;

import min3d.e.j;

public final class LightList {

	public final List<j> lights = new ArrayList<j>();

	public void a(j light) {
		lights.add(light);
	}
}
