/*
 * Animation callbacks for an ExpandableTextView: at start the inner textView's alpha is set to the
 * view's ratio, and at end the view's animation is cleared and its consumeTouch flag goes back to
 * false.
 */
package com.telretix.sikhworld;

import android.view.animation.Animation;

public final class ExpandAnimationListener implements Animation.AnimationListener {

    public final ExpandableTextView view;

    public ExpandAnimationListener(ExpandableTextView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        ExpandableTextView expandableTextView = this.view;
        expandableTextView.textView
                .setAlpha(expandableTextView.ratio);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ExpandableTextView expandableTextView = this.view;
        expandableTextView.clearAnimation();
        expandableTextView.consumeTouch = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
