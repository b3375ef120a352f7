package com.telretix.sikhworld;

import android.view.View;

/**
 * Consumes long presses on a web view, so no text selection or context menu opens. kind names the
 * screen that uses it.
 */
public final class LongClickBlocker implements View.OnLongClickListener {
    public final int kind;

    public LongClickBlocker(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
