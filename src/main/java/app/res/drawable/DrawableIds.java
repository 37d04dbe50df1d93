/*
 * Fixed integer resource ids for three drawables, kept as compile-time constants.
 */
package app.res.drawable;

public abstract class DrawableIds {

    /** リソースID */
    public static final int drawableId1 = 2131165333;
    public static final int drawableId2 = 2131165334;
    public static final int drawableId3 = 2131165335;
}
