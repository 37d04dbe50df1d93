/*
 * Holds one fixed integer resource id for a layout.
 */
package app.res.drawable;

public abstract class LayoutIds {

	/** リソースID */
	public static final int layoutId = 2130969515;
}
