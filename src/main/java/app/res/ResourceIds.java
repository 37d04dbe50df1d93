/*
 * Holds one compile-time int constant used as a resource id.
 */
package app.res;

public abstract class ResourceIds {
	public static final int 
		sourceResId = 2131296434;
}
