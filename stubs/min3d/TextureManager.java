// Stand-in for the min3d renderer: the textures registered by name, with the size of their bitmap.
package min3d;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TextureManager {

	/** Registered texture names, each with its bitmap's width and height. */
	public final Map<String, int[]> textures = new LinkedHashMap<String, int[]>();

	/** Drops every registered texture. */
	public void a() {
		textures.clear();
	}

	/** Registers a bitmap under a name; the bitmap may be recycled afterwards. */
	public void a(Bitmap bitmap, String name, boolean generateMipMap) {
		// Only the bitmap's width and height are recorded; unlike min3d, no OpenGL texture is
		// created from the bitmap.
		textures.put(name, new int[] { bitmap.getWidth(), bitmap.getHeight() });
	}
}
