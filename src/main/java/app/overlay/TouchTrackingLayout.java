package app.overlay;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.internal.util.zzau;

/**
 * A RelativeLayout that passes intercepted touches on to an ad click tracker
 * without consuming them.
 */
public final class TouchTrackingLayout extends RelativeLayout {
    /**
     * Checked on every intercepted touch, so setting it stops forwarding at once while keeping the
     * tracker and its keyword, ad and flag strings.
     */
    public final zzau touchTracker;
    public boolean trackingDisabled;

    public TouchTrackingLayout(Context context, String keyword, String adJson, String abgFlags) {
        super(context);
        this.touchTracker = new zzau(context);
        this.touchTracker.c = keyword;
        this.touchTracker.e = adJson;
        this.touchTracker.d = abgFlags;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Forward the touch to the tracker unless tracking is disabled
        if (!trackingDisabled) {
            touchTracker.a(motionEvent);
        }
        // Never intercept, so children still receive the event
        return false;
    }
}
