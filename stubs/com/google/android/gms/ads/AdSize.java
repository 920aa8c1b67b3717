// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: only the members that
// AdsUtils calls.
package com.google.android.gms.ads;

/** An ad's size in dp; FULL_WIDTH as a width takes the width of the layout. */
public class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, 50);

    final int height;

    /**
     * Width is ignored here, unlike in the real AdSize, which keeps it.
     */
    public AdSize(int width, int height) {
        this.height = height;
    }
}
