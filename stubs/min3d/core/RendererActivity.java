// Stand-in for the min3d renderer: the activity that builds the scene once and draws it frame by frame.
package min3d.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import min3d.a_2;

/**
 * a() builds the scene c once, in onCreate. While the activity is resumed, b() runs every
 * FRAME_MS, posted on the main looper as the renderer's loop would call it.
 */
public abstract class RendererActivity extends Activity {

	public static final long FRAME_MS = 33;

	public n c;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean running;

	private final Runnable frame = new Runnable() {
		public void run() {
			if (!running || isFinishing()) {
				return;
			}
			// Only the scene update runs, on the main thread; unlike min3d, nothing is drawn, and
			// there is no OpenGL render thread.
			b();
			handler.postDelayed(this, FRAME_MS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		a_2.a(this);
		c = new n();
		a();
	}

	@Override
	protected void onResume() {
		super.onResume();
		running = true;
		handler.removeCallbacks(frame);
		handler.postDelayed(frame, FRAME_MS);
	}

	@Override
	protected void onPause() {
		running = false;
		handler.removeCallbacks(frame);
		super.onPause();
	}

	/** Builds the scene. */
	public abstract void a();

	/** Updates the scene for one frame. */
	public abstract void b();
}
