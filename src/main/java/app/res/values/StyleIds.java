/*
 * Holds one fixed integer resource id for a style.
 */
package app.res.values;

public abstract class StyleIds {

    /** リソースID */
    public static final int styleId = 2131952739;
}
