/*
 * Holds three fixed int resource identifiers for views.
 */
package res.ids;

public abstract class ViewIds {
    public static final int viewFirst = 2_131_361_794;
    public static final int viewSecond = 2_131_361_833;
    public static final int viewThird = 2_131_361_845;
}
