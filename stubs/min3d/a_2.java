// Stand-in for the min3d renderer: shared access to the context, the screen size and the textures.
package min3d;

import android.content.Context;
import android.util.DisplayMetrics;

public final class a_2 {

	private static Context context;
	private static final TextureManager textures = new TextureManager();

	private a_2() {
	}

	/** Set by RendererActivity when it is created. */
	public static void a(Context c) {
		context = c;
	}

	/** The context the renderer runs in. */
	public static Context a() {
		return context;
	}

	/** The screen size in pixels, read from the context's display metrics. */
	public static ScreenSize b() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new ScreenSize(metrics.widthPixels, metrics.heightPixels);
	}

	/** The texture manager. */
	public static TextureManager c() {
		return textures;
	}
}
