/*
 * Robolectric tests of MainActivity's scheduling form. Each test gets a freshly set-up activity in
 * main, because JUnit makes a new instance for every test method. tap clicks a button and returns
 * the service intent that the click started. picture writes an 8 by 8 PNG to a temp file;
 * CallScreensTest uses it too, so a picked photo can be told from the default by its width.
 */
package com.belrimex.spiderman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    private Intent tap(int button) {
        main.findViewById(button).performClick();
        // getNextStartedService takes the intent off the queue, so each tap returns the intent
        // from its own click.
        return shadowOf(main).getNextStartedService();
    }

    static File picture() throws IOException {
        File file = File.createTempFile("caller", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void eachDelayButtonStartsServiceCallWithItsDelayInSeconds() {
        ((EditText) main.findViewById(R.id.name)).setText("Peter");
        ((EditText) main.findViewById(R.id.number)).setText("555 0101");
        int[] buttons = {R.id.sec15, R.id.sec45, R.id.min2, R.id.min10, R.id.min30};
        // Each entry is the delay of the button at the same index: 2 minutes is 120 s, 10 minutes
        // 600 s and 30 minutes 1800 s.
        int[] seconds = {15, 45, 120, 600, 1800};
        for (int i = 0; i < buttons.length; i++) {
            Intent service = tap(buttons[i]);
            assertEquals(ServiceCall.class.getName(), service.getComponent().getClassName());
            assertEquals(seconds[i], service.getIntExtra("time", -1));
            assertEquals("Peter", service.getStringExtra("name"));
            assertEquals("555 0101", service.getStringExtra("number"));
            // With no photo picked, the image extra is the empty string, not null; the call
            // screens take that value as no photo.
            assertEquals("", service.getStringExtra("image"));
            assertEquals("Fake Call Scheduled..", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void pickedPhotoShowsAndGoesWithLaterCallsWhileACancelledPickKeepsIt() throws IOException {
        ImageView image = (ImageView) main.findViewById(R.id.image);
        Drawable placeholder = image.getDrawable();
        image.performClick();
        // The image click must go out as an ACTION_PICK for a result, aimed at the external images
        // content URI.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        Uri photo = Uri.fromFile(picture());
        // receiveResult delivers the pick's answer to the activity as an activity result carrying
        // the photo URI.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Drawable picked = image.getDrawable();
        assertNotSame(placeholder, picked);
        assertEquals(8, ((BitmapDrawable) picked).getBitmap().getWidth());
        image.performClick();
        pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // A cancelled pick comes back with null data, and the earlier photo must survive it:
        // assertSame checks that the very same drawable is still shown.
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertSame(picked, image.getDrawable());
        // The picked URI goes with every later call, not only the first one after the pick.
        assertEquals(photo.toString(), tap(R.id.sec45).getStringExtra("image"));
        assertEquals(photo.toString(), tap(R.id.min2).getStringExtra("image"));
    }
}
