// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: only the members that
// AdsUtils calls.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
