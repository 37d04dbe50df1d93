/*
 * Creates one process-wide Analytics object on first request and returns that same object to every
 * later caller. getInstance checks its arguments with n_2.i, fills a Bundle, and builds the
 * instance from the result of u2_2.s(...).p() under double-checked locking on the class. The
 * constructor stores that result and an empty map.
 */
package analytics.init;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.u2_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import n4.d_2;

import w2.n_2;

public class AnalyticsProvider implements Analytics {
    /**
     * Volatile, so a thread that skips the lock still sees a fully built instance.
     */
    private static volatile Analytics instance;
    final j3.a_2 measurement;
    /**
     * ConcurrentHashMap, so concurrent access needs no extra locking, and null keys and values are
     * rejected.
     */
    final Map listeners;

    AnalyticsProvider(j3.a_2 measurement) {
        n_2.i(measurement);

        this.measurement = measurement;
        listeners = new ConcurrentHashMap();
    }

    public static Analytics getInstance(d_2 app, Context context, r4.d_2 container) {
        n_2.i(app);
        n_2.i(context);
        n_2.i(container);
        n_2.i(context.getApplicationContext());

        // After the first call, later arguments only pass the n_2.i checks; a different app,
        // context or container does not change the returned instance.
        if (instance == null) {
            synchronized (AnalyticsProvider.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);

                    // Only when app.t() is true is container.a called and the flag stored;
                    // otherwise the Bundle stays empty. Runnable::run runs each task on the
                    // calling thread.
                    if (app.t()) {
                        container.a(n4.a_2.class, Runnable::run, event -> {
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", app.s());
                    }

                    instance = new AnalyticsProvider(u2_2.s(context, null, null, null, bundle).p());
                }
            }
        }

        return instance;
    }
}
