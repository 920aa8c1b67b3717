/*
 * Robolectric tests of ServiceCall's timing, run on the main looper's clock. The service is
 * expected to wait the "time" extra in seconds before it starts CallActivity. It passes the name,
 * number and image extras on unchanged. It stops itself only once no scheduled call is still
 * waiting.
 */
package com.belrimex.spiderman;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ServiceCallTest {
    @Test
    public void opensCallActivityOnlyOnceTheDelayHasPassedThenStops() {
        Intent start = new Intent().putExtra("time", 45).putExtra("name", "Peter")
                .putExtra("number", "555 0101").putExtra("image", "content://photo/1");
        ServiceCall service = Robolectric.buildService(ServiceCall.class, start).create().startCommand(0, 1).get();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        // 44 of the 45 seconds pass, so nothing may have started yet and the service must still be
        // running.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(44));
        assertNull(app.getNextStartedActivity());
        assertFalse(shadowOf(service).isStoppedBySelf());

        // One more second reaches the 45 s mark, when the call is due.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent call = app.getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("Peter", call.getStringExtra("name"));
        assertEquals("555 0101", call.getStringExtra("number"));
        assertEquals("content://photo/1", call.getStringExtra("image"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void staysUntilTheLastOfSeveralCallsHasLaunched() {
        // Two start commands, with start ids 1 and 2, schedule calls 45 s and 15 s away.
        ServiceCall service = Robolectric.buildService(ServiceCall.class, new Intent().putExtra("time", 45))
                .create().startCommand(0, 1).withIntent(new Intent().putExtra("time", 15)).startCommand(0, 2).get();
        // At 15 s only the shorter call is due, and the 45 s one still keeps the service alive.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertFalse(shadowOf(service).isStoppedBySelf());
        // 15 s plus 30 s reaches 45 s, so the last call launches and the service stops itself.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
