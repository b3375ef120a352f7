/*
 * Animates the zoom of a TouchImageView over 500 ms while moving the tapped point toward the view
 * centre. The constructor sets ANIMATE_ZOOM and records the start zoom, the focus point from
 * touchToImagePoint and that point's current screen position. Each run() scales by the ratio
 * needed to reach this frame's zoom, then translates so the focus lands on this frame's screen
 * point. It reposts itself until the eased progress reaches 1, then sets the state back to NONE.
 */
package com.telretix.sikhworld;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

import b4.Interpolation;

/**
 * A Runnable that animates the <b>TouchImageView</b> to the zoom end state.
 */
public final class ZoomAnimation implements Runnable {

  public final TouchImageView view;

  public final long startTime;
  public final float startZoom, targetZoom;
  public final float focusX, focusY;
  public final boolean stretch;
  public final PointF startPoint, endPoint;
  public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

  public ZoomAnimation(final TouchImageView touchImageView, final float targetZoom, final float focusX, final float focusY, final boolean stretchImageToSuper) {
    this.view = touchImageView;
    TouchImageView.setState(view, TouchState.ANIMATE_ZOOM);
    this.startTime = System.currentTimeMillis();
    this.startZoom = touchImageView.currentZoom;
    this.targetZoom = targetZoom;
    this.stretch = stretchImageToSuper;
    PointF endPoint = this.view.touchToImagePoint(focusX, focusY, false);
    this.focusX = endPoint.x;
    this.focusY = endPoint.y;
    // startPoint is the focus mapped back through imageToTouchPoint, and endPoint is the view
    // centre; the screen position of the focus is interpolated between these two.
    this.startPoint = TouchImageView.imageToTouchPoint(touchImageView, endPoint.x, endPoint.y);
    this.endPoint = new PointF(this.view.viewWidth / 2, this.view.viewHeight / 2);
  }

  @Override
  public final void run() {
    float elapsed = System.currentTimeMillis() - startTime;
    // Progress is clamped to 1 so that a late frame ends the animation exactly. Example: 250 ms
    // elapsed gives 0.5, which the accelerate-decelerate curve maps to 0.5; 700 ms gives 1.
    float progress = Math.min(1f, elapsed / 500f);
    float interpolatedRatio = interpolator.getInterpolation(progress);
    double zoom = Interpolation.interpolate(targetZoom, startZoom, interpolatedRatio, startZoom);
    // The ratio is relative to the current zoom, so frames do not compound. Example: current 1.2
    // and a frame zoom of 1.5 give 1.25.
    double zoomRatio = zoom / view.currentZoom;
    float interpolatedX = Interpolation.interpolate(endPoint.x, startPoint.x, interpolatedRatio, startPoint.x);
    float interpolatedY = Interpolation.interpolate(endPoint.y, startPoint.y, interpolatedRatio, startPoint.y);
    view.scaleImage(zoomRatio, focusX, focusY, stretch);
    PointF endAbsolutePoint = TouchImageView.imageToTouchPoint(view, focusX, focusY);
    // After scaling, the focus is shifted by the gap between where it now sits and its position
    // for this frame.
    this.view.matrix.postTranslate(interpolatedX - endAbsolutePoint.x, interpolatedY - endAbsolutePoint.y);

    this.view.fixScaleTranslation();
    this.view.setImageMatrix(this.view.matrix);

    // The animation ends only when the eased ratio reaches 1, which happens once 500 ms have
    // passed.
    if (interpolatedRatio < 1f) {
      view.postOnAnimation(this);
    } else {
      TouchImageView.setState(view, TouchState.NONE);
    }
  }
}
