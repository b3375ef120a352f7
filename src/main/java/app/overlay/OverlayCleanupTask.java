/*
 * When called, removes the entry stored under overlayKey from the static AdOverlayInfoParcel.b0,
 * and if an entry was still present passes a tag and a new Exception to zzv.B.g.i; it returns null
 * in both cases.
 */
package app.overlay;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.zzv;

import java.util.concurrent.Callable;

public final class OverlayCleanupTask implements Callable {
    public final long overlayKey;

    public OverlayCleanupTask(long overlayKey) {
        this.overlayKey = overlayKey;
    }

    @Override
    public final Object call() {
        if (AdOverlayInfoParcel.b0.remove(overlayKey) != null) {
            zzv.B.g.i("AdOverlayObjectsCleanupTask", new Exception("Key was non-null in AdOverlayObjectsCleanupTask"));
        }
        return null;
    }
}
