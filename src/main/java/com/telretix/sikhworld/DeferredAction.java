/*
 * Drives a fling of a TouchImageView frame by frame. The constructor sets the view to FLING,
 * starts an OverScroller from the image's current translation within bounds that keep the image
 * covering the view, and records the start position. Each run() reads the scroller's new position,
 * applies only the change since the last frame to the view matrix, and reposts itself until the
 * scroller finishes, then drops the scroller.
 */
package com.telretix.sikhworld;

import android.app.Notification;
import android.app.Service;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.widget.OverScroller;


/**
 * Deferred action run as a Runnable.
 * <p/>
 * Mode 0: Performs a fling of a TouchImageView using an OverScroller.
 * Mode 1: Starts the foreground service with the given notification.
 * Mode 2: Forwards two ints and a Bundle to the host's callback.
 */
public final class DeferredAction implements Runnable{
	public final int mode;
    public final Object target;
	/**
	 * firstInt and secondInt hold the last applied scroller X and Y, so each frame translates by
	 * the change since that frame rather than by the absolute position.
	 */
	public int firstInt;
	/**
	 * Holds the ListItemHandler wrapping the OverScroller. It is set to null once the scroller
	 * reports finished, and TouchGestureListener checks it before cancelling a running fling.
	 */
	public Object extra;
	public int secondInt;

    public DeferredAction(final TouchImageView touchImageView, final int velocityX, final int velocityY){
		this.mode = 0;
		this.target = touchImageView;
        TouchImageView.setState(touchImageView, TouchState.FLING);
        ListItemHandler sc = new ListItemHandler(6);
        sc.target = new OverScroller(touchImageView.context);
        this.extra = sc;
        touchImageView.matrix.getValues(touchImageView.matrixValues);
        int startX = (int) touchImageView.matrixValues[Matrix.MTRANS_X];
        int startY = (int) touchImageView.matrixValues[Matrix.MTRANS_Y];
        int minX, maxX, minY, maxY;
        // When the scaled image is wider than the view, X may range from viewWidth minus the image
        // width up to 0, so the image edges never move inside the view. Otherwise both bounds
        // equal startX and the horizontal velocity has no effect. Example: image 1500 and view
        // 1000 give the range -500 to 0.
        if (TouchImageView.getImageWidth(touchImageView) > touchImageView.viewWidth) {
            minX = touchImageView.viewWidth - (int) TouchImageView.getImageWidth(touchImageView);
            maxX = 0;
        } else {
            minX = maxX = startX;
        }

        if (TouchImageView.getImageHeight(touchImageView) > touchImageView.viewHeight) {
            minY = touchImageView.viewHeight - (int) TouchImageView.getImageHeight(touchImageView);
            maxY = 0;
        } else {
            minY = maxY = startY;
        }
        ((OverScroller)((ListItemHandler) this.extra).target).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        this.firstInt = startX;
        this.secondInt = startY;
    }
    @Override
    public final void run() {
		switch(this.mode){
			case 0:
				TouchImageView view = (TouchImageView) this.target;

				// If OverScroller has finished scrolling, end the animation
				if (((OverScroller) ((ListItemHandler) this.extra).target).isFinished()) {
					this.extra = null;
				} else {
					// computeScrollOffset advances the scroller; when it returns false, run()
					// stops reposting without clearing extra.
					boolean canScroll = ((OverScroller) ((ListItemHandler) this.extra).target).computeScrollOffset();
					if (canScroll) {
						int newX = ((OverScroller) ((ListItemHandler) this.extra).target).getCurrX();
						int newY = ((OverScroller) ((ListItemHandler) this.extra).target).getCurrY();
						// Example: last X -100 and new X -140 give transX -40, added on top of the
						// current matrix.
						int transX = newX - this.firstInt;
						int transY = newY - this.secondInt;
						this.firstInt = newX;
						this.secondInt = newY;
						view.matrix.postTranslate(transX, transY);
						view.fixTranslation();
						view.setImageMatrix(view.matrix);
						// Post On animation
						view.postOnAnimation(this);
					}
				}
				break;

		}
    }
}
