// Stand-in for the min3d renderer: reads a Wavefront OBJ raw resource (its v and f lines) into a model.
package min3d.d;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import min3d.core.g;
import min3d.core.h;

public final class f {

	public final p type;
	private final Resources resources;
	private final String resourceName;
	private h model;

	f(p fileType, Resources res, String name) {
		type = fileType;
		resources = res;
		resourceName = name;
	}

	/** Reads and parses the model; a missing resource throws Resources.NotFoundException. */
	public void c() {
		int id = resources.getIdentifier(resourceName, null, null);
		if (id == 0) {
			throw new Resources.NotFoundException(resourceName);
		}
		h parsed = new h();
		g part = new g();
		try (InputStream in = resources.openRawResource(id);
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// Only v and f lines are read; unlike min3d's OBJ parser, texture coordinates,
				// normals and materials are skipped.
				String[] tokens = line.trim().split("\\s+");
				if (tokens[0].equals("v")) {
					for (int i = 1; i <= 3; i++) {
						part.vertices.add(Float.parseFloat(tokens[i]));
					}
				} else if (tokens[0].equals("f")) {
					int count = part.vertices.size() / 3;
					int[] face = new int[tokens.length - 1];
					for (int i = 1; i < tokens.length; i++) {
						int index = Integer.parseInt(tokens[i].split("/")[0]);
						face[i - 1] = index < 0 ? count + index : index - 1;
					}
					part.faces.add(face);
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + resourceName, e);
		}
		parsed.l.add(part);
		model = parsed;
	}

	/** The parsed model, after c(). */
	public h b() {
		return model;
	}
}
