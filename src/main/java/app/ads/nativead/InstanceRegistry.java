/*
 * Holds one shared static WeakHashMap, whose entries drop once their keys are garbage-collected.
 */
package app.ads.nativead;

import java.util.WeakHashMap;

public abstract class InstanceRegistry {
	public static final WeakHashMap instances = new WeakHashMap();
}
