/*
 * Runs MainActivity under Robolectric with an xxhdpi screen, so the display size and frame side
 * are known numbers. Clicks are driven through the views, and the results are fed back through the
 * shadow activity. Photo sizes are then checked against the frame side. Gallery images come from a
 * registered input stream and camera images from a real file written at imageUri. A provider
 * registered as "media" answers the camera intent's URI call.
 */
package com.welsatra.locks.diplay.picture.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welsatra.locks.diplay.picture.creator.frags.ShareFrag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class MainActivityTest {

    MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The bytes of a blank PNG of the given size, used as the gallery stream or the camera file.
     */
    static byte[] png(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    Bitmap shownPhoto() {
        BitmapDrawable d = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.dpim)).getDrawable();
        // Null when no image has been set yet, as after a cancelled pick.
        return d == null ? null : d.getBitmap();
    }

    int frameSide() {
        // The laid-out width, which should match the side computed in onCreate.
        return activity.findViewById(R.id.dprl).getWidth();
    }

    @Test
    public void startShowsEditorAndDisplaySize() {
        for (int id : new int[] {R.id.dprl, R.id.dpim, R.id.toptxt, R.id.gallery, R.id.camera,
                R.id.savebt, R.id.colorgrid, R.id.facelist})
            assertTrue(activity.findViewById(id).isShown());
        assertEquals(960, AppConstant.defDisplayW);
        assertEquals(1410, AppConstant.defDisplayH);
        // 960 * 0.8 = 768, less 220 gives 548.
        assertEquals((int) (960 * 0.8f) - 220, frameSide());
        assertEquals(frameSide(), activity.findViewById(R.id.dprl).getHeight());
    }

    @Test
    public void galleryPickIsFittedIntoFrameAndCancelKeepsFrame() {
        activity.findViewById(R.id.gallery).performClick();
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        assertEquals(AppConstant.PICK_GALLERY, pick.requestCode);

        // The request is cancelled first, so nothing should be loaded.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shownPhoto());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The activity's openInputStream on this URI will read these bytes.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png(200, 100)));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(frameSide(), shownPhoto().getHeight());
        // The 200 by 100 image is scaled so its height fills the frame and its width is doubled:
        // 1096 by 548.
        assertEquals(2 * frameSide(), shownPhoto().getWidth());
    }

    /** The host's media provider, which a target below 30 asks to convert a file:// EXTRA_OUTPUT. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Whatever path arrives as arg comes back as a file URI under EXTRA_STREAM; every other
         * operation returns nothing.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle answer = new Bundle();
            answer.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return answer;
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void cameraShotIsReadBackFromImageUri() throws Exception {
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        MediaProvider media = new MediaProvider();
        media.attachInfo(activity, info);
        // Registered before the click, so the provider is already present when the capture intent
        // is started.
        ShadowContentResolver.registerProviderInternal("media", media);

        activity.findViewById(R.id.camera).performClick();
        IntentForResult shot = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        assertEquals(AppConstant.PICK_CAMERA, shot.requestCode);
        File file = new File(AppConstant.imageUri.getPath());
        assertEquals(AppConstant.folderName, file.getParentFile().getName());
        // The intent must carry the same URI that onActivityResult reads back.
        assertEquals(AppConstant.imageUri, shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // Stands in for the camera app writing its shot to the requested file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(100, 300));
        }
        // Null data is accepted because the camera branch never reads it.
        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertEquals(frameSide(), shownPhoto().getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void paletteShowsEachColourAndTapColoursText() {
        GridView grid = activity.findViewById(R.id.colorgrid);
        assertEquals(32, grid.getAdapter().getCount());
        // The first and last of the 32 swatches must each be filled with their own item's colour.
        for (int pos : new int[] {0, 31}) {
            ImageView swatch = (ImageView) grid.getChildAt(pos);
            assertEquals(Color.parseColor((String) grid.getAdapter().getItem(pos)),
                    ((BitmapDrawable) swatch.getDrawable()).getBitmap().getPixel(0, 0));
        }
        grid.performItemClick(grid.getChildAt(5), 5, 5);
        // Tapping position 5 should set that item's colour on the text.
        assertEquals(Color.parseColor("#037536"), ((EditText) activity.findViewById(R.id.toptxt)).getCurrentTextColor());
    }

    @Test
    public void everyFontRowLoadsItsFontAndTapSetsIt() {
        ListView list = activity.findViewById(R.id.facelist);
        ListAdapter fonts = list.getAdapter();
        assertEquals(11, fonts.getCount());
        for (int i = 0; i < fonts.getCount(); i++) {
            TextView row = (TextView) fonts.getView(i, null, list);
            // Each of the 11 rows shows the sample text in its own typeface.
            assertEquals("Your Text", row.getText().toString());
            assertNotNull(row.getTypeface());
        }
        EditText text = activity.findViewById(R.id.toptxt);
        Typeface before = text.getTypeface();
        TextView last = (TextView) fonts.getView(10, null, list);
        list.performItemClick(last, 10, 10);
        assertNotSame(before, text.getTypeface());
        // The very Typeface object of the tapped row is set, not a copy.
        assertSame(last.getTypeface(), text.getTypeface());
    }

    @Test
    public void saveSnapshotsFrameAndOpensShareScreen() {
        activity.findViewById(R.id.savebt).performClick();
        // Runs the pending fragment commit so that ShareFrag is in the container.
        shadowOf(Looper.getMainLooper()).idle();
        // The snapshot covers exactly the square frame.
        assertEquals(frameSide(), activity.dpBitmap.getWidth());
        assertEquals(frameSide(), activity.dpBitmap.getHeight());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ShareFrag);
    }
}
