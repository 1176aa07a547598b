// Stand-in for the min3d renderer: a part of a model, with its mesh (vertices and faces) and orientation.
package min3d.core;

import java.util.ArrayList;
import java.util.List;

public class g {

	/** Normals enabled. */
	public boolean b;
	/** Textures enabled. */
	public boolean c;
	/** The part's orientation; d.a(turn) turns it further. */
	public final d d = new d();

	/** Vertex coordinates, x, y, z after each other. */
	public List<Float> vertices = new ArrayList<Float>();
	/** Faces as lists of indices (from 0) into the vertices. */
	public List<int[]> faces = new ArrayList<int[]>();

	/** Shares the mesh of another part. */
	public void a(g other) {
		vertices = other.vertices;
		faces = other.faces;
	}
}
