package com.alvato.poolcue3dlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

	/**
	 * The full version's store URI, which every purchase button and paid option is expected to
	 * open.
	 */
	static final String FULL_VERSION = "market://details?id=com.alvato.poolcue3dpaid";

	/**
	 * Opens the screens' preference file in private mode (0), so tests can preset values before an
	 * activity is built and read back what a click stored.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("gamePrefs", 0);
	}

	/** Clicks the view and returns the activity that the click started. */
	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// getNextStartedActivity also removes the intent from the queue, so each click is checked
		// against its own intent. It returns null when the click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	static void assertOpens(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	static void assertStore(String uri, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
	}

	/** Runs the action and checks that it ends the app with System.exit(0). */
	static void assertExits(Runnable action) {
		// The local exception carries the exit status. It extends SecurityException, the type
		// checkExit is declared to throw, and the catch below takes only this type, so other
		// failures pass through.
		class Exit extends SecurityException {
			final int status;
			Exit(int status) { this.status = status; }
		}
		SecurityManager previous = System.getSecurityManager();
		// The empty permission checks let everything else go ahead, including the restore in
		// finally. Only checkExit is blocked, so System.exit throws Exit with its status instead
		// of stopping the JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(Permission perm) {}
			@Override public void checkPermission(Permission perm, Object context) {}
			@Override public void checkExit(int status) { throw new Exit(status); }
		});
		try {
			action.run();
			fail("the app did not exit");
		} catch (Exit e) {
			assertEquals(0, e.status);
		} finally {
			System.setSecurityManager(previous);
		}
	}

	@Test
	public void selectGamePoolOpensMenuAndChessOpensItsStoreListing() {
		SelectGameActivity activity = Robolectric.buildActivity(SelectGameActivity.class).setup().get();
		// The image, the label and the surrounding layout of each entry all react to a click.
		for (int id : new int[] {R.id.selectgamepoolimage, R.id.selectgamepooltext, R.id.selectgamepoollinearlayout}) {
			assertOpens(BilliardMenuActivity.class, click(activity, id));
		}
		for (int id : new int[] {R.id.selectgamechessimage, R.id.selectgamechesstext, R.id.selectgamechesslinearlayout}) {
			assertStore("market://details?id=com.alvato.proonlinegames", click(activity, id));
		}
	}

	@Test
	public void copyrightNoticeShowsUntilAgreedAndThenTheButtonsWork() {
		BilliardMenuActivity activity = Robolectric.buildActivity(BilliardMenuActivity.class).setup().get();
		// With fresh preferences the notice is already showing after setup, before any click.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Copyright notice\n"));

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the click posted, so it has finished before the
		// preference is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", prefs().getString("COPYRIGHT_AGREED", null));
		assertOpens(BilliardInterstitialAdActivity.class, click(activity, R.id.mml_mnu_play_btn_lite));

		// once agreed, the notice is not shown again
		ShadowAlertDialog.reset();
		// The recorded dialogs were cleared just above, so a null below proves this second
		// activity showed no notice.
		Robolectric.buildActivity(BilliardMenuActivity.class).setup();
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void withoutAgreementTheAppEnds() {
		BilliardMenuActivity activity = Robolectric.buildActivity(BilliardMenuActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertExits(() -> {
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		});
		// a menu button pressed while the notice is not agreed ends the app too
		assertExits(() -> activity.findViewById(R.id.mml_mnu_how_btn_lite).performClick());
		assertEquals(null, prefs().getString("COPYRIGHT_AGREED", null));
	}

	@Test
	public void mainMenuButtonsOpenTheirScreens() {
		// commit writes synchronously, so the agreement is in place before the activity reads it
		// during setup.
		prefs().edit().putString("COPYRIGHT_AGREED", "1").commit();
		BilliardMenuActivity activity = Robolectric.buildActivity(BilliardMenuActivity.class).setup().get();
		assertOpens(BilliardInterstitialAdActivity.class, click(activity, R.id.mml_mnu_play_btn_lite));
		assertOpens(BilliardHowToPlayActivity.class, click(activity, R.id.mml_mnu_how_btn_lite));
		assertOpens(BilliardRulesActivity.class, click(activity, R.id.mml_mnu_rules_btn_lite));
		assertOpens(BilliardSettingsActivity.class, click(activity, R.id.mml_mnu_opt_btn_lite));
		assertOpens(BilliardContactUsActivity.class, click(activity, R.id.mml_mnu_contactus_btn_lite));
		assertStore(FULL_VERSION, click(activity, R.id.mml_mnu_purful_btn_lite));
	}

	@Test
	public void textScreensShowEveryTextInTheAppFont() {
		TextView reference = new TextView(RuntimeEnvironment.getApplication());
		FontManager.getInstance(RuntimeEnvironment.getApplication()).applyTo(reference);
		// The reference must differ from a plain TextView's typeface. Otherwise every check below
		// would pass even if no screen applied the font.
		assertNotEquals(new TextView(RuntimeEnvironment.getApplication()).getTypeface(), reference.getTypeface());
		for (Class<? extends Activity> screen : new Class[] {BilliardHowToPlayActivity.class,
				BilliardRulesActivity.class, BilliardContactUsActivity.class}) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			int count = assertTextsInFont((ViewGroup) activity.findViewById(android.R.id.content), reference);
			// More than one text is required on each screen, so a screen with a single text fails.
			assertTrue(screen.getSimpleName(), count > 1);
		}
	}

	/**
	 * Walks the view tree depth first and asserts that every TextView, buttons included, is
	 * non-empty and uses the reference typeface. It returns how many views were checked, adding in
	 * the counts from nested groups.
	 */
	static int assertTextsInFont(ViewGroup group, TextView reference) {
		int count = 0;
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof TextView) {
				TextView text = (TextView) child;
				assertTrue(text.getText().length() > 0);
				assertEquals(reference.getTypeface(), text.getTypeface());
				count++;
			} else if (child instanceof ViewGroup) {
				count += assertTextsInFont((ViewGroup) child, reference);
			}
		}
		return count;
	}

	@Test
	public void interstitialResetsANegativeGameCountAndRoutesItsButtons() {
		prefs().edit().putInt("NGP", -3).commit();
		BilliardInterstitialAdActivity activity = Robolectric.buildActivity(BilliardInterstitialAdActivity.class).setup().get();
		// The default of -1 makes a missing key fail the check instead of reading as 0. Here the
		// stored -3 was reset to 0 during setup.
		assertEquals(0, prefs().getInt("NGP", -1));
		assertOpens(PoolActivity.class, click(activity, R.id.pur_play_game_lite_newgame_btn));
		assertOpens(BilliardMenuActivity.class, click(activity, R.id.pur_play_game_lite_mainmenu_btn));
		assertStore(FULL_VERSION, click(activity, R.id.pur_play_game_lite_purchase_full_btn));
		assertStore(FULL_VERSION, click(activity, R.id.pur_details_img));

		// a count that is not negative is kept
		prefs().edit().putInt("NGP", 4).commit();
		Robolectric.buildActivity(BilliardInterstitialAdActivity.class).setup();
		assertEquals(4, prefs().getInt("NGP", -1));
	}
}
