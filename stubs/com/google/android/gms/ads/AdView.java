// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: only the members that
// AdsUtils calls.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
