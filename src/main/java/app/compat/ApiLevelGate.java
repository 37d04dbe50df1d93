/*
 * Replaces Kotlin's default platform Random with a ThreadLocalRandomSource when the Android SDK
 * level is 34 or higher or cannot be read, and otherwise keeps the superclass choice.
 */
package app.compat;

import kotlin.internal.PlatformImplementations;
import kotlin.random.Random;

import random.ext.ThreadLocalRandomSource;

public class ApiLevelGate extends PlatformImplementations {

	private boolean isAtLeastSdk(int sdkNum) {
		Integer level = SdkVersionHolder.sdkInt;
		// An unknown level counts as new enough, so ThreadLocalRandomSource is picked.
		return level == null || level >= sdkNum;
	}

	@Override
	public Random defaultPlatformRandom() {
	    if (isAtLeastSdk(34)) {
	    	return new ThreadLocalRandomSource(); 
	    }
	    return super.defaultPlatformRandom();
	}
	
    /**
     * Reads Build.VERSION.SDK_INT by reflection once, when the holder is first used, so this also
     * loads where that class is absent.
     */
    private static final class SdkVersionHolder {
        public static final SdkVersionHolder INSTANCE = new SdkVersionHolder();
        public static final Integer sdkInt;

        static {
            Integer level = null;
            try {
                Class<?> buildClass = Class.forName("android.os.Build$VERSION");
                Object sdkIntValue = buildClass.getField("SDK_INT").get(null);
                if (sdkIntValue instanceof Integer) {
                	level = (Integer) sdkIntValue;
                }
            } catch (Throwable ignore) {
                // the SDK level stays unknown
            }
            // Zero or a negative value is treated as unknown.
            sdkInt = level != null && level.intValue() > 0 ? level : null;
        }
    }
}
