/*
 * Holds a shared DisplayMetrics and converts fixed sizes into pixel values.
 */
package edu.telrorex.answer;

import android.util.DisplayMetrics;
import android.view.View;

public final class Dimens {
	
	public static DisplayMetrics displayMetrics;
	
	/**
	 * Returns 11 times scaledDensity. displayMetrics must be assigned first, or this throws
	 * NullPointerException.
	 */
	public static float getSmallTextSize() {
		return 11.0F * displayMetrics.scaledDensity;
	}
	
	public static int getDimensionPixelSize(View v, int id) {
		return v.getResources().getDimensionPixelSize(id);
	}
}
