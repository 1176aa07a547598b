/*
 * Holds the current shot's aim, spin, motion, timing and physics values as mutable static fields,
 * with two reset methods. resetShotProgress clears only the hold and release flags, timers and
 * accumulators. resetAll also restores aim, spin, offsets, velocity and the shooting and aiming
 * flags. Every field resetShotProgress clears is cleared by resetAll too, so calling both in a row
 * changes nothing more.
 */
package com.alvato.billiard.config;

public final class ShotState {
   public static float aimPower = 20.0F;
   public static float spinX = 0.0F;
   public static float spinY = 0.0F;
   public static float angleX = 0.0F;
   public static float angleY = 0.0F;
   public static float offsetX = 0.0F;
   public static float offsetY = 0.0F;
   public static float speedLimit = 6.0F;
   public static float accelX = 0.0F;
   public static float accelY = 0.0F;
   public static float velocityX = 0.0F;
   public static float velocityY = 0.0F;
   public static float heightAdjust = 0.0F;
   public static float timeAccum = 0.0F;
   public static float lastTime = 0.0F;
   public static long startMs = 0L;
   public static long endMs = 0L;
   public static float distanceTravelled = 0.0F;
   public static float energy = 0.0F;
   public static float momentum = 0.0F;
   public static float friction = 0.0F;
   public static float restitution = 0.0F;
   public static float mass = 0.0F;
   public static long startFrame = 0L;
   public static long endFrame = 0L;
   public static float rotation = 0.0F;
   public static float tilt = 0.0F;
   public static float zoomLevel = 0.0F;
   public static boolean isShooting = false;
   public static boolean isAiming = false;
   public static boolean isHolding = false;
   public static boolean isReleased = false;
   /**
    * maxDistance, gravityTarget and scaleFactor are set only here; neither reset method touches
    * them.
    */
   public static float maxDistance = 50.0F;
   public static float gravityTarget = 9.1F;
   public static float scaleFactor = 8.0F;

   // Clears only the in-progress shot flags, timers and accumulators.
   public static void resetShotProgress() {
      // aimPower, spin, angles, offsets, velocity, isShooting and isAiming keep their current
      // values.
      isHolding = false;
      isReleased = false;
      timeAccum = 0.0F;
      lastTime = 0.0F;
      distanceTravelled = 0.0F;
      energy = 0.0F;
      momentum = 0.0F;
      friction = 0.0F;
      startMs = 0L;
      endMs = 0L;
   }

   // Restores the full shot state; speedLimit is reset to 4 rather than its initial 6.
   public static void resetAll() {
      // rotation, tilt, zoomLevel, restitution, mass, startFrame and endFrame are not reset here
      // and keep their last values.
      aimPower = 20.0F;
      spinX = 0.0F;
      spinY = 0.0F;
      angleX = 0.0F;
      angleY = 0.0F;
      offsetX = 0.0F;
      offsetY = 0.0F;
      speedLimit = 4.0F;
      accelX = 0.0F;
      accelY = 0.0F;
      velocityX = 0.0F;
      velocityY = 0.0F;
      heightAdjust = 0.0F;
      timeAccum = 0.0F;
      lastTime = 0.0F;
      distanceTravelled = 0.0F;
      energy = 0.0F;
      momentum = 0.0F;
      friction = 0.0F;
      isShooting = false;
      isAiming = false;
      isHolding = false;
      isReleased = false;
      startMs = 0L;
      endMs = 0L;
   }
}
