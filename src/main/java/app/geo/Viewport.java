/*
 * Adapts a MapEngine, built from the block size, to Android types. It turns the engine's Rectangle
 * bounds into a Rect and coordinates into Points, and forwards offset, zoom, tile and region
 * calls. The view size is held separately, set through setSize and used by getMinSide.
 */
package app.geo;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import app.map.MapEngine;
import sgf.value.Rectangle;

/**
 * ビューポートの機能を定義します。
 */
public class Viewport {

	/** ログ用のタグ */
	private static final String logTag = "w5.a";

	private final MapEngine engine;
	private Point size;

	public Viewport(final int blockSize) {
		this.engine = new MapEngine(blockSize);
	}

	public Rect fillBounds(Rect rect) {
		final Rectangle boundRect = this.engine.getBounds();

		// A null rect is replaced with a new one, so the caller still gets a filled result.
		// Passing an existing Rect reuses it.
		if (rect == null) {
			Log.w(Viewport.logTag, "rect is null.");
			rect = new Rect();
		}

		// Rect takes right and bottom edges, so width and height are added to the origin; x 10
		// with width 100 gives right 110.
		rect.set(
				boundRect.getX(),
				boundRect.getY(),
				boundRect.getX() + boundRect.getWidth(),
				boundRect.getY() + boundRect.getHeight()
		);

		return rect;
	}

	public Point toPoint(final double x, final double y) {
		return new Point(
				engine.toPixelX(x),
				engine.toPixelY(y)
		);
	}

	public int getCount() {
		final int countValue = this.engine.getTileCount();
		return countValue;
	}

	public Rectangle fetchRegion(final int index, final int blockSize, final Rectangle rect) {
		return this.engine.loadRegion(index, blockSize, rect);
	}

	public int mapX(final int index) {
		final int x = this.engine.toMapX(index);
		return x;
	}

	public int mapY(final int index) {
		final int y = this.engine.toMapY(index);
		return y;
	}

	public float getMinSide() {
		// Returns 0 until setSize is given a non-null Point.
		if (this.size == null) {
			return 0f;
		} else {
			return Math.min(this.size.x, this.size.y);
		}
	}

	public float getScaleX() {
		final float scale = (float)this.engine.getScaleX();
		return scale;
	}

	public float getScaleY() {
		final float scale = (float)this.engine.getScaleY();
		return scale;
	}

	public void setOffset(final double dx, final double dy) {
		this.engine.applyOffset(dx, dy);
	}

	public void setZoom(final int zoomValue) {
		this.engine.applyZoom(zoomValue);
	}

	public void setSize(final Point sizeValue) {
		this.size = sizeValue;
	}
}
