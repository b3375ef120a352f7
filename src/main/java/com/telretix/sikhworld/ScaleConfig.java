/*
 * Plain mutable holder for an ImageView scale type and minimum, middle and maximum zoom scales.
 */
package com.telretix.sikhworld;

import android.widget.ImageView;

public final class ScaleConfig {

	public ImageView.ScaleType scaleType;
	public float minScale;
	public float midScale;
	public float maxScale;
}
