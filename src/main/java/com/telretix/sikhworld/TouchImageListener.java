/*
 * Every touch on the TouchImageView is first fed to its scale and gesture detectors. Then, only
 * while the view's state is NONE, DRAG or FLING, a one-finger pan runs: a down stops any running
 * fling and enters DRAG, a move shifts the view's matrix by the distance since the last touch, and
 * an up or a pointer-up returns to NONE. Afterward the matrix is applied and the event is passed
 * to the optional userTouchListener.
 */
package com.telretix.sikhworld;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

// Drags the image and forwards touches to the view's detectors and listener
public final class TouchImageListener implements View.OnTouchListener {
    /**
     * Holds the previous pointer position, and each move measures its shift from it.
     */
    public final PointF lastTouch;
    public final TouchImageView touchImageView;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        TouchImageView imageView = touchImageView;
        //scale on pinch
        imageView.scaleDetector.onTouchEvent(event);
        //touch events
        imageView.gestureDetector.onTouchEvent(event);

        PointF curr = new PointF(event.getX(), event.getY());
        TouchState state = imageView.state;
        // Other states, such as an ongoing scale, skip panning so that a pinch does not also drag
        // the image.
        if (state == TouchState.NONE || state == TouchState.DRAG || state == TouchState.FLING) {
            switch(event.getAction()) {
                case MotionEvent.ACTION_UP:
                    TouchImageView.setState(imageView, TouchState.NONE);
                    break;
                // Moves the image only after a down has put the view in DRAG.
                case MotionEvent.ACTION_MOVE:
                    if (imageView.state != TouchState.DRAG) {
                        break;
                    }

                    // For example, last (100,50) and current (130,40) give deltaX 30 and deltaY
                    // -10. An axis where the image fits within the view is then zeroed.
                    float deltaX = curr.x - this.lastTouch.x;
                    float deltaY = curr.y - this.lastTouch.y;
                    // no horizontal or vertical move while the image fits the view
                    float translateX = deltaX;
                    if (TouchImageView.getImageWidth(imageView) <= imageView.viewWidth) {
                        translateX = 0.0F;
                    }

                    float translateY = deltaY;
                    if (TouchImageView.getImageHeight(imageView) <= imageView.viewHeight) {
                        translateY = 0.0F;
                    }

                    imageView.matrix.postTranslate(translateX, translateY);
                    // fixTranslation is called after every shift, before lastTouch is updated.
                    imageView.fixTranslation();
                    // Updating lastTouch here makes the next move count only new distance; without
                    // it, shifts would pile up.
                    this.lastTouch.set(curr.x, curr.y);
                    break;
                case MotionEvent.ACTION_DOWN:
                    this.lastTouch.set(curr);
                    DeferredAction lastScroll = imageView.fling;
                    // A running fling is stopped by setting its target view to NONE and
                    // force-finishing its OverScroller, so the image halts under the finger.
                    if (lastScroll != null && ((ListItemHandler)lastScroll.extra) != null) {
                        TouchImageView.setState((TouchImageView)lastScroll.target, TouchState.NONE);
                        ((OverScroller)((ListItemHandler)lastScroll.extra).target).forceFinished(true);
                    }

                    TouchImageView.setState(imageView, TouchState.DRAG);
                    break;
                // 6 is MotionEvent.ACTION_POINTER_UP, so lifting a second finger also ends the
                // drag.
                case 6:
                    TouchImageView.setState(imageView, TouchState.NONE);
            }
        }

        // The matrix is applied on every event, including events that skipped the pan switch.
        imageView.setImageMatrix(imageView.matrix);
        View.OnTouchListener temp2 = imageView.userTouchListener;
        if(temp2 != null) {
            temp2.onTouch(view, event);
        }

        // Returning true consumes the event, so the view keeps getting the rest of the gesture.
        return true;
    }

    public TouchImageListener(TouchImageView imageView) {
        this.touchImageView = imageView;
        this.lastTouch = new PointF();
    }
}
