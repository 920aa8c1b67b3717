/*
 * The host steps run in a fixed order, and each step feeds the next. The service intent comes from
 * MainActivity's tap. CallActivity is built from the intent the service started once the looper
 * has idled through the delay. TheCallActivity is built only if answering started it. Every
 * started intent is read back through main's shadow, whichever component started it.
 */
package com.belrimex.spiderman;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start here, where Robolectric is its host (README's start command; the tests leave it
 * out). It does the host's part: types the caller, answers the gallery pick with -Dpicture, taps
 * -Dbutton, runs the service and its delay, opens the screens that the app starts, answers with
 * -Danswer (accept or deny) and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        // The ringtone must be known before CallActivity is built, since that screen starts its
        // MediaPlayer during setup.
        CallScreensTest.registerRingtone();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout ads = (LinearLayout) main.findViewById(R.id.adLayout);
        System.out.println("MainActivity open, ad slot holding " + ads.getChildCount() + " ad");
        ((EditText) main.findViewById(R.id.name)).setText(System.getProperty("caller", ""));
        ((EditText) main.findViewById(R.id.number)).setText(System.getProperty("number", ""));
        String picture = System.getProperty("picture");
        // Without -Dpicture the image extra stays empty and the call screens show the layout's
        // default photo.
        if (picture != null) {
            main.findViewById(R.id.image).performClick();
            Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
            shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picture))));
            System.out.println("Gallery pick (" + pick.getAction() + ") answered with " + picture);
        }
        String button = System.getProperty("button", "sec15");
        // The -Dbutton value is used as the name of a view id in this package, for example sec15
        // for a 15 s delay.
        main.findViewById(main.getResources().getIdentifier(button, "id", main.getPackageName())).performClick();
        Intent start = shadowOf(main).getNextStartedService();
        int time = start.getIntExtra("time", 0);
        System.out.println("Tapped " + button + ": \"" + ShadowToast.getTextOfLatestToast() + "\", ServiceCall started for " + time + " s");

        ServiceController<ServiceCall> service = Robolectric.buildService(ServiceCall.class, start).create().startCommand(0, 1);
        // The clock moves on by exactly the delay, so a call scheduled by the service is due by
        // the end.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(time));
        boolean stopped = shadowOf(service.get()).isStoppedBySelf();
        // Only a service that stopped itself is destroyed; a running one is left as it is.
        if (stopped)
            service.destroy();
        System.out.println("After " + time + " s: ServiceCall " + (stopped ? "stopped itself" : "still running"));
        ActivityController<CallActivity> ringing =
                Robolectric.buildActivity(CallActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        CallActivity call = ringing.get();
        // The player sits in the private field mPlayer, so it is read by reflection to report its
        // state.
        ShadowMediaPlayer ringtone = shadowOf((MediaPlayer) ReflectionHelpers.getField(call, "mPlayer"));
        show("CallActivity", call);
        System.out.println("  ringtone " + ringtone.getState());

        // Any value other than "deny", including none at all, accepts the call.
        if ("deny".equals(System.getProperty("answer")))
            call.findViewById(R.id.denyCall).performClick();
        else
            call.findViewById(R.id.acceptCall).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Only a finishing screen is taken down through pause, stop and destroy, so the printed
        // ringtone state shows what that teardown left.
        if (call.isFinishing())
            ringing.pause().stop().destroy();
        System.out.println("Answered: CallActivity " + (call.isDestroyed() ? "closed" : "open") + ", ringtone " + ringtone.getState());
        // next is null when answering started no screen; then nothing more is shown.
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next != null)
            show("TheCallActivity", Robolectric.buildActivity(TheCallActivity.class, next).setup().get());
    }

    /**
     * The photo is reported as none when the view holds no drawable, as default when it shares the
     * ConstantState of R.drawable.photo, and as given otherwise.
     */
    private static void show(String title, Activity screen) {
        Drawable photo = ((ImageView) screen.findViewById(R.id.photo)).getDrawable();
        boolean standard = photo != null && photo.getConstantState() == screen.getDrawable(R.drawable.photo).getConstantState();
        System.out.println(title + " shows: name \"" + ((TextView) screen.findViewById(R.id.name)).getText()
                + "\", number \"" + ((TextView) screen.findViewById(R.id.number)).getText()
                + "\", photo " + (photo == null ? "none" : standard ? "default" : "given"));
    }
}
