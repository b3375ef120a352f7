/*
 * Shows a drawable through one Matrix. fitImageToView sets the base fit and resets the zoom to 1.
 * scaleImage and the translation fixes then change that matrix and keep the image inside or
 * centred in the view. The gesture and touch listeners are each given this view and drive it
 * through its public fields and static helpers. matrix, matrixValues, normalizedScale and the view
 * and fit sizes are state shared by all of these, so every method reads the matrix again before it
 * uses matrixValues.
 */
package com.telretix.sikhworld;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/** Image view with pinch zoom, double-tap zoom, drag and fling (TouchImageListener and friends). */
public class TouchImageView extends AppCompatImageView {
    public static int DEBUG_LEVEL = 0;
    public Context context;
    public Matrix matrix;
    /**
     * A scratch buffer reused by every method. It is only valid right after a matrix.getValues
     * call.
     */
    public final float[] matrixValues = new float[9];
    public int viewWidth, viewHeight;
    /**
     * The image size on screen at zoom 1 after fitting. Multiplying by normalizedScale gives the
     * current size on screen.
     */
    public float matchViewWidth, matchViewHeight;
    /**
     * normalizedScale is the zoom relative to the fitted size, kept within minScale to maxScale,
     * or 0.75 to 3.75 times those while stretching. currentZoom is set equal to it.
     */
    public float normalizedScale = 1f, currentZoom = 1f, minScale = 1f, maxScale = 3f;
    public TouchState state = TouchState.NONE;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public DeferredAction fling;
    public GestureDetector.OnDoubleTapListener doubleTapListener;
    public View.OnTouchListener userTouchListener;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.matrix = new Matrix();
        setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
        gestureDetector = new GestureDetector(context, new TouchGestureListener(this));
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        // This goes through super because the override below only stores a listener. The internal
        // listener stays installed, and callers cannot replace it.
        super.setOnTouchListener(new TouchImageListener(this));
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        userTouchListener = l;
    }

    public static void setState(TouchImageView view, TouchState state) {
        view.state = state;
    }

    public static float getImageWidth(TouchImageView view) {
        return view.matchViewWidth * view.normalizedScale;
    }

    public static float getImageHeight(TouchImageView view) {
        return view.matchViewHeight * view.normalizedScale;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can call this before matrix is assigned. The guard skips
        // fitting then, and onMeasure fits the image later.
        if (matrix != null) fitImageToView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Every measure pass fits the image again and resets the zoom to 1.
        fitImageToView();
    }

    /** Fits the whole image into the view, centred, at zoom 1. */
    public void fitImageToView() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || viewWidth == 0 || viewHeight == 0) return;
        // Example: a 1080x1920 view and a 540x540 image give min(2, 3.56) = 2. The fitted size is
        // 1080x1080, and the translation is (0, 420).
        float scale = Math.min((float) viewWidth / d.getIntrinsicWidth(), (float) viewHeight / d.getIntrinsicHeight());
        matchViewWidth = scale * d.getIntrinsicWidth();
        matchViewHeight = scale * d.getIntrinsicHeight();
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - matchViewWidth) / 2, (viewHeight - matchViewHeight) / 2);
        normalizedScale = currentZoom = 1f;
        setImageMatrix(matrix);
    }

    /** Scales by deltaScale around the focus; stretch lets a pinch pass the bounds by a quarter. */
    public void scaleImage(double deltaScale, float focusX, float focusY, boolean stretch) {
        float lower = stretch ? minScale * 0.75f : minScale;
        float upper = stretch ? maxScale * 1.25f : maxScale;
        float orig = normalizedScale;
        // Example: at 2.5 a delta of 2 gives 5, which is above an upper bound of 3. The scale is
        // clamped to 3, and the delta becomes 1.2, so the matrix scales by exactly that amount.
        normalizedScale *= deltaScale;
        if (normalizedScale > upper) {
            normalizedScale = upper;
            deltaScale = upper / orig;
        } else if (normalizedScale < lower) {
            normalizedScale = lower;
            deltaScale = lower / orig;
        }
        currentZoom = normalizedScale;
        // Scaling about the focus keeps that screen point fixed under the fingers.
        matrix.postScale((float) deltaScale, (float) deltaScale, focusX, focusY);
        fixScaleTranslation();
    }

    /** Keeps the image inside the view. */
    public void fixTranslation() {
        matrix.getValues(matrixValues);
        float fixX = fixTrans(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth(this));
        float fixY = fixTrans(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight(this));
        if (fixX != 0 || fixY != 0) matrix.postTranslate(fixX, fixY);
    }

    private static float fixTrans(float trans, float viewSize, float contentSize) {
        // Allowed range for the translation: content larger than the view gives [view - content,
        // 0], and smaller content gives [0, view - content]. Example: view 1080 and content 1500
        // give [-420, 0], so a translation of 50 returns -50.
        float min = contentSize <= viewSize ? 0 : viewSize - contentSize;
        float max = contentSize <= viewSize ? viewSize - contentSize : 0;
        if (trans < min) return min - trans;
        if (trans > max) return max - trans;
        return 0;
    }

    /** As fixTranslation, and centres an axis where the image is smaller than the view. */
    public void fixScaleTranslation() {
        fixTranslation();
        matrix.getValues(matrixValues);
        // On an axis where the image is smaller than the view, this replaces the clamped
        // translation with the centred one.
        if (getImageWidth(this) < viewWidth) matrixValues[Matrix.MTRANS_X] = (viewWidth - getImageWidth(this)) / 2;
        if (getImageHeight(this) < viewHeight) matrixValues[Matrix.MTRANS_Y] = (viewHeight - getImageHeight(this)) / 2;
        matrix.setValues(matrixValues);
    }

    public PointF touchToImagePoint(float x, float y, boolean clip) {
        matrix.getValues(matrixValues);
        Drawable d = getDrawable();
        float origW = d == null ? 0 : d.getIntrinsicWidth(), origH = d == null ? 0 : d.getIntrinsicHeight();
        // Undoes the matrix: it removes the translation, then scales the displayed size back to
        // intrinsic pixels. Example: translation 100, displayed width 1000, intrinsic width 500,
        // touch x 600 gives 250.
        float finalX = (x - matrixValues[Matrix.MTRANS_X]) * origW / getImageWidth(this);
        float finalY = (y - matrixValues[Matrix.MTRANS_Y]) * origH / getImageHeight(this);
        if (clip) {
            finalX = Math.min(Math.max(finalX, 0), origW);
            finalY = Math.min(Math.max(finalY, 0), origH);
        }
        return new PointF(finalX, finalY);
    }

    public static PointF imageToTouchPoint(TouchImageView view, float bx, float by) {
        view.matrix.getValues(view.matrixValues);
        Drawable d = view.getDrawable();
        // With no drawable, 1 is used so the division stays defined.
        float origW = d == null ? 1 : d.getIntrinsicWidth(), origH = d == null ? 1 : d.getIntrinsicHeight();
        return new PointF(view.matrixValues[Matrix.MTRANS_X] + getImageWidth(view) * bx / origW,
                view.matrixValues[Matrix.MTRANS_Y] + getImageHeight(view) * by / origH);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        matrix.getValues(matrixValues);
        float x = matrixValues[Matrix.MTRANS_X];
        if (getImageWidth(this) < viewWidth) return false;
        // -1 and +1 allow a pixel of float error. x at -1 or above means the image is at its left
        // edge, and for example |x| 500 + view 1080 + 1 ≥ width 1580 means it is at its right
        // edge.
        if (x >= -1 && direction < 0) return false;
        return !(Math.abs(x) + viewWidth + 1 >= getImageWidth(this) && direction > 0);
    }
}
