package com.alvato.billiard.math;

import com.alvato.billiard.config.GameWorld;
import com.alvato.billiard.core.Point3;
import com.alvato.billiard.core.Vector3;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the two points closest to origin seen so far. Both start as copies of GameWorld.pocketRightBottom
 * at distance 1e6, so these copies are returned until closer points are added.
 */
public final class NearestPointTracker {

    Point3 origin = null;
    Point3 nearest = new Point3(GameWorld.pocketRightBottom);
    Point3 secondNearest = new Point3(GameWorld.pocketRightBottom);

    float nearestDistance = 1000000.0f;
    float secondDistance = 1000000.0f;

    public NearestPointTracker(final Point3 pt) {

        this.origin = pt;
    }

    public final List
    getNearestPoints() {

        // The list always holds two elements, with the nearest first.
        final List<Point3> pair = new LinkedList<>();
        pair.add(this.nearest);
        pair.add(this.secondNearest);

        return pair;
    }

    public final void
    addPoint(final Point3 pt) {

        final Vector3 dist = new Vector3(this.origin, pt);
        final float length = dist.length();

        // A new nearest point demotes the old one to second. A tie with the nearest goes to second
        // place, and a tie with the second is ignored.
        if (length < this.nearestDistance) {

            this.secondNearest = this.nearest;
            this.secondDistance = this.nearestDistance;

            this.nearest = pt;
            this.nearestDistance = length;

        } else if (length < this.secondDistance) {

            this.secondNearest = pt;
            this.secondDistance = length;
        }
    }
}
