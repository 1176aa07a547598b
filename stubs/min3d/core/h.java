// Stand-in for the min3d renderer: a model placed in the scene, holding its parts in l.
package min3d.core;

import java.util.ArrayList;

import min3d.e.l;

public class h extends g {

	public final ArrayList<g> l = new ArrayList<g>();

	public boolean visible = true;
	public boolean lightingEnabled = true;
	public final TextureList textures = new TextureList();

	private final l position = new l(0.0F, 0.0F, 0.0F);
	private final l rotation = new l(0.0F, 0.0F, 0.0F);
	private final l scale = new l(1.0F, 1.0F, 1.0F);

	/** Position. */
	public l u() {
		return position;
	}

	/** Rotation in degrees about x, y and z. */
	public l v() {
		return rotation;
	}

	/** Scale. */
	public l w() {
		return scale;
	}

	/** The part at an index. */
	public g a(int index) {
		return l.get(index);
	}

	/** Shows or hides the model. */
	public void a(Boolean isVisible) {
		visible = isVisible.booleanValue();
	}

	public void setVisible(boolean isVisible) {
		visible = isVisible;
	}

	/** Turns lighting on or off. */
	public void a(boolean lighting) {
		lightingEnabled = lighting;
	}

	/** The model's textures. */
	public TextureList d() {
		return textures;
	}
}
