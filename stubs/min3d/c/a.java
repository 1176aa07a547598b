// Stand-in for the min3d renderer: a flat rectangle of a given width and height, centred on its position.
package min3d.c;

import min3d.core.g;
import min3d.core.h;
import min3d.e.d;

public class a extends h {

	public final float width;
	public final float height;
	public final d color;

	public a(float rectWidth, float rectHeight, d rectColor) {
		width = rectWidth;
		height = rectHeight;
		color = rectColor;
		g part = new g();
		float w = rectWidth / 2.0F;
		float ht = rectHeight / 2.0F;
		float[] corners = { -w, ht, 0.0F, -w, -ht, 0.0F, w, -ht, 0.0F, w, ht, 0.0F };
		for (float v : corners) {
			part.vertices.add(v);
		}
		part.faces.add(new int[] { 0, 1, 2, 3 });
		l.add(part);
	}
}
