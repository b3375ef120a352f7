/*
 * A layout that clips a child TextView to collapsedLines and opens or shuts the rest with an
 * animation when the text or the ImageButton is tapped. setText flags needsMeasure, and the next
 * onMeasure measures the text unclipped to learn its full height. If the text has more than
 * collapsedLines lines, it is clipped, and collapsedHeight and extraHeight are recorded as
 * animation targets. While expanded is true the text is clipped and expandIcon is shown. An
 * optional SparseBooleanArray keyed by position keeps each row's state when the view is reused in
 * a list.
 */
package com.telretix.sikhworld;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    public int animationDuration;
    public Drawable collapseIcon;
    public int collapsedHeight;
    public int collapsedLines;
    /**
     * Set on every toggle; while it is true, onInterceptTouchEvent takes each touch away from the
     * children.
     */
    public boolean consumeTouch;
    public int extraHeight;
    public int heightOffset;
    public Drawable expandIcon;
    /**
     * Supplied through setText and shared across the list; each toggle writes this view's state
     * into it at position.
     */
    public SparseBooleanArray expandState;
    public ImageButton expandCollapseButton;
    /**
     * true means the clipped state: onMeasure limits the text to collapsedLines while this is set.
     */
    public boolean expanded = true;
    public int lineCount;
    public boolean needsMeasure;
    public int position;
    public float ratio;
    public TextView textView;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * Reads indices into StyleableAttrs.ExpandableTextView with defaults: 4 gives collapsedLines
     * (8), 1 the animation time (300), 0 ratio (0.7), and 3 and 2 the expand and collapse icons,
     * which fall back to bundled drawables when unset. recycle returns the TypedArray to the
     * shared pool, so it must follow the last read.
     */
    public final void initAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.ExpandableTextView);
        this.collapsedLines = a.getInt(4, 8);
        this.animationDuration = a.getInt(1, 300);
        this.ratio = a.getFloat(0, 0.7f);
        this.expandIcon = a.getDrawable(3);
        this.collapseIcon = a.getDrawable(2);
        if (this.expandIcon == null) {
            this.expandIcon = getResources().getDrawable(R.drawable.ic_action_expand);
        }
        if (this.collapseIcon == null) {
            this.collapseIcon = getResources().getDrawable(R.drawable.ic_action_collapse);
        }
        a.recycle();
    }

    @Override
    public final void onFinishInflate() {
        // The inflated layout must contain views with ids expandable_text and expand_collapse;
        // both get this view as click listener, so tapping either toggles.
        this.textView = (TextView) findViewById(R.id.expandable_text);
        this.textView.setOnClickListener(this);
        this.expandCollapseButton = (ImageButton) findViewById(R.id.expand_collapse);
        this.expandCollapseButton.setImageDrawable(this.expanded ? this.expandIcon : this.collapseIcon);
        this.expandCollapseButton.setOnClickListener(this);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The text is re-measured only after setText sets needsMeasure.
        if (!this.needsMeasure || getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Cleared first so the measure passes below do not repeat this work.
        this.needsMeasure = false;
        this.expandCollapseButton.setVisibility(View.GONE);
        // With the button hidden and the line limit lifted, this pass yields the true line count.
        this.textView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: with collapsedLines 8, a 12-line text is clipped to 8 and shows the button; a
        // 5-line text keeps its full height and the button stays gone, which also makes clicks do
        // nothing.
        if (this.textView.getLineCount() > this.collapsedLines) {
            TextView textView = this.textView;
            // Full text height including compound padding
            this.extraHeight = (textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom()) + textView.getLayout().getLineTop(textView.getLineCount());
            if (this.expanded) {
                this.textView.setMaxLines(this.collapsedLines);
            }
            this.expandCollapseButton.setVisibility(View.VISIBLE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (this.expanded) {
                this.textView.post(new DeferredUiAction(this, 0));
                // The whole view's height after the clipped pass; onClick uses it as the target
                // when clipping again.
                this.collapsedHeight = getMeasuredHeight();
            }
        }
    }

    public CharSequence getText() {
        return this.textView == null ? "" : this.textView.getText();
    }

    public void setText(CharSequence text, SparseBooleanArray collapseStates, int position) {
        this.expandState = collapseStates;
        this.position = position;
        // Positions missing from the array default to true, so new rows start clipped.
        boolean state = collapseStates.get(position, true);
        clearAnimation();
        this.expanded = state;
        this.expandCollapseButton.setImageDrawable(this.expanded ? this.expandIcon : this.collapseIcon);
        setText(text);
        // Resets the height to WRAP_CONTENT, so the next layout sizes the view by its content
        // whatever height was set before.
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    public void setText(CharSequence text) {
        this.needsMeasure = true;
        this.textView.setText(text);
        // Null or empty text hides the whole view; onMeasure then skips the text pass, and
        // needsMeasure stays set until the view is visible again.
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onClick(View view) {
        // Clicks toggle only when the text exceeded collapsedLines.
        if (this.expandCollapseButton.getVisibility() == View.VISIBLE) {
            Animation anim;
            this.expanded = this.expanded ? false : true;
            this.expandCollapseButton.setImageDrawable(this.expanded ? this.expandIcon : this.collapseIcon);
            if (this.expandState != null) {
                this.expandState.put(this.position, this.expanded);
            }
            this.consumeTouch = true;
            if (this.expanded) {
                // Clipping back animates from the current height down to collapsedHeight.
                anim = new ExpandAnimation(this, this, getHeight(), this.collapsedHeight);
            } else {
                // Opening targets the current height plus the hidden part of the text: with a 300
                // px view, a 200 px text view and an extraHeight of 480, the end height is 580.
                anim = new ExpandAnimation(this, this, getHeight(), (getHeight() + this.extraHeight) - this.textView.getHeight());
            }
            // fillAfter keeps the end height once the animation stops.
            anim.setFillAfter(true);
            anim.setAnimationListener(new ExpandAnimationListener(this));
            clearAnimation();
            startAnimation(anim);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true while consumeTouch is set makes this view take the touch stream, so
        // children get no taps during the toggle.
        return this.consumeTouch;
    }
}
