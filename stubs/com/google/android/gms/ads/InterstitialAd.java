// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: only the members that
// AdsUtils calls.
package com.google.android.gms.ads;

import android.content.Context;

/** loadAd reports a loaded ad (see AdLoader); show shows nothing. */
public class InterstitialAd {
    private final AdLoader loader = new AdLoader();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        loader.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loader.load();
    }

    /**
     * onAdClosed is never called here, unlike in the real interstitial, which calls it when its
     * full-screen ad is closed.
     */
    public void show() {
    }
}
