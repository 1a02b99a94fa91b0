/*
 * Ad listener for ExamRunActivity's interstitial: it loads a fresh ad after each one is closed and
 * shows a loaded ad only if one was requested.
 */
package edu.telrorex.examlayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class InterstitialAdListener extends AdListener {
    final ExamRunActivity activity;

    InterstitialAdListener(ExamRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();

        activity.interstitial.loadAd(new AdRequest.Builder().addTestDevice(activity.testDeviceId).build());
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();

        if (activity.adPending) {
            activity.interstitial.show();
            // Clearing the flag stops later loads, such as the reload after closing, from showing
            // ads unasked.
            activity.adPending = false;
        }
    }
}
