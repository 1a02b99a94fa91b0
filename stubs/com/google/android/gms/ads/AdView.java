/*
 * Stand-in for the ad service's banner view, which is not rebuilt here: a view that shows
 * nothing and takes no height, and whose requests load nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), 0);
	}

	/**
	 * Loads nothing, unlike the real banner, which fetches and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
