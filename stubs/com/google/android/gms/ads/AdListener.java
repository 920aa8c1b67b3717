// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: only the members that
// AdsUtils calls.
package com.google.android.gms.ads;

/** Told by a stand-in ad once its ad has "loaded". */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
