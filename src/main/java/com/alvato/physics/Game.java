package com.alvato.physics;

/**
 * The state of one shot in play. PoolGame starts with one and Shots replaces it on every strike.
 */
public final class Game {
}
