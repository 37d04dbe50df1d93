/*
 * Binds to the telemetry service named by the descriptor and start action strings, then turns the
 * returned binder into a TelemetryService that TelemetryRequestCallback calls. The options given
 * at construction are converted to a Bundle for the service request. The feature list and minimum
 * APK version are reported through the BoundServiceClient overrides.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import calls.ConnectionFailureListener;
import calls.ConnectionListener;

import common.ApiFeature;

import features.TelemetryFeatures;

import service.BoundServiceClient;
import service.ClientConfig;
import service.TelemetryOptions;

public final class TelemetryServiceClient extends BoundServiceClient {

    private final TelemetryOptions options;

    public TelemetryServiceClient(Context context, Looper lo, ClientConfig clientConfig,
                           TelemetryOptions options, ConnectionListener connectionListener,
                           ConnectionFailureListener connectionFailureListener) {
        super(context, lo, 270, clientConfig, connectionListener, connectionFailureListener);
        this.options = options;
    }

    @Override
    protected final Bundle getServiceRequestExtras() {

        // options must be non-null, as toBundle is called on it directly.
        TelemetryOptions options = this.options;
        return options.toBundle();

    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final ApiFeature[] getApiFeatures() {
        return TelemetryFeatures.API_FEATURES;
    }

    @Override
    protected final boolean usesDynamicLookup() {
        return true;
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    // Uses the local implementation when the binder lives in this process, else a proxy.
    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        // A null binder gives no interface rather than a proxy around nothing.
        if (binder == null) {
            return null;
        }
        // The descriptor must equal getServiceDescriptor's string, or an in-process implementation
        // would not be found and would be wrapped in a proxy.
        IInterface remoteService =  binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if ((remoteService instanceof TelemetryService)) {
            TelemetryService telemetryService = (TelemetryService) remoteService;
            return telemetryService;
        } else {
            return new TelemetryService(binder);
        }
    }

}
