/*
 * Runs BitmapUtils' helpers on a 400 by 200 bitmap and checks the sizes they return. It also
 * checks that mutableBitmap leaves its input alone, and that viewSavedImage starts a view intent
 * for the file.
 */
package com.welsatra.locks.diplay.picture.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    static void assertSize(int w, int h, Bitmap bmp) {
        assertEquals(w, bmp.getWidth());
        assertEquals(h, bmp.getHeight());
    }

    @Test
    public void callersGetTheStatedSizesAndView() {
        Bitmap bmp = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        // Both sides are set exactly, so the 2:1 ratio is lost.
        assertSize(100, 100, BitmapUtils.resizeBitmap(bmp, 100, 100));
        // Here the height is matched (200 to 300, width 400 to 600); with a 100 by 30 target the
        // width is matched instead (400 to 100, height to 50).
        assertSize(600, 300, BitmapUtils.resizeBitmapInOneSide(bmp, 100, 300));
        assertSize(100, 50, BitmapUtils.resizeBitmapInOneSide(bmp, 100, 30));
        // A quarter turn swaps width and height.
        assertSize(200, 400, BitmapUtils.rotateBitmap(bmp, 90));

        Bitmap fixed = bmp.copy(Bitmap.Config.ARGB_8888, false);
        // The input must stay immutable and a distinct object must come back.
        Bitmap copy = BitmapUtils.mutableBitmap(fixed);
        assertTrue(copy.isMutable());
        assertFalse(fixed.isMutable());
        assertNotSame(fixed, copy);

        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File("/sdcard/dp1.jpg");
        BitmapUtils.viewSavedImage(file, act);
        Intent view = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(file), view.getData());
    }
}
