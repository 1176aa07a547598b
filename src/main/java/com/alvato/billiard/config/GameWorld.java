/*
 * Holds shared, mutable game-loop state as static fields: scenes, timing stamps, pocket points,
 * shot lists, a planned shot and four accumulators. Callers read and write the fields directly,
 * with no accessors, so all of them see one copy. Inline initializers run first, then the static
 * block, in textual order.
 */
package com.alvato.billiard.config;

import com.alvato.billiard.core.Point3;
import com.alvato.billiard.core.Scene;
import com.alvato.billiard.core.Vector3;
import java.util.LinkedList;

public final class GameWorld {
   public static Scene cueBallScene;
   public static Scene targetBallScene;
   public static boolean isPaused = false;
   /**
    * Taken when the class is initialized, not when the program starts, so both stamps reflect the
    * first access to GameWorld.
    */
   public static long lastUpdateMs = System.currentTimeMillis();
   public static long startTimeMs = System.currentTimeMillis();
   public static float frontNearPlane = 0.0F;
   public static float frontFarPlane = 0.0F;
   public static boolean isAnimating = true;
   public static float viewHeight;
   public static Point3 tableCentre;
   /**
    * Declared as a raw LinkedList, so elements come out as Object and need casts where they are
    * used.
    */
   public static LinkedList pendingShots;
   public static LinkedList shotHistory;
   public static long labelsUntilMs;
   public static long initUntilMs;
   public static boolean labelsShown;
   public static long pauseEndMs;
   public static boolean pocketCalled;
   public static boolean isCallingPocket;
   /**
    * The six pocket points start null and the static block keeps them null, so a read before
    * assignment gets null.
    */
   public static Point3 pocketRightTop;
   public static Point3 pocketRightBottom;
   public static Point3 pocketRightMiddle;
   public static Point3 pocketLeftTop;
   public static Point3 pocketLeftBottom;
   public static Point3 pocketLeftMiddle;
   public static long hintTimerMs;
   public static long idleTimerMs;
   public static long rackTimerMs;
   public static long foulTimerMs;
   public static long turnTimerMs;
   public static boolean isShotPlanned;
   public static Vector3 plannedAim;
   public static Vector3 plannedToPocket;
   public static Point3 plannedTarget;
   public static Point3 plannedPocket;
   public static boolean groupsAnnounced;
   public static boolean isWaiting;
   public static float accumulatedX;
   public static float accumulatedY;
   public static float accumulatedZ;
   public static float accumulatedW;

   static {
      viewHeight = 1.75F;
      tableCentre = new Point3();
      pendingShots = new LinkedList<>();
      shotHistory = new LinkedList<>();
      labelsUntilMs = 0L;
      initUntilMs = 0L;
      labelsShown = false;
      pauseEndMs = 0L;
      pocketCalled = false;
      isCallingPocket = false;
      pocketRightTop = null;
      pocketRightBottom = null;
      pocketRightMiddle = null;
      pocketLeftTop = null;
      pocketLeftBottom = null;
      pocketLeftMiddle = null;
      hintTimerMs = 0L;
      idleTimerMs = 0L;
      rackTimerMs = 0L;
      foulTimerMs = 0L;
      turnTimerMs = 0L;
      isShotPlanned = false;
      // The planned aim, direction and points start as new non-null objects, so they can be
      // written in place without a null check.
      plannedAim = new Vector3();
      plannedToPocket = new Vector3();
      plannedTarget = new Point3();
      plannedPocket = new Point3();
      groupsAnnounced = false;
      isWaiting = false;
      accumulatedX = 0.0F;
      accumulatedY = 0.0F;
      accumulatedZ = 0.0F;
      accumulatedW = 0.0F;
   }
}
