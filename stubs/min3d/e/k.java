// Stand-in for the min3d renderer: the kind of a light.
package min3d.e;

public enum k {
	POSITIONAL
}
