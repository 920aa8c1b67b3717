/*
 * Robolectric tests of the two call screens with a fixed caller, Peter at 555 0101. CallActivity
 * is the ringing screen; it reads the photo from the "image" extra. TheCallActivity is the in-call
 * screen, which reads it from "photo". open builds either screen. ring registers the ringtone
 * first, because CallActivity starts a MediaPlayer while it is set up. assertShows checks the
 * name, the number and the photo, telling the picked picture from the layout's default one.
 */
package com.belrimex.spiderman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CallScreensTest {
    /**
     * The photo key is a parameter because CallActivity reads "image" and TheCallActivity reads
     * "photo"; setup() brings the screen to resumed before it is returned.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen, String photoKey, String photo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("name", "Peter").putExtra("number", "555 0101").putExtra(photoKey, photo);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Gives Robolectric's MediaPlayer the ringtone R.raw.mp, which it otherwise fails to create. */
    static void registerRingtone() {
        // The data source is the android.resource URI of R.raw.mp in this package, and MediaInfo
        // gives it a 2000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.belrimex.spiderman/" + R.raw.mp),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    private static ActivityController<CallActivity> ring(String image) {
        registerRingtone();
        return open(CallActivity.class, "image", image);
    }

    /** Asserts that the screen shows the caller, and the layout's default photo unless one is given. */
    private static void assertShows(Activity screen, boolean picked) {
        assertEquals("Peter", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        assertEquals("555 0101", ((TextView) screen.findViewById(R.id.number)).getText().toString());
        ImageView photo = (ImageView) screen.findViewById(R.id.photo);
        // Width 8 tells the picked picture apart: MainActivityTest.picture writes an 8 by 8 PNG.
        if (picked)
            assertEquals(8, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        else
            assertEquals(screen.getDrawable(R.drawable.photo).getConstantState(), photo.getDrawable().getConstantState());
    }

    @Test
    public void incomingCallRingsWithTheCallerUntilDenied() {
        ActivityController<CallActivity> controller = ring("");
        CallActivity call = controller.get();
        assertShows(call, false);
        // The player is held in the private field mPlayer, so it is read by reflection; STARTED
        // means the ringtone was already playing after setup.
        MediaPlayer player = ReflectionHelpers.getField(call, "mPlayer");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        call.findViewById(R.id.denyCall).performClick();
        assertTrue(call.isFinishing());
        // With ASSERT, a player call made in a wrong state fails the test. The teardown must
        // therefore release the player cleanly, and END is the state a released player is in.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void acceptOpensTheInCallScreenWithCallerAndPhotoAndCloses() throws IOException {
        String image = Uri.fromFile(MainActivityTest.picture()).toString();
        CallActivity call = ring(image).get();
        assertShows(call, true);
        // Accept is driven by a bare ACTION_DOWN touch at 0,0, not a click; that alone is expected
        // to start the in-call screen and finish this one.
        call.findViewById(R.id.acceptCall).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));

        Intent inCall = shadowOf(call).getNextStartedActivity();
        assertEquals(TheCallActivity.class.getName(), inCall.getComponent().getClassName());
        assertEquals("Peter", inCall.getStringExtra("name"));
        assertEquals("555 0101", inCall.getStringExtra("number"));
        // The "image" string is handed on unchanged as the "photo" extra.
        assertEquals(image, inCall.getStringExtra("photo"));
        assertTrue(call.isFinishing());
    }

    @Test
    public void inCallScreenShowsWhatItWasGivenWithAndWithoutPhoto() throws IOException {
        // The empty photo string stands for no photo picked, so the layout's default stays.
        assertShows(open(TheCallActivity.class, "photo", "").get(), false);
        String photo = Uri.fromFile(MainActivityTest.picture()).toString();
        assertShows(open(TheCallActivity.class, "photo", photo).get(), true);
    }
}
