/*
 * Converts an android.graphics.Point to a Point2 with the same x and y.
 */
package app.geo;

import android.graphics.Point;

import app.core.Point2;

/**
 * Android.graphics.Point と app.core.Point2 の変換を行います
 */
public abstract class PointConverter {

	public static Point2 fromPoint(final Point pt) {
		return Point2.of(pt.x, pt.y);
	}
}
