// Stand-in for the min3d renderer: the names of the textures a model uses.
package min3d.core;

import java.util.ArrayList;
import java.util.List;

public final class TextureList {

	public final List<String> names = new ArrayList<String>();

	public void a(String textureName) {
		names.add(textureName);
	}
}
