/*
 * Starts the game-selection screen under Robolectric and checks that the pool and chess entries
 * show their labels and that both entry images are visible once setup is done.
 */
package com.alvato.poolcue3dlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	@Test
	public void launcherShowsPoolAndChessEntries() {
		// setup() takes the activity through create, start and resume, so the layout is inflated
		// before any view is looked up.
		SelectGameActivity activity = Robolectric.buildActivity(SelectGameActivity.class).setup().get();

		TextView pool = (TextView) activity.findViewById(R.id.selectgamepooltext);
		TextView chess = (TextView) activity.findViewById(R.id.selectgamechesstext);
		assertTrue(pool.getText().toString().contains("Pool"));
		assertTrue(chess.getText().toString().contains("Chess"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.selectgamepoolimage).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.selectgamechessimage).getVisibility());
	}
}
