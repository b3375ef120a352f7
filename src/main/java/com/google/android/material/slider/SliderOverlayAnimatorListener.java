/*
 * When an animation ends, removes each of the slider's label drawables from the content view
 * overlay that ViewUtils.getContentViewOverlay finds for the slider, so the labels stop being
 * drawn.
 */
package com.google.android.material.slider;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewOverlay;

import com.google.android.material.internal.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;

import label.LabelDrawable;
import overlay.AdapterHolder;

public final class SliderOverlayAnimatorListener extends AnimatorListenerAdapter {
    public final BaseSlider slider;

    public SliderOverlayAnimatorListener(BaseSlider slider) {
        this.slider = slider;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        BaseSlider baseSlider = this.slider;
        // The overlay is looked up once, and every label is then removed from that same overlay.
        AdapterHolder overlayHolder = ViewUtils.getContentViewOverlay(baseSlider);
        ArrayList arrayList = (ArrayList) baseSlider.labels;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((ViewOverlay) overlayHolder.overlay).remove((LabelDrawable)it.next());
        }
    }
}
