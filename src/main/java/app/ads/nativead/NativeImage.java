/*
 * Abstract description of one native ad image: its drawable, URI, width, height and a scale
 * factor.
 */
package app.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeImage {
	public abstract double getScale();

	public abstract Drawable getDrawable();

	public abstract Uri getUri();

	public abstract int getWidth();

	public abstract int getHeight();
}
