/*
 * A single callback that runs once some work is done; it takes and returns nothing.
 */
package com.telretix.sikhworld.common;

public interface FinishListener {
    void onFinished();
}
