/*
 * Loads Google Mobile Ads banners, native express ads and interstitials for the activities, each
 * call building a fresh ad view and request from one of the three ad unit ids held in static
 * fields. The banner and native methods add their view to the caller's LinearLayout only once the
 * ad has loaded, while the interstitial shows itself on load.
 */
package com.belrimex.spiderman;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class AdsUtils {
    private static String BANNER="YOUR_BANNER_AD_UNIT_ID";
    private static String INTER="YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static String NATIVE="YOUR_NATIVE_AD_UNIT_ID";

    /**
     * Builds a smart-size banner and starts loading it, then sets the listener; on load, the view
     * is detached from any earlier parent before being added, since addView throws if the child
     * already has a parent.
     */
    public static void showBanner(Context context,LinearLayout bannerLayout) {
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(BANNER);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (adView != null) {
                    final ViewGroup parent = (ViewGroup) adView.getParent();
                    if (parent != null)
                        parent.removeView(adView);
                }
                bannerLayout.addView(adView);
            }

        });
    }
    /**
     * Same flow as showBanner, but with a native express view as wide as its container and 100 dp
     * tall; MainActivity uses it for its ad strip.
     */
    public static void showNativeBanner(Context context, final LinearLayout bannerLayout) {
        AdRequest adRequest = new AdRequest.Builder().build();
        final NativeExpressAdView mNativeExpressAdView = new NativeExpressAdView(context);
        mNativeExpressAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 100));
        mNativeExpressAdView.setAdUnitId(NATIVE);
        mNativeExpressAdView.loadAd(adRequest);
        mNativeExpressAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mNativeExpressAdView != null) {
                    final ViewGroup parent = (ViewGroup) mNativeExpressAdView.getParent();
                    if (parent != null)
                        parent.removeView(mNativeExpressAdView);
                }
                bannerLayout.addView(mNativeExpressAdView);
            }
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
    }
    public static void showInterstitialAd(Context context)
    {
        // The local reference starts as null, so each call creates and loads a new interstitial,
        // and it is shown only from onAdLoaded, so nothing appears if loading fails.
        InterstitialAd mInterstitialAd=null;
        if(mInterstitialAd!=null)
            mInterstitialAd.show();
        else
        {
            mInterstitialAd=new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(INTER);
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            // A final copy is needed so the anonymous listener can refer to the ad.
            final InterstitialAd finalMInterstitialAd = mInterstitialAd;
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    finalMInterstitialAd.show();
                }
            });
        }
    }
}
