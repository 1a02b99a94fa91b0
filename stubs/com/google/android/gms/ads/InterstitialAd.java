/*
 * Stand-in for the ad service's full-screen ad, which is not rebuilt here. A load completes on
 * the main thread's next turn and tells the listener onAdLoaded; show() displays nothing, uses up
 * the loaded ad and tells the listener onAdClosed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public final class InterstitialAd {

	private final Handler handler;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		// Closes at once; the real ad calls onAdClosed only when the user dismisses it.
		loaded = false;
		if (listener != null) {
			listener.onAdClosed();
		}
	}
}
