// Stand-in for the min3d renderer: the model file formats.
package min3d.d;

public enum p {
	OBJ
}
