/*
 * Turns pinch gestures into zoom on a TouchImageView. The state is ZOOM while pinching, and each
 * scale step goes to scaleImage around the fingers' focus point. On release the state returns to
 * NONE, and a zoom outside the allowed range is animated back to the nearest limit.
 */
package com.telretix.sikhworld;

import android.view.ScaleGestureDetector;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        public final TouchImageView view;

        public ZoomScaleListener(final TouchImageView view) {
            this.view = view;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            TouchImageView.setState(view, TouchState.ZOOM);
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            double scaleFactor = detector.getScaleFactor();
            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();
            view.scaleImage(scaleFactor, focusX, focusY, true);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);
            TouchImageView.setState(view, TouchState.NONE);
            // For example, with maxScale 3, a release at 3.4 animates to 3 around the view's
            // centre. A scale between minScale and maxScale starts no animation.
            float animateToZoom = view.normalizedScale;
            boolean animateToZoomBoundary = false;
            if (view.normalizedScale > view.maxScale) {
                animateToZoom = view.maxScale;
                animateToZoomBoundary = true;
            }
            else if (view.normalizedScale < view.minScale) {
                animateToZoom = view.minScale;
                animateToZoomBoundary = true;
            }

            if (animateToZoomBoundary) {
                view.postOnAnimation(new ZoomAnimation(view, animateToZoom, view.viewWidth / 2, view.viewHeight / 2, true));
            }
        }
    }
