/*
 * Animates an ExpandableTextView container between two heights over the view's animationDuration.
 * On every frame it sets the container's layout height, caps the inner text's max height and,
 * unless ratio is 1, fades the text in.
 */
package com.telretix.sikhworld;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ExpandAnimation extends Animation {
    public final ExpandableTextView expandView;
    public final ExpandableTextView contentView;
    public final int startHeight;
    public final int endHeight;

    public ExpandAnimation(ExpandableTextView expandView, ExpandableTextView contentView, int startHeight, int endHeight) {
        this.expandView = expandView;
        this.contentView = contentView;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        setDuration(expandView.animationDuration);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear step: start 100, end 300 and time 0.5 give 200.
        int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
        expandView.textView.setMaxHeight(newHeight - expandView.heightOffset);
        // A ratio of 1 skips fading; otherwise alpha climbs from ratio to 1, so ratio 0.4 at time
        // 0.5 gives 0.7.
        if (Float.compare(expandView.ratio, 1.0f) != 0)
            expandView.textView.setAlpha(expandView.ratio + ((1 - expandView.ratio) * interpolatedTime));
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.height = newHeight;
        contentView.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
