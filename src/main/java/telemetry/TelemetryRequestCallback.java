/*
 * Holds one telemetry record for TelemetryClient.log, which passes this callback to the task call
 * builder as the code to run against the connected client.
 */
package telemetry;

import calls.RemoteCallback;

import service.TelemetryRecord;

import tasks.TaskResultSource;

public final class TelemetryRequestCallback implements RemoteCallback {

    public final TelemetryRecord client;

    public TelemetryRequestCallback(TelemetryRecord client) {
        this.client = client;
    }

    // Hands the telemetry data to the bound service and completes the task without a result.
    @Override
    public final void accept(Object serviceClient, Object completionSource) {

            // Both casts assume the caller passes a TelemetryServiceClient and a TaskResultSource;
            // other types throw ClassCastException before anything is logged.
            TelemetryServiceClient telemetryServiceClient = (TelemetryServiceClient) serviceClient;

            TaskResultSource taskCompletionSource = (TaskResultSource) completionSource;

            int version = TelemetryClient.version;

            ((TelemetryService) telemetryServiceClient.getService()).log(client);
            // If log throws, this line is skipped and the task is not completed here.
            taskCompletionSource.setResult(null);

    }
}
