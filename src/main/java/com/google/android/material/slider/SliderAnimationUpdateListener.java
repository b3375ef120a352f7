/*
 * Drives the pop-in animation of the slider's value labels. On each frame it applies the animated
 * fraction to every label's scale and alpha, then asks the slider to redraw on the next animation
 * frame.
 */
package com.google.android.material.slider;

import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.Iterator;

import label.LabelDrawable;
import motion.MotionUtils;
import viewcompat.ViewCompatHelper;

public final class SliderAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseSlider slider;

    public SliderAnimationUpdateListener(BaseSlider slider) {
        this.slider = slider;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is used directly as the scale. Alpha is derived from the same value
        // through MotionUtils.interpolate with the bounds 0.19 and 1.0.
        float floatValue = ((Float)animation.getAnimatedValue()).floatValue();
        BaseSlider baseSlider = this.slider;
        ArrayList arrayList = (ArrayList) baseSlider.labels;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            LabelDrawable labelDrawable = (LabelDrawable)it.next();
            labelDrawable.scale = 1.2f;
            labelDrawable.scaleX = floatValue;
            labelDrawable.scaleY = floatValue;
            labelDrawable.alpha = MotionUtils.interpolate(0.0f, 1.0f, 0.19f, 1.0f, floatValue);
            labelDrawable.invalidateSelf();
        }
        // One redraw is requested per frame, after every label has been updated.
        ViewCompatHelper.postInvalidateOnAnimation(baseSlider);
    }
}
