/*
 * A mutable seat record shared through GameState; the rules set its group and read its kind to
 * tell the human from the computer.
 */
package com.alvato.ball.rules;

import com.alvato.billiard.config.BallGroup;
import com.alvato.billiard.config.PlayerKind;
import com.alvato.billiard.config.PlayerSlot;

/**
 * One seat of a match: who plays it and, once the table is closed, its group.
 */
public final class Player {
	public PlayerSlot slot;
	public PlayerKind kind;
	/**
	 * Stays null while the table is open, as it is after the break.
	 */
	public BallGroup group = null;

	public Player(PlayerSlot slot, PlayerKind kind) {
		this.slot = slot;
		this.kind = kind;
	}
}
