/*
 * Holds int resource identifiers for attributes: four fixed literal values and two taken from the
 * generated R.attr class.
 */
package res.ids;

import net.calvavio.android.R;

public abstract class AttrIds {
    public static final int attrFirst = 2_130_771_997;
    public static final int attrFourth = 2_130_772_000;
    public static final int attrSecond = 2_130_771_998;
    public static final int attrThird = 2_130_771_999;
    public static final int themeOverlay = R.attr.theme;
    public static final int themeOverlayStyle = R.attr.materialThemeOverlay;
}
