/*
 * Holds a single fixed int resource identifier for a layout.
 */
package res.ids;

public abstract class LayoutIds {
    public static final int layoutMain = 2_131_755_008;
}
