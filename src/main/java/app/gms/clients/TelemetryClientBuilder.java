/*
 * Client factory for an API whose options are optional: each call builds a new zap from the
 * context, looper, settings, options and the internal connection callback interfaces.
 */
package app.gms.clients;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.common.internal.service.zap;

@SuppressWarnings({"deprecation"})
public final class TelemetryClientBuilder extends Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NotRequiredOptions> {
    @Override
    public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings clientSettings, final Api.ApiOptions.NotRequiredOptions options, final com.google.android.gms.common.api.internal.ConnectionCallbacks connectionCallbacks, final com.google.android.gms.common.api.internal.OnConnectionFailedListener onConnectionFailedListener) {
        // The options must be TelemetryLoggingOptions, so any other NotRequiredOptions passed in
        // throws ClassCastException, while null passes the cast.
        return new zap(context, looper, clientSettings, (TelemetryLoggingOptions)options, connectionCallbacks, onConnectionFailedListener);
    }
}
