/*
 * Routes gesture callbacks for one of two targets fixed at construction: mode 0 drives a
 * TouchImageView and mode 1 a RecyclerView. On the image, a fling cancels any running fling and
 * posts a new DeferredAction. A double tap in the NONE state animates between minimum and maximum
 * zoom with ZoomAnimation, and taps go to the view's own double-tap listener first when one is
 * set. On the list, single taps are reported as handled and a long press looks up the child under
 * the finger.
 */
package com.telretix.sikhworld;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

public final class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int mode;
    public final View target;
    public TouchGestureListener(final TouchImageView view) {
        this.mode = 0;
        this.target = view;
    }
    /**
     * The listener argument is not stored.
     */
    public TouchGestureListener(final RecyclerView view, ListItemHandler listener) {
        this.mode = 1;
        this.target = view;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
    	// Mode 1 returns true so single taps count as handled; mode 0 falls through to the default
    	// result.
    	switch(this.mode) {
			case 1:
				return true;
			default:
				return super.onSingleTapUp(e);
		}
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    	switch(this.mode) {
			case 0:
				((TouchImageView)this.target).performLongClick();
				break;
			default:
				// findChildViewUnder returns null when the press is over empty space, which the
				// check below skips.
				View child = ((RecyclerView)this.target).findChildViewUnder(e.getX(), e.getY());
				if(child != null) {
					((RecyclerView)this.target).getChildAdapterPosition(child);
				}
				break;
		}
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    	switch(this.mode) {
			case 0:
				TouchImageView view = (TouchImageView) this.target;
				// If a previous fling is still active, it should be cancelled so that two flings
				// are not run simultaneously.
				if (view.fling != null && ((ListItemHandler)view.fling.extra) != null) {
					// Resetting to NONE and forcing the old scroller to finish makes the old
					// DeferredAction clear its scroller on its next frame instead of moving the
					// matrix.
					TouchImageView.setState((TouchImageView) view.fling.target, (TouchState) TouchState.NONE);
					((OverScroller)((ListItemHandler)view.fling.extra).target).forceFinished(true);
				}
				// The new DeferredAction sets the state back to FLING in its constructor.
				view.fling = new DeferredAction(view, (int) velocityX, (int) velocityY);
				view.postOnAnimation(view.fling);
				break;
		}
        // Mode 0 still returns the default result after starting the fling.
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
    	boolean consumed = false;
    	switch(this.mode) {
			case 0:
				TouchImageView view = (TouchImageView) this.target;
				if (view.doubleTapListener != null) {
					// The custom listener's result is kept, but it is overridden to true whenever
					// the zoom animation starts.
					consumed = view.doubleTapListener.onDoubleTap(event);
				}
				TouchImageView touchView = (TouchImageView) this.target;
				// Zooms only in the NONE state, so a running fling or zoom animation is not
				// interrupted.
				if (touchView.state == TouchState.NONE) {
					// Toggles the zoom: exactly at minScale it animates to maxScale, and any other
					// zoom goes back to minScale. Example: min 1, max 3 and current 1.5 animate to
					// 1.
					float targetZoom = (touchView.currentZoom == touchView.minScale) ? touchView.maxScale : touchView.minScale;
					view.postOnAnimation(new ZoomAnimation(touchView, targetZoom, event.getX(), event.getY(), false));
					consumed = true;
				}
				break;
			default:
				consumed = super.onDoubleTap(event);
				break;
		}
        return consumed;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
    	switch(this.mode) {
			case 0:
				TouchImageView view = (TouchImageView) this.target;
				if (view.doubleTapListener != null) {
					return view.doubleTapListener.onDoubleTapEvent(event);
				}
				return false;
			default:
				return super.onDoubleTapEvent(event);
		}
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
    	switch(this.mode) {
			case 0:
				TouchImageView view = (TouchImageView) this.target;
				if (view.doubleTapListener != null) {
					return view.doubleTapListener.onSingleTapConfirmed(event);
				}
				// Without a custom listener, a confirmed single tap becomes the view's click.
				return view.performClick();
			default:
				return super.onSingleTapConfirmed(event);
		}
    }
}
