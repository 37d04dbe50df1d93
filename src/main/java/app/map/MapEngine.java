package app.map;

import sgf.value.Rectangle;

/**
 * Board geometry behind Viewport: the board size (tile count), the cell pitch and the pixel
 * bounds. Grid line i (1..count) lies at pixel i * pitch, so a margin of one cell surrounds the
 * grid.
 */
public class MapEngine {

	private int count;
	private double scaleX;
	private double scaleY;
	private final Rectangle bounds = new Rectangle();

	public MapEngine(final int count) {
		this.count = count;
	}

	public Rectangle getBounds() {
		return bounds;
	}

	public int getTileCount() {
		return count;
	}

	public double getScaleX() {
		return scaleX;
	}

	public double getScaleY() {
		return scaleY;
	}

	/**
	 * Sets the board's pixel size; the pitch is the size divided by count + 1.
	 */
	public void applyOffset(final double width, final double height) {
		bounds.width = (int) width;
		bounds.height = (int) height;
		scaleX = width / (count + 1);
		scaleY = height / (count + 1);
	}

	/**
	 * Sets the board size and recomputes the pitch for the current pixel size.
	 */
	public void applyZoom(final int count) {
		this.count = count;
		applyOffset(bounds.width, bounds.height);
	}

	public int toMapX(final int index) {
		return (int) Math.round(index * scaleX);
	}

	public int toMapY(final int index) {
		return (int) Math.round(index * scaleY);
	}

	/**
	 * Pixel to the nearest grid line; a pixel beside the grid gives a line below 1 or above count.
	 */
	public int toPixelX(final double x) {
		return (int) Math.round(x / scaleX);
	}

	public int toPixelY(final double y) {
		return (int) Math.round(y / scaleY);
	}

	/**
	 * Fills rect with the cell centred on grid point (x, y) and returns it.
	 */
	public Rectangle loadRegion(final int x, final int y, final Rectangle rect) {
		rect.x = (int) Math.round((x - .5) * scaleX);
		rect.y = (int) Math.round((y - .5) * scaleY);
		rect.width = (int) Math.round(scaleX);
		rect.height = (int) Math.round(scaleY);
		return rect;
	}
}
