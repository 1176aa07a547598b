/*
 * Five groups, each listed from weakest to strongest: cue strike, break, ball to ball, bumper and
 * pocket. Only the cue and break groups have a very weak step.
 */
package com.alvato.billiard.common;

/**
 * The collision sounds, each at the strength of the hit that plays it.
 */
public enum CueSound
{
	E_CUE_VERYWEAK,
	E_CUE_WEAK,
	E_CUE_MEDIUM,
	E_CUE_STRONG,
	E_BREAK_VERYWEAK,
	E_BREAK_WEAK,
	E_BREAK_MEDIUM,
	E_BREAK_STRONG,
	E_BALLTOBALL_WEAK,
	E_BALLTOBALL_MEDIUM,
	E_BALLTOBALL_STRONG,
	E_BUMPER_WEAK,
	E_BUMPER_MEDIUM,
	E_BUMPER_STRONG,
	E_POCKET_WEAK,
	E_POCKET_MEDIUM,
	E_POCKET_STRONG;
}
