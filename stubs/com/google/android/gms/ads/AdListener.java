/*
 * Stand-in for the ad service's listener: told when an ad has loaded and when it is closed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
