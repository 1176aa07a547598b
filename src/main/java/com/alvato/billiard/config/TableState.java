/*
 * Holds table geometry and timing as static fields. The point and vector objects are created once
 * and shared, so changing one in place changes it for every reader.
 */
package com.alvato.billiard.config;

import com.alvato.billiard.core.Point3;
import com.alvato.billiard.core.Vector3;

public final class TableState {
   public static float cueBallRadius = 36.0F;
   public static Point3 railSegment1 = new Point3();
   public static Point3 railSegment2 = new Point3();
   public static Point3 railSegment3 = new Point3();
   public static Point3 railSegment4 = new Point3();
   public static Vector3 pocketSlot1 = new Vector3();
   public static Vector3 pocketSlot2 = new Vector3();
   public static Vector3 pocketSlot3 = new Vector3();
   public static Point3 ballPathA = new Point3();
   public static Point3 ballPathB = new Point3();
   /**
    * The time values start at zero until a real timestamp is stored.
    */
   public static float elapsedTime = 0.0F;
   public static long startTimeMs = 0L;
   public static long lastTimeMs = 0L;
   public static long pauseStartMs = 0L;
   public static long frameStartMs = 0L;
}
