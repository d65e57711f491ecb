/*
 * Checks the two kinds of overlay the editor adds from its asset lists: hair items become
 * ClipSticker children of the RL_Sticker layout, while tattoos are drawn by the StickerView
 * itself. A ClipSticker is read by child index: 0 holds the image, 1 is the control whose
 * visibility marks edit mode and whose click removes the sticker, and 2 is the handle dragged to
 * resize. The asserts depend on exact pixel offsets given to the inherited drag helper.
 */
package com.peldeto.manhairstylephoto.tattoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldeto.manhairstylephoto.R;
import com.peldeto.manhairstylephoto.newSticker.ClipSticker;
import com.peldeto.manhairstylephoto.stickerView.StickerView;

import org.junit.Test;

public class StickerTest extends EditorScreen {

    /**
     * A sticker counts as being edited only while its child at index 1 is visible.
     */
    static boolean editing(ClipSticker sticker) {
        return sticker.getChildAt(1).getVisibility() == View.VISIBLE;
    }

    @Test
    public void hairItemsBecomeStickersThatMoveResizeComeForwardAndGo() throws Exception {
        tap(R.id.LL_Hair);
        tapItem(R.id.rcy_LL_Hair, 0);
        tapItem(R.id.rcy_LL_Hair, 1);
        ViewGroup stickers = editor.findViewById(R.id.RL_Sticker);
        assertEquals(2, stickers.getChildCount());
        ClipSticker first = (ClipSticker) stickers.getChildAt(0);
        ClipSticker second = (ClipSticker) stickers.getChildAt(1);
        // Consecutive stickers get ids one apart, and each id must find its own sticker through
        // the activity.
        assertEquals(first.getId() + 1, second.getId());
        assertSame(second, editor.findViewById(second.getId()));
        Bitmap shown = ((BitmapDrawable) ((ImageView) first.getChildAt(0)).getDrawable()).getBitmap();
        // Item 0 must show the first file listed under hair; the pixel at (48,48) is compared with
        // that asset's centre colour.
        assertEquals(assetCentre("hair/" + editor.getAssets().list("hair")[0]), shown.getPixel(48, 48));
        // Only the sticker added last is in edit mode.
        assertFalse(editing(first));
        assertTrue(editing(second));

        float x = first.getX(), y = first.getY();
        // A drag from (50,50) to (100,80) must move the sticker by exactly (50,30) and put it in
        // edit mode.
        drag(first, 50, 50, 100, 80);
        assertEquals(x + 50, first.getX(), 0.01);
        assertEquals(y + 30, first.getY(), 0.01);
        assertTrue(editing(first));

        int width = first.getLayoutParams().width;
        // Dragging the child at index 2 right by 20 widens the layout params by exactly 20; the
        // height is not checked.
        drag(first.getChildAt(2), 5, 5, 25, 5);
        assertEquals(width + 20, first.getLayoutParams().width);

        // A drag with no movement must make the sticker the last child, so it is drawn in front,
        // and leave neither sticker in edit mode.
        drag(first, 50, 50, 50, 50);
        assertSame(first, stickers.getChildAt(1));
        assertFalse(editing(first));
        assertFalse(editing(second));

        drag(second, 50, 50, 60, 60);
        assertTrue(editing(second));
        // A tap on the empty sticker layout ends edit mode.
        tap(R.id.RL_Sticker);
        assertFalse(editing(second));

        drag(second, 50, 50, 50, 52);
        // Clicking child 1 removes second, leaving first as the only child.
        second.getChildAt(1).performClick();
        assertEquals(1, stickers.getChildCount());
        assertSame(first, stickers.getChildAt(0));
    }

    @Test
    public void aTattooIsDrawnOverThePictureAndDragged() throws Exception {
        tap(R.id.llTattoos);
        tapItem(R.id.rcy_ll_Tattoos, 0);
        StickerView view = editor.findViewById(R.id.sticker_view);
        int tattoo = assetCentre("tattoos/" + editor.getAssets().list("tattoos")[0]);
        // The tattoo is expected to be centred in the view, so the view's centre pixel must carry
        // the tattoo asset's centre colour.
        int cx = view.getWidth() / 2, cy = view.getHeight() / 2;
        assertEquals(tattoo, drawn(view).getPixel(cx, cy));

        // A touch at (2,2), outside the tattoo, must not be consumed.
        assertFalse(view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0)));
        drag(view, cx, cy, cx + 40, cy + 20);
        Bitmap moved = drawn(view);
        assertEquals(tattoo, moved.getPixel(cx + 40, cy + 20));
        // After a (40,20) drag the old centre must be fully transparent: 0 means every channel,
        // alpha included, is zero.
        assertEquals(0, moved.getPixel(cx, cy));
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap, so pixels that are not drawn stay 0. A view
     * with zero width or height makes createBitmap throw.
     */
    static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
