// Stand-in for the min3d renderer: a rotation (a unit quaternion w, x, y, z) turning a part of a model.
package min3d.core;

import min3d.e.l;

public class d {

	public float w = 1.0F;
	public float x;
	public float y;
	public float z;

	/** Sets this to a turn of angle radians about the axis with the given index (0 x, 1 y, 2 z). */
	public d a(float angle, int axis) {
		float s = (float) Math.sin(angle / 2.0F);
		w = (float) Math.cos(angle / 2.0F);
		x = axis == 0 ? s : 0.0F;
		y = axis == 1 ? s : 0.0F;
		z = axis == 2 ? s : 0.0F;
		return this;
	}

	/**
	 * A ball's turn: spinning spin radians about the vertical, then rolling roll radians along
	 * the direction of travel (about the level axis square to it).
	 */
	public static d a(float roll, l direction, float spin) {
		d rolling = new d();
		float ax = direction.c;
		float az = -direction.a;
		float length = (float) Math.sqrt(ax * ax + az * az);
		if (length > 0.0F) {
			float s = (float) Math.sin(roll / 2.0F) / length;
			rolling.w = (float) Math.cos(roll / 2.0F);
			rolling.x = ax * s;
			rolling.z = az * s;
		}
		d result = new d().a(spin, 1);
		result.a(rolling);
		return result;
	}

	/** Turns this further by another rotation: this becomes other * this. */
	public void a(d other) {
		float nw = other.w * w - other.x * x - other.y * y - other.z * z;
		float nx = other.w * x + other.x * w + other.y * z - other.z * y;
		float ny = other.w * y - other.x * z + other.y * w + other.z * x;
		float nz = other.w * z + other.x * y - other.y * x + other.z * w;
		w = nw;
		x = nx;
		y = ny;
		z = nz;
	}
}
