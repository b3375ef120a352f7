// Stand-in for the page-curl library's CurlPage (not served): the bitmaps and colours of one page's two sides.
package com.telretix.sikhworld.curl;

import android.graphics.Bitmap;
import android.graphics.Color;

public class CurlPage {
    public static final int SIDE_FRONT = 1;
    public static final int SIDE_BACK = 2;

    Bitmap front;
    Bitmap back;
    int frontColor = Color.WHITE;
    int backColor = Color.WHITE;

    public void setTexture(Bitmap texture, int side) {
        if ((side & SIDE_FRONT) != 0) {
            front = texture;
        }
        if ((side & SIDE_BACK) != 0) {
            back = texture;
        }
    }

    public void setColor(int color, int side) {
        if ((side & SIDE_FRONT) != 0) {
            frontColor = color;
        }
        if ((side & SIDE_BACK) != 0) {
            backColor = color;
        }
    }
}
