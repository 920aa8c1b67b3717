// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: only the members that
// AdsUtils calls.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** One ad's loading: load tells the listener that is set by then, on the main thread, that the ad has loaded. */
class AdLoader {
    AdListener listener;

    void load() {
        // This always reports a load and never a failure, unlike the real SDK, whose requests can
        // fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null)
                listener.onAdLoaded();
        });
    }
}
