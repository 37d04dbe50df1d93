/*
 * Exposes each operation of a held u2_2 instance as a named method. Each instance method passes
 * its arguments to one u2_2 method and returns that method's result. The only additions are fixed
 * boolean flags in three of the calls. The static create factory builds the wrapper through u2_2's
 * static s method instead.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.u2_2;

import java.util.List;
import java.util.Map;

/**
 * Thin wrapper that delegates every call to {@link u2_2}.
 */
public class AnalyticsLogger {
	/**
	 * Set once by the constructor and never replaced; every instance method reads it.
	 */
	private final u2_2 measurement;
	
	public AnalyticsLogger(u2_2 measurement) {
		this.measurement = measurement;
	}

    /**
     * Passes all five arguments to u2_2.s and returns what p() gives back on that result, so no
     * constructor of this class is called here.
     */
    public static AnalyticsLogger create(Context c, String appId, String appInstanceId, String originApp, Bundle p) {
    	return u2_2.s(c, appId, appInstanceId, originApp, p).p();
    }

	public void setScreenName(String screenName) {
		measurement.E(screenName);
	}
	
	public void logEvent(String origin, String name, Bundle params) {
		measurement.F(origin, name, params);
	}

	public void removeEventListener(String name) {
		measurement.G(name);
	}

	public long getTimestamp() {
		return measurement.n();
	}

	public String getAppId() {
		return measurement.u();
	}

	public String getAppInstanceId() {
		return measurement.v();
	}

	public List getConditionalUserProperties(String x1, String x2) {
		return measurement.z(x1, x2);
	}

	public String getCurrentScreenName() {
		return measurement.w();
	}

	public String getCurrentScreenClass() {
		return measurement.x();
	}

	public String getGmpAppId() {
		return measurement.y();
	}

	public int getMaxUserProperties(String x1) {
		return measurement.m(x1);
	}

	public Map getUserProperties(String x1, String x2, boolean x3) {
		return measurement.A(x1, x2, x3);
	}

	public void setConditionalUserProperty(String x1, String x2, Bundle x3) {
		measurement.I(x1, x2, x3);
	}

	/**
	 * Shares measurement.o with performActionOnBundle; only the false flag differs, and the
	 * returned value is dropped here.
	 */
	public void logEventInternal(Bundle p1) {
		measurement.o(p1, false);
	}

	public Bundle performActionOnBundle(Bundle x1) {
		return measurement.o(x1, true);
	}

	public void registerEventListener(Bundle bundle) {
		measurement.b(bundle);
	}

	public void setConsent(Bundle p) {
		measurement.c(p);
	}

	public void setCurrentScreen(Activity x1, String x2, String x3) {
		measurement.d(x1, x2, x3);
	}
	
	/**
	 * The fourth argument is always true; callers cannot choose it.
	 */
	public void setUserProperty(String x1, String x2, Object x3) {
		measurement.e(x1, x2, x3, true);
	}
}
