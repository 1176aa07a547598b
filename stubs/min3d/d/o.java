// Stand-in for the min3d renderer: makes the parser of a model file.
package min3d.d;

import android.content.res.Resources;

public final class o {

	private o() {
	}

	/** A parser for the raw resource named "package:raw/name", in the given format. */
	public static f a(p type, Resources resources, String resourceName) {
		return new f(type, resources, resourceName);
	}
}
