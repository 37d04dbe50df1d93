/*
 * Static drawable helpers. overlayScaled stacks a badge centered over a base drawable, shrunk to
 * fit it. On API 23 and later it uses layer size and gravity, and before that a FixedSizeDrawable
 * with insets. The tint helpers wrap and tint drawables, and two array helpers add or strip
 * state_checked from a drawable state array. The remaining methods load an XML attribute set or
 * apply outline, ripple radius and tint, with branches per API level.
 */
package badge;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.Gravity;

import androidx.core.graphics.drawable.DrawableCompat;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class BadgeDrawables {
    public static Drawable overlay(Drawable base, Drawable badge) {
        return overlayScaled(base, badge, -1, -1);
    }

    public static Drawable overlayScaled(Drawable base, Drawable badge, int width, int height) {
        // A missing layer is not an error: either drawable is returned alone, and null only when
        // both are null.
        if (base == null) {
            return badge;
        } else if (badge == null) {
            return base;
        } else {
            // -1 means take the badge's intrinsic size, or the base's when the badge also reports
            // -1.
            if (width == -1) {
                width = fallbackWidth(base, badge);
            }

            if (height == -1) {
                height = fallbackHeight(base, badge);
            }

            // Shrink the badge to fit inside the base drawable, keeping its aspect ratio.
            if (width > base.getIntrinsicWidth() || height > base.getIntrinsicHeight()) {
                // Example: base 48x48 and badge 96x64 give wantRatio 1.5 against baseRatio 1.0, so
                // width becomes 48 and height (int)(48 / 1.5) = 32.
                float wantRatio = (float)width / (float)height;
                float baseRatio = (float)base.getIntrinsicWidth() / (float)base.getIntrinsicHeight();
                if (wantRatio >= baseRatio) {
                    width = base.getIntrinsicWidth();
                    height = (int)(width / wantRatio);
                } else {
                    height = base.getIntrinsicHeight();
                    width = (int)(wantRatio * height);
                }
            }

            // API 23 and later size and center the badge layer directly; earlier levels get the
            // same effect with a FixedSizeDrawable and equal insets.
            if (Build.VERSION.SDK_INT >= 23) {
                LayerDrawable overlaid = new LayerDrawable(new Drawable[]{base, badge});
                overlaid.setLayerSize(1, width, height);
                overlaid.setLayerGravity(1, Gravity.CENTER);
                return overlaid;
            } else {
                Drawable scaledBadge = new FixedSizeDrawable(badge, width, height);
                LayerDrawable overlaid = new LayerDrawable(new Drawable[]{base, scaledBadge});
                // Example: a 32x32 badge on a 48x48 base gets an inset of 8 on every side;
                // Math.max keeps insets from going negative.
                int wInset = Math.max((base.getIntrinsicWidth() - width) / 2, 0);
                int hInset = Math.max((base.getIntrinsicHeight() - height) / 2, 0);
                overlaid.setLayerInset(1, wInset, hInset, wInset, hInset);
                return overlaid;
            }
        }
    }

    public static Drawable tint(Drawable base, ColorStateList colors, PorterDuff.Mode tintMode) {
        return applyTint(base, colors, tintMode, false);
    }

    /**
     * Unlike tint, mutates base below API 23 even when colors is null.
     */
    public static Drawable tintCompat(Drawable base, ColorStateList colors, PorterDuff.Mode tintMode) {
        return applyTint(base, colors, tintMode, Build.VERSION.SDK_INT < 23);
    }

    private static Drawable applyTint(Drawable base, ColorStateList colors, PorterDuff.Mode tintMode, boolean mutate) {
        if (base == null) {
            return null;
        } else {
            if (colors != null) {
                // Wrapping then mutating keeps the tint off other drawables sharing the same
                // constant state; callers must use the returned drawable, which may be the
                // wrapper.
                base = DrawableCompat.wrap(base).mutate();
                DrawableCompat.setTintList(base, colors);
                if (tintMode != null) {
                    DrawableCompat.setTintMode(base, tintMode);
                }
            } else if (mutate) {
                base.mutate();
            }

            return base;
        }
    }

    /**
     * The scan stops at the first 0 or state_checked, so entries after a 0 are not checked. The input
     * array is never changed; a match returns it as is.
     */
    public static int[] withCheckedState(int[] drawableState) {
        int i = 0;

        search:
        while(true) {
            if (i >= drawableState.length) {
                // No free slot: a copy grows by one. Example: {5} becomes {5, state_checked}; an
                // empty array becomes {state_checked}.
                drawableState = Arrays.copyOf(drawableState, drawableState.length + 1);
                drawableState[drawableState.length - 1] = android.R.attr.state_checked;
                break;
            }

            switch(drawableState[i]) {
                // A 0 marks a free slot and is filled in a clone. Example: {5, 0} becomes {5,
                // state_checked}.
                case 0:
                    int[] copy = drawableState.clone();
                    copy[i] = android.R.attr.state_checked;
                    drawableState = copy;
                    break search;
                case android.R.attr.state_checked:
                    break search;
                default:
                    ++i;
            }
        }

        return drawableState;
    }

    private static int fallbackHeight(Drawable base, Drawable badge) {
        // Falls back to the base's height when the badge has no intrinsic height, reported as -1.
        int height = badge.getIntrinsicHeight();
        return height == -1 ? base.getIntrinsicHeight() : height;
    }

    private static int fallbackWidth(Drawable base, Drawable badge) {
        int width = badge.getIntrinsicWidth();
        return width == -1 ? base.getIntrinsicWidth() : width;
    }

    /**
     * The result keeps the input length; removed entries leave trailing 0s, which withCheckedState
     * treats as free slots. Example: {5, state_checked, 7} becomes {5, 7, 0}.
     */
    public static int[] withoutCheckedState(int[] drawableState) {
        int[] without = new int[drawableState.length];
        int j = 0;
        for(int index = 0; index < drawableState.length; ++index) {
            int state = drawableState[index];
            if (state != android.R.attr.state_checked) {
                without[j++] = state;
            }
        }
        return without;
    }

    public static AttributeSet loadBadgeAttributes(Context context, int id, CharSequence scope) {
        try {
            Resources resources = context.getResources();
            XmlPullParser parser = resources.getXml(id);
            int type;
            // Advances to the first START_TAG (2), or stops at END_DOCUMENT (1) when the resource
            // has no elements.
            do {
                type = parser.next();
            } while(type != 2 && type != 1);
            if (type != 2) {
                throw new XmlPullParserException("No start tag found");
            } else {
                // The root tag must be named by scope; the returned AttributeSet reads that tag's
                // attributes from the parser left on it.
                if (!TextUtils.equals(parser.getName(), scope)) {
                    throw new XmlPullParserException("Must have a <" + scope + "> start tag");
                }

                return Xml.asAttributeSet(parser);
            }
        } catch (XmlPullParserException | IOException e) {
            // Parse and IO failures both surface as NotFoundException, carrying the original cause
            // and the ID in hex.
            Resources.NotFoundException notFoundException = new Resources.NotFoundException("Can't load badge resource ID #0x" + Integer.toHexString(id));
            notFoundException.initCause(e);
            throw notFoundException;
        }
    }

    public static void setOutlinePath(Outline outline, Path path) {
        // API 30 accepts any path; 29 tries it as convex and leaves the outline unchanged if
        // rejected; earlier levels set only convex paths.
        if (Build.VERSION.SDK_INT >= 30) {
            outline.setPath(path);
        } else if (Build.VERSION.SDK_INT >= 29) {
            try {
                outline.setConvexPath(path);
            } catch (IllegalArgumentException ignored) {
            }
        } else if (path.isConvex()) {
            outline.setConvexPath(path);
        }
    }

    public static void setRippleRadius(RippleDrawable rippleDrawable, int radius) {
        if (Build.VERSION.SDK_INT >= 23) {
            rippleDrawable.setRadius(radius);
        } else {
            // Below API 23 the hidden setMaxRadius is called by reflection; any lookup or call
            // failure becomes IllegalStateException.
            try {
                Method setMaxRadius = RippleDrawable.class.getDeclaredMethod("setMaxRadius", Integer.TYPE);
                setMaxRadius.invoke(rippleDrawable, radius);
            } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                throw new IllegalStateException("Couldn't set RippleDrawable radius", e);
            }
        }
    }

    public static void setTintColor(Drawable drawable, int color) {
        // A color of 0 means clear the tint, so fully transparent black cannot be applied as a
        // tint.
        boolean colorAssigned = color != 0;
        // API 21 uses a SRC_IN color filter in place of a tint.
        if (Build.VERSION.SDK_INT == 21) {
            if (colorAssigned) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            } else {
                drawable.setColorFilter(null);
            }
        } else if (colorAssigned) {
            DrawableCompat.setTint(drawable, color);
        } else {
            DrawableCompat.setTintList(drawable, null);
        }

    }

    public static PorterDuffColorFilter createColorFilter(Drawable drawable, ColorStateList tintList, PorterDuff.Mode tintMode) {
        // Picks the list's color for the drawable's current state, or 0 when no state matches;
        // returns null when either the list or the mode is null.
        return tintList != null && tintMode != null ? new PorterDuffColorFilter(tintList.getColorForState(drawable.getState(), 0), tintMode) : null;
    }


}
