/*
 * Lists the touch and animation modes an image view can be in.
 */
package com.telretix.sikhworld;

public enum TouchState {
    NONE,

    DRAG,

    ZOOM,

    FLING,

    ANIMATE_ZOOM,
}
