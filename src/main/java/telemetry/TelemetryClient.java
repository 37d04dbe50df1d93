/*
 * Logs telemetry records through a bound service. The static ApiSpec registers a client builder
 * and key under the API name. log wraps each record in a TelemetryRequestCallback, packages it as
 * a task call and hands it to execute, returning the resulting pending task.
 */
package telemetry;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;

import api.ApiClient;
import api.ApiSpec;

import features.TelemetryFeatures;

import service.TelemetryLogger;
import service.TelemetryOptions;
import service.TelemetryRecord;

import tasks.PendingTask;

public final class TelemetryClient extends ApiClient implements TelemetryLogger {

    public static final int version;

    private static final ApiSpec.Key clientKey;

    private static final ApiSpec.ClientFactory clientBuilder;

    private static final ApiSpec api;

    static {

        version = 0;

        clientKey = new ApiSpec.Key();

        clientBuilder = new TelemetryClientBuilder();

        api = new ApiSpec("ClientTelemetry.API", clientBuilder, clientKey);

    }

    public TelemetryClient(Context context, TelemetryOptions options) {
        super(context, api, options, ApiClient.Settings.DEFAULT);
    }

    @Override
    public final PendingTask log(TelemetryRecord telemetryData) {
        // The call declares CALL_FEATURES as needed and turns off automatic resolution of missing
        // features before its callback is set.
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(TelemetryFeatures.CALL_FEATURES);

        builder.setAutoResolveMissingFeatures(false);

        builder.run(new TelemetryRequestCallback(telemetryData));
        TaskApiCall call = builder.build();
        return execute(call);
    }

}
