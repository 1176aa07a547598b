// Stand-in for the min3d renderer: bitmap loading.
package min3d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class b_2 {

	private b_2() {
	}

	/** Decodes a drawable resource to a bitmap. */
	public static Bitmap a(Context context, int resourceId) {
		return BitmapFactory.decodeResource(context.getResources(), resourceId);
	}
}
