package ui.theme;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import res.ids.AttrIds;

/**
 * Wraps a {@link Context} with a themed context overlaid with a specific style.
 * An explicit theme is taken from the standard {@link android.R.attr#theme} attribute
 * or, if that is not set, from a custom attribute {@code themeOverlay}.
 */
public abstract class ThemeOverlay {

  private static final int THEME_ATTRS[] =
          new int[] { android.R.attr.theme, AttrIds.themeOverlay };

  private static final int STYLE_ATTRS[] = new int[] { AttrIds.themeOverlayStyle };

  /**
   * Reads only the element's own attributes. android:theme wins over themeOverlay, and 0 means
   * neither is set.
   */
  private static int resolveThemeStyleId(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, THEME_ATTRS);
    int themeId = a.getResourceId(0, 0);
    int oldThemeOverlayId = a.getResourceId(1, 0);
    a.recycle();
    return (themeId != 0) ? themeId : oldThemeOverlayId;
  }

  /**
   * Resolves themeOverlayStyle through the usual lookup order: explicit attributes, then the
   * default style attribute, then the default style resource. 0 means none resolved.
   */
  private static int resolveStyleId(Context context, AttributeSet attrs, int defStyleAttr,
                                    int defStyleRes) {
    TypedArray a =
            context.obtainStyledAttributes(attrs, STYLE_ATTRS, defStyleAttr, defStyleRes);
    int styleId = a.getResourceId(0, 0);
    a.recycle();
    return styleId;
  }

  /**
   * Returns the given context unchanged when no overlay style resolves, or when it is already a
   * wrapper for that same theme resource.
   */
  public static Context wrapWithTheme(
          Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    int styleId = resolveStyleId(context, attrs, defStyleAttr, defStyleRes);
    // Don't re-context if we have the same theme style specified.
    final boolean sameTheme =
            context instanceof ContextThemeWrapper
                    && ((ContextThemeWrapper) context).getThemeResId() == styleId;
    if (styleId != 0 && !sameTheme) {
      Context wrapped = new ContextThemeWrapper(context, styleId);
      // Also check whether we have an explicit theme attribute specified.
      int themeResId = resolveThemeStyleId(context, attrs);
      if (themeResId != 0) {
        Resources.Theme theme = wrapped.getTheme();
        // Applied with force set to true on top of the overlay style, so the explicit theme wins
        // where both set an attribute.
        theme.applyStyle(themeResId, true);
      }
      return wrapped;
    }
    return context;
  }

}
