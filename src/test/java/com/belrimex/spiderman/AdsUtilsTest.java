/*
 * Robolectric tests of where the app's ad views end up: the NativeExpressAdView in MainActivity's
 * adLayout once the activity is set up, and the AdView that AdsUtils.showBanner puts into a layout
 * it is given.
 */
package com.belrimex.spiderman;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsUtilsTest {
    @Test
    public void nativeBannerLandsInAdLayoutOnceTheAppStarts() {
        // setup() takes the activity through create, start and resume, so whatever it adds to
        // adLayout on the way is there to count.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout adLayout = (LinearLayout) main.findViewById(R.id.adLayout);
        assertEquals(1, adLayout.getChildCount());
        assertTrue(adLayout.getChildAt(0) instanceof NativeExpressAdView);
    }

    @Test
    public void showBannerAddsTheBannerOnlyOnceItsAdHasLoaded() {
        LinearLayout layout = new LinearLayout(RuntimeEnvironment.getApplication());
        AdsUtils.showBanner(RuntimeEnvironment.getApplication(), layout);
        assertEquals(0, layout.getChildCount());
        // The ad views' AdLoader posts onAdLoaded to the main looper instead of calling it at
        // once, so the layout stays empty until the looper runs that posted task.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof AdView);
    }
}
