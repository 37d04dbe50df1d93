/*
 * Wraps a drawable and reports the given width and height as its intrinsic size, so a layer
 * holding it is sized from these values while DrawableWrapper forwards drawing to the wrapped
 * drawable.
 */
package badge;

import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

public class FixedSizeDrawable extends DrawableWrapper {
    private final int width;
    private final int height;

    public FixedSizeDrawable(Drawable drawable, int width, int height) {
        super(drawable);
        this.width = width;
        this.height = height;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.height;
    }
}
