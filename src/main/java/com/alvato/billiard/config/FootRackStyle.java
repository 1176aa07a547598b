/*
 * Enum of three foot rack styles, declared Foot9, Foot8, Foot7.
 */
package com.alvato.billiard.config;

public enum FootRackStyle {
   Foot9,
   Foot8,
   Foot7
}
