/*
 * Rebuilds saved slider state from a parcel. The fields are read in a fixed order (valueFrom,
 * valueTo, value list, stepSize, focus flag), so the writer must use that same order.
 */
package com.google.android.material.slider;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SliderStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        BaseSlider.SliderState state = new BaseSlider.SliderState(source);
        state.valueFrom = source.readFloat();
        state.valueTo = source.readFloat();
        state.values = new ArrayList();
        source.readList(state.values, Float.class.getClassLoader());
        state.stepSize = source.readFloat();
        // The focus flag is stored as a boolean array, and only its first element is read.
        state.hasFocus = source.createBooleanArray()[0];
        return state;
    }

    @Override
    public final Object[] newArray(int size) {
        return new BaseSlider.SliderState[size];
    }
}
