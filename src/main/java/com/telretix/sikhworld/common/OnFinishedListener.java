package com.telretix.sikhworld.common;

/**
 * Callback that InterstitialHandler invokes on its context when the ad step ends, before the next
 * activity starts.
 */
public interface OnFinishedListener extends FinishListener {
    void onFinished();
}
