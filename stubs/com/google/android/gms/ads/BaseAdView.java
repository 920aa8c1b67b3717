// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: only the members that
// AdsUtils calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A grey box that says "Ad", as tall as its ad size. loadAd reports a loaded ad (see AdLoader);
 * the ad unit id is not used.
 */
abstract class BaseAdView extends TextView {
    private final AdLoader loader = new AdLoader();

    BaseAdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(AdSize size) {
        setHeight((int) (size.height * getResources().getDisplayMetrics().density));
    }

    /**
     * Ignored here. The real view uses the id and allows setting it only once.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        loader.listener = listener;
    }

    /**
     * This loads without checks. The real view throws if the ad size or ad unit id is unset before
     * loadAd.
     */
    public void loadAd(AdRequest request) {
        loader.load();
    }
}
