package app.compat;

import n5.c_2;

public class ApiLevelGate extends i5.a_2 {

	private boolean isAtLeastSdk(int sdkNum) {
		Integer level = SdkVersionHolder.sdkInt;
		// An unknown level counts as new enough, so a() picks o5.a_2.
		return level == null || level >= sdkNum;
	}

	@Override
	public c_2 a() {
	    if (isAtLeastSdk(34)) {
	    	return new o5.a_2(); 
	    }
	    return super.a();
	}
	
    private static final class SdkVersionHolder {
        public static final SdkVersionHolder INSTANCE = new SdkVersionHolder();
        public static final Integer sdkInt;

        static {
            Integer level = null;
            try {
                // The lookup is reflective, so a missing Build class only leaves the level
                // unknown.
                Class<?> buildClass = Class.forName("android.os.Build$VERSION");
                Object sdkIntValue = buildClass.getField("SDK_INT").get(null);
                if (sdkIntValue instanceof Integer) {
                	level = (Integer) sdkIntValue;
                }
            } catch (Throwable ignore) {
                // the SDK level stays unknown
            }
            // A zero, a negative or an unreadable value becomes null, meaning unknown.
            sdkInt = level != null && level.intValue() > 0 ? level : null;
        }
    }
}
