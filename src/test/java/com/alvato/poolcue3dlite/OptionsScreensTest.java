/*
 * Checks the options screen and the lite limits on each choice screen under Robolectric, reusing
 * the click, preference and store helpers of the menu tests. assertChoices drives one choice
 * screen. The free choice is clicked through each of its views, with the preferences cleared
 * before each click. Then every paid view is clicked and must open the full version's listing
 * without writing a preference. The sound test follows a toggle from the dialog through the stored
 * SOUND value and SettingsLoader into GameSettings, and on to whether SoundPlayer creates a
 * player.
 */
package com.alvato.poolcue3dlite;

import static com.alvato.poolcue3dlite.MenuScreensTest.FULL_VERSION;
import static com.alvato.poolcue3dlite.MenuScreensTest.assertOpens;
import static com.alvato.poolcue3dlite.MenuScreensTest.assertStore;
import static com.alvato.poolcue3dlite.MenuScreensTest.click;
import static com.alvato.poolcue3dlite.MenuScreensTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RadioButton;

import com.alvato.billiard.common.CueSound;
import com.alvato.billiard.common.SoundIds;
import com.alvato.billiard.config.GameSettings;
import com.alvato.billiard.config.SoundSetting;
import com.alvato.billiard.core.SoundPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class OptionsScreensTest {

	@Test
	public void optionsButtonsOpenTheirScreensAndTheSoundDialog() {
		BilliardSettingsActivity activity = Robolectric.buildActivity(BilliardSettingsActivity.class).setup().get();
		assertOpens(BilliardTableColorActivity.class, click(activity, R.id.gopt_gme_tblclor_btn));
		assertOpens(BilliardTableLengthActivity.class, click(activity, R.id.gopt_gme_tbllen_btn));
		assertOpens(BilliardRackTypeActivity.class, click(activity, R.id.gopt_gme_rck_btn));
		assertOpens(BilliardNumberOfPlayersActivity.class, click(activity, R.id.gopt_gme_noplayr_btn));
		assertOpens(BilliardComputerLevelActivity.class, click(activity, R.id.gopt_gme_comp_btn));
		// The sound settings button starts no activity, so click returns null; it shows a
		// SoundSettingsDialog instead.
		assertNull(click(activity, R.id.gopt_gme_syset_btn));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof SoundSettingsDialog && dialog.isShowing());
	}

	@Test
	public void soundDialogStoresTheToggleAndSoundOffPlaysNothing() {
		// every sound is playable media
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// Constructing the dialog is enough to write the preference. The dialog is not shown in
		// this test.
		SoundSettingsDialog dialog = new SoundSettingsDialog(RuntimeEnvironment.getApplication(), prefs());
		// the first opening stores sound as on
		assertEquals(SoundSetting.E_SOUND_ON.ordinal(), prefs().getInt("SOUND", -1));
		assertTrue(dialog.toggle.isChecked());

		// Each click flips the toggle and stores the new state at once. The stored values are 1
		// for off and 0 for on, and SettingsLoader.load turns them into GameSettings.soundSetting.
		dialog.toggle.performClick();
		assertEquals(1, prefs().getInt("SOUND", -1));
		SettingsLoader.load(prefs());
		assertEquals(SoundSetting.E_SOUND_OFF, GameSettings.soundSetting);
		// Clearing the static player first means that a null after play proves sound off created
		// no player at all.
		SoundPlayer.player = null;
		SoundPlayer.play(RuntimeEnvironment.getApplication(), SoundIds.getSoundId(CueSound.E_CUE_STRONG));
		assertNull(SoundPlayer.player);
		// a dialog opened later shows the stored setting
		assertFalse(new SoundSettingsDialog(RuntimeEnvironment.getApplication(), prefs()).toggle.isChecked());

		dialog.toggle.performClick();
		assertEquals(0, prefs().getInt("SOUND", -1));
		SettingsLoader.load(prefs());
		assertEquals(SoundSetting.E_SOUND_ON, GameSettings.soundSetting);
		SoundPlayer.play(RuntimeEnvironment.getApplication(), SoundIds.getSoundId(CueSound.E_CUE_STRONG));
		assertNotNull(SoundPlayer.player);
		// Resetting the static player keeps this test's player out of later tests.
		SoundPlayer.player = null;
	}

	/**
	 * The free choice is stored by its image and its radio button and shown checked; every paid
	 * choice opens the full version's store listing, stores nothing and leaves the free one checked.
	 */
	static void assertChoices(Class<? extends Activity> screen, String key, String free,
			int freeRadio, int[] freeViews, int[] paidViews, int... otherRadios) {
		// freeViews are the free choice's image and radio button. paidViews pair each paid
		// choice's image with its radio. otherRadios are the paid radio buttons, which must stay
		// unchecked throughout.
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		assertOnlyFreeChecked(activity, freeRadio, otherRadios);
		for (int id : freeViews) {
			// Clearing before each free click makes the value read below come from that click
			// alone. A null from click means no screen was started.
			prefs().edit().clear().commit();
			assertNull(click(activity, id));
			assertEquals(free, prefs().getString(key, null));
			assertOnlyFreeChecked(activity, freeRadio, otherRadios);
		}
		// One clear covers all paid clicks, so the isEmpty check at the end proves none of them
		// wrote anything.
		prefs().edit().clear().commit();
		for (int id : paidViews) {
			assertStore(FULL_VERSION, click(activity, id));
			assertOnlyFreeChecked(activity, freeRadio, otherRadios);
		}
		assertTrue(prefs().getAll().isEmpty());
	}

	/**
	 * Called after setup and after every click, so a click that moves the check to a paid radio,
	 * or clears the free one, fails at once.
	 */
	static void assertOnlyFreeChecked(Activity activity, int freeRadio, int[] otherRadios) {
		assertTrue(((RadioButton) activity.findViewById(freeRadio)).isChecked());
		for (int id : otherRadios) {
			assertFalse(((RadioButton) activity.findViewById(id)).isChecked());
		}
	}

	@Test
	public void tableColorStoresGreenOnly() {
		// For example, green is free through its image and its radio (2 views). Gray, blue and
		// sienna give 6 paid views and 3 radios that must stay unchecked. The value stored under
		// TABLE_COLOR is GREEN.
		assertChoices(BilliardTableColorActivity.class, "TABLE_COLOR", "GREEN", R.id.tcl_table_color_green_rdo_lite,
				new int[] {R.id.tcl_ImageView01_table_color_green_lite, R.id.tcl_table_color_green_rdo_lite},
				new int[] {R.id.tcl_ImageView01_table_color_gray_lite, R.id.tcl_table_color_gray_rdo_lite,
						R.id.tcl_ImageView01_table_color_blue_lite, R.id.tcl_table_color_blue_rdo_lite,
						R.id.tcl_ImageView01_table_color_sienna_lite, R.id.tcl_table_color_sienna_rdo_lite},
				R.id.tcl_table_color_gray_rdo_lite, R.id.tcl_table_color_blue_rdo_lite, R.id.tcl_table_color_sienna_rdo_lite);
	}

	@Test
	public void tableLengthStoresEightFeetOnly() {
		assertChoices(BilliardTableLengthActivity.class, "TABLE_LENGTH", "FOOT8", R.id.tll_table_length_8ft_rdo_lite,
				new int[] {R.id.tll_table_length_8foot_ImageView01_lite, R.id.tll_table_length_8ft_rdo_lite},
				new int[] {R.id.tll_table_length_7foot_ImageView01_lite, R.id.tll_table_length_7ft_rdo_lite,
						R.id.tll_table_length_9foot_ImageView01_lite, R.id.tll_table_length_9ft_rdo_lite},
				R.id.tll_table_length_7ft_rdo_lite, R.id.tll_table_length_9ft_rdo_lite);
	}

	@Test
	public void rackTypeStoresEightBallOnly() {
		// Five paid racks give ten paid views here.
		assertChoices(BilliardRackTypeActivity.class, "RACK_TYPE", "BALL8", R.id.rtl_rack_type_ball8_rdo_lite,
				new int[] {R.id.rtl_rack_type_ball8_lite, R.id.rtl_rack_type_ball8_rdo_lite},
				new int[] {R.id.rtl_rack_type_ball6_lite, R.id.rtl_rack_type_ball6_rdo_lite,
						R.id.rtl_rack_type_ball9_lite, R.id.rtl_rack_type_ball9_rdo_lite,
						R.id.rtl_rack_type_ball10_lite, R.id.rtl_rack_type_bal10_rdo_lite,
						R.id.rtl_rack_type_straight_lite, R.id.rtl_rack_type_straight_rdo_lite,
						R.id.rtl_rack_type_rotation_lite, R.id.rtl_rack_type_rotation_rdo_lite},
				R.id.rtl_rack_type_ball6_rdo_lite, R.id.rtl_rack_type_ball9_rdo_lite, R.id.rtl_rack_type_bal10_rdo_lite,
				R.id.rtl_rack_type_straight_rdo_lite, R.id.rtl_rack_type_rotation_rdo_lite);
	}

	@Test
	public void playersStoresYouVersusComputerOnly() {
		assertChoices(BilliardNumberOfPlayersActivity.class, "NUMBER_OF_PLAYERS", "youvscomputer", R.id.nopl_you_vs_computer_rdo_lite,
				new int[] {R.id.nopl_image_you_vs_computer_lite, R.id.nopl_you_vs_computer_rdo_lite},
				new int[] {R.id.nopl_image_you_vs_friend_lite, R.id.nopl_you_vs_friend_rdo_lite,
						R.id.nopl_image_single_player_lite, R.id.nopl_single_player_rdo_lite},
				R.id.nopl_you_vs_friend_rdo_lite, R.id.nopl_single_player_rdo_lite);
	}

	@Test
	public void computerLevelStoresEasyOnly() {
		// On this screen each level's clickable views are its layout and its radio rather than an
		// image.
		assertChoices(BilliardComputerLevelActivity.class, "COMPUTER_LEVEL", "computereasy", R.id.cll_comp_easy_rdo_lite,
				new int[] {R.id.cll_comp_easy_layout_lite, R.id.cll_comp_easy_rdo_lite},
				new int[] {R.id.cll_comp_medium_layout_lite, R.id.cll_comp_med_rdo_lite,
						R.id.cll_comp_hard_layout_lite, R.id.cll_comp_hard_rdo_lite},
				R.id.cll_comp_med_rdo_lite, R.id.cll_comp_hard_rdo_lite);
	}
}
