/*
 * Drives the editor's Next button and checks the whole save path: the JPEG under the gallery
 * folder, the media store row, the screen opened next and the gallery list. save() is the step
 * every test shares; it returns the activity the editor started, or null when none was started.
 * Each test begins on the inherited editor screen, and the failure test blocks the folder before
 * saving. assertColour compares pixels with a tolerance so that JPEG compression does not fail the
 * colour checks.
 */
package com.peldeto.manhairstylephoto.tattoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import com.peldeto.manhairstylephoto.R;
import com.peldeto.manhairstylephoto.activities.GalleryView;
import com.peldeto.manhairstylephoto.activities.SaveImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class SaveTest extends EditorScreen {

    /**
     * The tests list saved pictures under this path and, in the failure test, block it. Its parent
     * is the Man HairStyle Editor folder, directly under the external storage root.
     */
    final File folder = new File(Environment.getExternalStorageDirectory(), "Man HairStyle Editor/Gallery");

    /**
     * Taps Next with no list open and waits for the save task to end, in the editor's close or
     * in a toast.
     */
    Intent save() throws InterruptedException {
        tap(R.id.imgButtonImage);
        // The wait is capped at 100 rounds of 50 ms, about five seconds, so a save that never ends
        // leaves the later asserts to fail instead of hanging. The loop stops early on either
        // outcome.
        for (int i = 0; i < 100 && !editor.isFinishing() && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            settle();
        }
        settle();
        // Gives null when the editor started no activity, which is what the failure test expects.
        return shadowOf(editor).getNextStartedActivity();
    }

    /**
     * Allows 12 per channel, so expected blue (0,0,255) still passes for a decoded (5,3,246).
     * Alpha is not compared.
     */
    static void assertColour(int expected, int actual) {
        assertEquals(Color.red(expected), Color.red(actual), 12);
        assertEquals(Color.green(expected), Color.green(actual), 12);
        assertEquals(Color.blue(expected), Color.blue(actual), 12);
    }

    @Test
    public void nextSavesThePictureWithItsStickerAndShowsIt() throws Exception {
        tap(R.id.LL_Hair);
        tapItem(R.id.rcy_LL_Hair, 0);
        // Tapped once before save(), which taps it again, so that no list is open when saving, as
        // save() requires.
        tap(R.id.imgButtonImage);
        int width = editor.findViewById(R.id.drawing_view_container).getWidth();

        Intent shown = save();
        assertTrue(editor.isFinishing());
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The name must be photox_ plus exactly seven digits, for example photox_0123456.jpg.
        assertTrue(saved[0].getName().matches("photox_\\d{7}\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved picture must be a square with the drawing container's width on both sides.
        assertEquals(width, jpeg.getWidth());
        assertEquals(width, jpeg.getHeight());
        // The corner must keep the picture's blue. The centre must carry the first hair asset's
        // centre colour, which shows the sticker was drawn into the file.
        assertColour(Color.BLUE, jpeg.getPixel(4, 4));
        int sticker = assetCentre("hair/" + editor.getAssets().list("hair")[0]);
        assertColour(sticker, jpeg.getPixel(width / 2, width / 2));

        // The first insert into the content resolver must record the file's path in the DATA
        // column.
        assertEquals(saved[0].getPath(), shadowOf(editor.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DATA));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(SaveImageActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(saved[0].getPath(), shown.getStringExtra("FinalURI"));
        // Setting up SaveImageActivity from the returned intent checks that it loads the file
        // named by FinalURI: its image must be as wide as the saved picture.
        SaveImageActivity screen = Robolectric.buildActivity(SaveImageActivity.class, shown).setup().get();
        assertEquals(width, ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imgSaved)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aFolderThatCannotBeWrittenKeepsTheEditorAndSaysSo() throws Exception {
        // Makes the storage root exist, then puts a plain file where the Man HairStyle Editor
        // folder would go, so no Gallery folder can be made beneath it.
        folder.getParentFile().getParentFile().mkdirs();
        folder.getParentFile().createNewFile();
        assertEquals(null, save());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void myCreationListsEverySavedPicture() throws Exception {
        // The gallery starts empty, and two saves must give two separate files and two grid items.
        assertEquals(0, galleryItems());
        save();
        // The first save finishes the editor, so a new one is opened before the second save.
        openEditor();
        save();
        assertEquals(2, folder.listFiles().length);
        assertEquals(2, galleryItems());
    }

    /**
     * Builds a new GalleryView on each call, so the count is read after the files written so far
     * exist.
     */
    int galleryItems() {
        GalleryView gallery = Robolectric.buildActivity(GalleryView.class).setup().get();
        return ((GridView) gallery.findViewById(R.id.gridGallery)).getAdapter().getCount();
    }
}
