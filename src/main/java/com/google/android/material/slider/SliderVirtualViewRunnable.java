/*
 * Runnable that sends an accessibility event of type 4 (TYPE_VIEW_SELECTED) for the stored virtual
 * view id, which stays -1 until it is assigned.
 */
package com.google.android.material.slider;

public final class SliderVirtualViewRunnable implements Runnable {
    public final BaseSlider slider;
    public int virtualViewId;

    public SliderVirtualViewRunnable(BaseSlider slider) {
        super();
        this.slider = slider;
        virtualViewId = -1;
    }

    @Override
    public final void run() {
        this.slider.accessibilityHelper.sendEventForVirtualView(this.virtualViewId, 4);
    }
}
