/*
 * ImageView that always measures itself square, using its measured width for both sides, so a view
 * measured 300 pixels wide also becomes 300 tall.
 */
package com.telretix.sikhworld;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so that getMeasuredWidth below holds the width worked out from the parent's
        // spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // keep the height equal to the measured width
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
