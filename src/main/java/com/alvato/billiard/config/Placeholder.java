/*
 * Empty final class with no members; it can be instantiated but holds nothing.
 */
package com.alvato.billiard.config;

public final class Placeholder {
}
