/*
 * Tests ShareFrag by launching MainActivity with a given intent and clicking save. Each test then
 * checks the saved JPEG, the toast, the media-scan broadcast and the share chooser. A launch by a
 * pick request must end with the saved file's URI as the result. A file placed where the folder
 * should be makes saving fail, and then nothing may be broadcast, returned or shared.
 */
package com.welsatra.locks.diplay.picture.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class ShareFragTest {

    /**
     * The looper is idled so ShareFrag is attached and has run its save before the test looks.
     */
    static MainActivity makeDp(Intent start) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        activity.findViewById(R.id.savebt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static File savedDp() {
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Dp Creator").listFiles();
        // Exactly one dp followed by digits .jpg is expected in the folder after one save.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("dp\\d+\\.jpg"));
        return saved[0];
    }

    @Test
    public void shareScreenShowsSavesAndSharesTheDp() {
        MainActivity activity = makeDp(new Intent(Intent.ACTION_MAIN));
        // A main launch is not a pick request, so the activity stays open.
        assertFalse(activity.isFinishing());
        ImageView shown = activity.findViewById(R.id.imshare);
        assertSame(activity.dpBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());

        File file = savedDp();
        Bitmap read = BitmapFactory.decodeFile(file.getPath());
        // The file read back must have the snapshot's size.
        assertEquals(activity.dpBitmap.getWidth(), read.getWidth());
        assertEquals(activity.dpBitmap.getHeight(), read.getHeight());
        assertEquals("Your image is saved in /sdcard/Dp Creator", ShadowToast.getTextOfLatestToast());
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        // The saved file is announced to the media scanner by its file URI.
        assertEquals(Uri.fromFile(file), scan.getData());

        activity.findViewById(R.id.shareimg).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The chooser wraps an ACTION_SEND carrying the same file URI.
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void pickRequestGetsTheSavedDpBack() {
        MainActivity activity = makeDp(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
        // A GET_CONTENT launch marks the activity as a pick request, so saving finishes it with
        // the file's URI.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Uri.fromFile(savedDp()), shadowOf(activity).getResultIntent().getData());
    }

    @Test
    public void failedSaveIsReportedAndNothingIsHandedOn() throws Exception {
        // a file where the folder should be: the folder can't be made, so the image can't be written
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Dp Creator").createNewFile());
        MainActivity activity = makeDp(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
        // A failed save shows the failure toast and sends no scan broadcast. The pick request goes
        // unanswered, so the activity stays open.
        assertEquals("Your image could not be saved in /sdcard/Dp Creator", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.shareimg).performClick();
        // With no saved file, the share button starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
