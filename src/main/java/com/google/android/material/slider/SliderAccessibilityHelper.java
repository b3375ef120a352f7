/*
 * Exposes each thumb of a BaseSlider to accessibility services as a separate virtual view, so a
 * screen reader can find, describe and move each thumb on its own. A virtual view id is the
 * thumb's index into slider.getValues(). Hit testing and node population both fill the shared
 * bounds rect through updateBoundsForVirtualViewId. Actions either step the value or set it
 * outright, then snap the thumb, refresh the halo, redraw and invalidate the virtual view.
 */
package com.google.android.material.slider;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import accessibility.ActionsHolder;
import accessibility.NodeInfoWrapper;
import customview.ExploreByTouchHelper;
import math.MathUtils;
import resources.StringRes;

public final class SliderAccessibilityHelper extends ExploreByTouchHelper {
    /**
     * Scratch rect shared by hit testing and node population; its contents are only meaningful
     * right after updateBoundsForVirtualViewId has filled it.
     */
    public final Rect bounds = new Rect();
    public final BaseSlider slider;

    public SliderAccessibilityHelper(BaseSlider slider) {
        super(slider);
        this.slider = slider;
    }

    @Override
    public final int getVirtualViewAt(float x, float y) {
        // Tests thumbs in index order against the point truncated to ints and returns the first
        // match; returns -1 when no thumb contains the point or there are no values.
        int i = 0;
        while (true) {
            BaseSlider baseSlider = this.slider;
            if (i >= baseSlider.getValues().size()) {
                return -1;
            }
            Rect rect = this.bounds;
            baseSlider.updateBoundsForVirtualViewId(i, rect);
            int i2 = (int)x;
            boolean contains = rect.contains(i2, (int)y);
            if (contains) {
                return i;
            }
            i = i + 1;
        }
    }

    /**
     * Lists one id per value, 0 to size-1, which are the same ids getVirtualViewAt returns.
     */
    @Override
    public final void getVisibleVirtualViews(ArrayList list) {
        int i = 0;
        while (this.slider.getValues().size() > i) {
            list.add(Integer.valueOf(i));
            i = i + 1;
        }
    }

    /**
     * While the slider is disabled every action is refused.
     */
    @Override
    public final boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        BaseSlider slider = this.slider;
        if (!slider.isEnabled()) {
            return false;
        }
        // 4096 and 8192 are the ACTION_SCROLL_FORWARD and ACTION_SCROLL_BACKWARD constants; apart
        // from set progress, any other action returns false.
        if (action != 4096 && action != 8192) {
            if (action != android.R.id.accessibilityActionSetProgress) {
                return false;
            }
            // Set progress needs the standard progress argument; a null bundle or missing key
            // returns false, and the value goes to snapThumbToValue unclamped.
            if (arguments != null && arguments.containsKey("android.view.accessibility.action.ARGUMENT_PROGRESS_VALUE")) {
                float f2 = arguments.getFloat("android.view.accessibility.action.ARGUMENT_PROGRESS_VALUE");
                boolean snapped = slider.snapThumbToValue(virtualViewId, f2);
                if (snapped) {
                    slider.updateHaloHotspot();
                    slider.postInvalidate();
                    invalidateVirtualView(virtualViewId);
                    return true;
                }
            }
            return false;
        }
        // Step by the slider's step size, scaled so that the range takes at most 20 steps
        float increment = slider.stepSize;
        // A zero step size falls back to 1 so that the division below stays finite.
        if (increment == 0.0F) {
            increment = 1.0F;
        }
        // Example: range 0 to 100 with step 1 gives 100 steps, more than 20, so the increment
        // becomes 1 * round(100 / 20) = 5.
        float stepCount = (slider.valueTo - slider.valueFrom) / increment;
        float maxSteps = 20;
        if (!(stepCount <= maxSteps)) {
            increment *= (float) Math.round(stepCount / maxSteps);
        }
        if (action == 8192) {
            increment = -increment;
        }
        // The sign flips in right-to-left layouts.
        float f = slider.isRtl() ? -increment : increment;
        // The new value is clamped to valueFrom..valueTo; if snapping reports no change, nothing
        // is redrawn and false is returned.
        boolean snapped = slider.snapThumbToValue(virtualViewId,
                MathUtils.clamp((Float) slider.getValues().get(virtualViewId) + f, slider.getValueFrom(), slider.getValueTo()));
        if (snapped) {
            slider.updateHaloHotspot();
            slider.postInvalidate();
            invalidateVirtualView(virtualViewId);
            return true;
        }
        return false;
    }

    /**
     * Fills the node for thumb virtualViewId, which must be a valid index into the values.
     */
    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, NodeInfoWrapper node) {
        node.addAction(ActionsHolder.SET_PROGRESS);
        BaseSlider slider = this.slider;
        List values = slider.getValues();
        float floatValue = ((Float)values.get(virtualViewId)).floatValue();
        float valueFrom = slider.getValueFrom();
        float valueTo = slider.getValueTo();
        AccessibilityNodeInfo.RangeInfo rangeInfo;
        boolean enabled = slider.isEnabled();
        // Scroll actions are offered only when the slider is enabled and there is room to move, so
        // a thumb at valueTo offers only backward.
        if (enabled) {
            if (floatValue > valueFrom) {
                node.addAction(8192);
            }
            if (floatValue < valueTo) {
                node.addAction(4096);
            }
        }
        // Range type 1 is RangeInfo.RANGE_TYPE_FLOAT.
        rangeInfo = AccessibilityNodeInfo.RangeInfo.obtain(1, valueFrom, valueTo, floatValue);
        AccessibilityNodeInfo accessibilityNodeInfo = node.node;
        accessibilityNodeInfo.setRangeInfo(rangeInfo);
        node.setClassName(SeekBar.class.getName());
        StringBuilder stringBuilder = new StringBuilder();
        CharSequence contentDescription = slider.getContentDescription();
        if (contentDescription != null) {
            stringBuilder.append(slider.getContentDescription());
            stringBuilder.append(",");
        }
        String string = slider.formatValue(floatValue);
        String string2 = slider.getContext().getString(StringRes.material_slider_value);
        String sliderName;
        // With one value the generic value label is used; with several, the last thumb is the
        // range end and the first is the range start. Middle thumbs get an empty label, giving
        // text such as "desc,, 40".
        if (values.size() <= 1) {
            sliderName = string2;
        } else if (virtualViewId == slider.getValues().size() - 1) {
            sliderName = slider.getContext().getString(StringRes.material_slider_range_end);
        } else if (virtualViewId == 0) {
            sliderName = slider.getContext().getString(StringRes.material_slider_range_start);
        } else {
            sliderName = "";
        }
        String string3 = String.format(Locale.US, "%s, %s", new Object[]{sliderName, string});
        stringBuilder.append(string3);
        node.setText(stringBuilder.toString());
        Rect rect = this.bounds;
        // The bounds are recomputed into the shared rect before they are copied onto the node.
        slider.updateBoundsForVirtualViewId(virtualViewId, rect);
        accessibilityNodeInfo.setBoundsInParent(rect);
    }
}
