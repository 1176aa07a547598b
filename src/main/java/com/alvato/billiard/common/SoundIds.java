/*
 * Turns a CueSound into the raw resource id to play, with one fixed case per constant.
 */
package com.alvato.billiard.common;

import com.alvato.poolcue3dlite.R;

/**
 * Maps each {@link CueSound} to its sound in res/raw.
 */
public final class SoundIds
{
	//Static Methods
	public static int getSoundId(final CueSound sound)
	{
		// A switch expression over the enum must cover every constant, so adding a CueSound
		// without a case fails to compile. A null sound throws NullPointerException instead of
		// returning an id.
		return switch (sound)
		{
			case E_CUE_VERYWEAK -> R.raw.cue_veryweak;
			case E_CUE_WEAK -> R.raw.cue_weak;
			case E_CUE_MEDIUM -> R.raw.cue_medium;
			case E_CUE_STRONG -> R.raw.cue_strong;
			case E_BREAK_VERYWEAK -> R.raw.break_veryweak;
			case E_BREAK_WEAK -> R.raw.break_weak;
			case E_BREAK_MEDIUM -> R.raw.break_medium;
			case E_BREAK_STRONG -> R.raw.break_strong;
			case E_BALLTOBALL_WEAK -> R.raw.balltoball_weak;
			case E_BALLTOBALL_MEDIUM -> R.raw.balltoball_medium;
			case E_BALLTOBALL_STRONG -> R.raw.balltoball_strong;
			case E_BUMPER_WEAK -> R.raw.bumper_weak;
			case E_BUMPER_MEDIUM -> R.raw.bumper_medium;
			case E_BUMPER_STRONG -> R.raw.bumper_strong;
			case E_POCKET_WEAK -> R.raw.pocket_weak;
			case E_POCKET_MEDIUM -> R.raw.pocket_medium;
			case E_POCKET_STRONG -> R.raw.pocket_strong;
		};
	}
}
