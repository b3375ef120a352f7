/*
 * Bundles ten collaborators into one immutable holder: the constructor assigns each argument to
 * the public final field of the same name, and nothing in this class reads, checks or changes them
 * afterwards.
 */
package app.overlay;

import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.overlay.zzac;
import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.internal.ads.zzbif;
import com.google.android.gms.internal.ads.zzbih;
import com.google.android.gms.internal.ads.zzbsx;
import com.google.android.gms.internal.ads.zzcex;
import com.google.android.gms.internal.ads.zzcwg;
import com.google.android.gms.internal.ads.zzdds;

import java.util.concurrent.ScheduledFuture;

public final class AdComponents {
    public final zza clientProxy;
    public final zzr overlayLauncher;
    public final zzcex videoController;
    public final zzbif adLoaderBuilder;
    public final zzbih mediationHandler;
    public final zzac overlayManager;
    public final zzcwg signalCollector;
    public final zzdds requestDispatcher;
    public final zzbsx eventRecorder;
    /**
     * Held as a standard ScheduledFuture, so any code given this object can cancel or query the
     * scheduled task through the Future methods.
     */
    public final ScheduledFuture timeoutFuture;

    /**
     * Arguments arrive in field order and are stored exactly as given, with no null checks, so a
     * null argument simply becomes a null field.
     */
    public AdComponents(zza clientProxy, zzr overlayLauncher, zzcex videoController,
                 zzbif adLoaderBuilder, zzbih mediationHandler, zzac overlayManager,
                 zzcwg signalCollector, zzdds requestDispatcher, zzbsx eventRecorder,
                 ScheduledFuture timeoutFuture) {
        this.clientProxy = clientProxy;
        this.overlayLauncher = overlayLauncher;
        this.videoController = videoController;
        this.adLoaderBuilder = adLoaderBuilder;
        this.mediationHandler = mediationHandler;
        this.overlayManager = overlayManager;
        this.signalCollector = signalCollector;
        this.requestDispatcher = requestDispatcher;
        this.eventRecorder = eventRecorder;
        this.timeoutFuture = timeoutFuture;
    }
}
