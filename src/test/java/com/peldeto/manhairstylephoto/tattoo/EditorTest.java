/*
 * Checks the editor: the picture fills a square canvas, and category buttons open one list at a
 * time. The next button and the back key close an open list before doing anything else. The banner
 * loads on the second tap, and leaving goes through a confirm dialog that returns to the home
 * screen.
 */
package com.peldeto.manhairstylephoto.tattoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldeto.manhairstylephoto.R;
import com.peldeto.manhairstylephoto.activities.MainActivity;
import com.peldeto.manhairstylephoto.ut.glob;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


public class EditorTest extends EditorScreen {

    int nextButtonImage() {
        // The resource id Robolectric recorded when the button's current drawable was created.
        return shadowOf(((ImageView) editor.findViewById(R.id.imgButtonImage)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void thePictureFillsASquareCanvasAsWideAsTheScreen() {
        // The same bitmap object as glob.bitmap, not a copy.
        assertEquals(glob.bitmap, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.MainImageView)).getDrawable()).getBitmap());
        View canvas = editor.findViewById(R.id.drawing_view_container);
        int width = editor.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals(width, canvas.getWidth());
        assertEquals(width, canvas.getHeight());
    }

    @Test
    public void categoriesOpenTheirListsAndNextClosesThem() throws Exception {
        tap(R.id.LL_Hair);
        RecyclerView hair = editor.findViewById(R.id.rcy_LL_Hair);
        assertEquals(View.VISIBLE, hair.getVisibility());
        // One list item for each entry of the hair asset folder.
        assertEquals(editor.getAssets().list("hair").length, hair.getAdapter().getItemCount());
        // While a list is open, the button shows ic_true.
        assertEquals(R.drawable.ic_true, nextButtonImage());

        tap(R.id.LL_Beard);
        View beard = editor.findViewById(R.id.rcy_LL_Beard);
        // Opening another category hides the first list.
        assertEquals(View.GONE, hair.getVisibility());
        assertEquals(View.VISIBLE, beard.getVisibility());

        tap(R.id.imgButtonImage);
        // With a list open, next closes it and restores ic_next instead of finishing the editor.
        assertEquals(View.GONE, beard.getVisibility());
        assertEquals(R.drawable.ic_next, nextButtonImage());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void theSecondTapLoadsTheBanner() {
        ViewGroup banner = editor.findViewById(R.id.adViewContainer);
        tap(R.id.llCaps);
        // With AdCounter set to 1 in the setup, the first tap adds no banner and the second adds
        // an AdView.
        assertEquals(0, banner.getChildCount());
        tap(R.id.llNose);
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void backClosesAnOpenListThenAsksBeforeLeaving() {
        tap(R.id.llTattoos);
        // Back with a list open only closes that list and shows no dialog.
        editor.onBackPressed();
        settle();
        assertEquals(View.GONE, editor.findViewById(R.id.rcy_ll_Tattoos).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure?", ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        // Cancel dismisses the dialog and leaves the editor open.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Confirm finishes the editor and starts MainActivity.
        assertTrue(editor.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
