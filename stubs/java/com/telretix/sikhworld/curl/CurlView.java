// Stand-in for the page-curl view (an OpenGL renderer, not served): a plain View that draws the provider's page and turns pages on a tap.
package com.telretix.sikhworld.curl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import curl.PageProvider;
import curl.SizeChangedObserver;

public class CurlView extends View {
    public static final int SHOW_ONE_PAGE = 1;
    public static final int SHOW_TWO_PAGES = 2;

    private PageProvider pageProvider;
    private SizeChangedObserver sizeChangedObserver;
    private int currentIndex;
    private int viewMode = SHOW_ONE_PAGE;
    private boolean allowLastPageCurl = true;
    private final RectF margins = new RectF();
    private final RectF pageRect = new RectF();
    private CurlPage page;

    public CurlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageProvider(PageProvider pageProvider) {
        this.pageProvider = pageProvider;
        currentIndex = 0;
        page = null;
        invalidate();
    }

    public void setSizeChangedObserver(SizeChangedObserver observer) {
        sizeChangedObserver = observer;
    }

    /** When allowed, the last page can be turned too, leaving an empty view. */
    public void setAllowLastPageCurl(boolean allowLastPageCurl) {
        this.allowLastPageCurl = allowLastPageCurl;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** Clamps index to the provider's pages and asks for the page again, even at the same index. */
    public void setCurrentIndex(int index) {
        if (pageProvider == null || index < 0) {
            currentIndex = 0;
        } else {
            currentIndex = Math.min(index, pageProvider.getPageCount() - (allowLastPageCurl ? 0 : 1));
        }
        page = null;
        invalidate();
    }

    /** SHOW_TWO_PAGES shows the page's front on the left half and its back on the right. */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        page = null;
        invalidate();
    }

    /** Margins are fractions of the view's width and height. */
    public void setMargins(float left, float top, float right, float bottom) {
        margins.set(left, top, right, bottom);
        page = null;
        invalidate();
    }

    /** Nothing runs in the background, so there is nothing to pause or resume. */
    public void onPause() {}

    public void onResume() {}

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        page = null;
        if (sizeChangedObserver != null) {
            sizeChangedObserver.onSizeChanged(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (pageProvider == null || w == 0 || h == 0 || currentIndex >= pageProvider.getPageCount()) {
            return;
        }
        pageRect.set(margins.left * w, margins.top * h, w - margins.right * w, h - margins.bottom * h);
        if (viewMode == SHOW_TWO_PAGES) {
            pageRect.right = pageRect.centerX();
        }
        if (page == null) {
            CurlPage next = new CurlPage();
            pageProvider.updatePage(next, (int) pageRect.width(), (int) pageRect.height(), currentIndex);
            page = next;
        }
        drawSide(canvas, page.front, page.frontColor, false);
        if (viewMode == SHOW_TWO_PAGES) {
            pageRect.offset(pageRect.width(), 0);
            // The providers mirror the back for the curl's underside: draw it unmirrored.
            drawSide(canvas, page.back, page.backColor, true);
        }
    }

    private void drawSide(Canvas canvas, Bitmap bitmap, int color, boolean mirrored) {
        canvas.save();
        canvas.clipRect(pageRect);
        canvas.drawColor(color);
        if (bitmap != null) {
            if (mirrored) {
                canvas.scale(-1, 1, pageRect.centerX(), pageRect.centerY());
            }
            canvas.drawBitmap(bitmap, null, pageRect, null);
        }
        canvas.restore();
    }

    /** A tap on the right half turns to the next page, on the left half to the previous one. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setCurrentIndex(currentIndex + (event.getX() > getWidth() / 2f ? 1 : -1));
        }
        return true;
    }
}
