/*
 * Drives the home screen under Robolectric. It checks the three buttons and the banner, a pick
 * answered through the shadow activity and content resolver, a cancelled pick, the gallery button,
 * and a native ad that arrives after the screen is destroyed. Started intents queue on the shadow
 * activity, and getNextStartedActivity takes the next one off, so each helper consumes exactly the
 * intents it expects.
 */
package com.peldeto.manhairstylephoto.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAd;
import com.peldeto.manhairstylephoto.R;
import com.peldeto.manhairstylephoto.frag.MainActivityFragment;
import com.peldeto.manhairstylephoto.tattoo.AlvinEditorActivity;
import com.peldeto.manhairstylephoto.ut.glob;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void startApp() {
        // glob.bitmap is static and survives between tests. It is cleared first, or the null check
        // after a cancelled pick could see an earlier picture.
        glob.bitmap = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsThreeButtonsUnderAMarginAndTheFallbackBanner() {
        for (int id : new int[]{R.id.gallery, R.id.Camera, R.id.mycreation}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams menu = (LinearLayout.LayoutParams) activity.findViewById(R.id.LL_Menu).getLayoutParams();
        // Integer arithmetic: a 1080-pixel screen gives 25920 / 100, a margin of 259 pixels.
        assertEquals(width * 24 / 100, menu.topMargin);
        RelativeLayout banner = activity.findViewById(R.id.adViewContainer);
        assertEquals(1, banner.getChildCount());
        // The fallback is a single AdView as the container's only child.
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void aPickedPictureOpensTheEditorWithIt() {
        // Each picture has its own size, so the asserted width and height show which pick reached
        // glob.bitmap.
        pickThrough(R.id.gallery, picture(30, 20));
        assertEquals(30, glob.bitmap.getWidth());
        assertEquals(20, glob.bitmap.getHeight());
        assertOpened(AlvinEditorActivity.class);

        pickThrough(R.id.Camera, picture(16, 40));
        assertEquals(40, glob.bitmap.getHeight());
        assertOpened(AlvinEditorActivity.class);
    }

    @Test
    public void aCancelledPickStaysHome() {
        activity.findViewById(R.id.gallery).performClick();
        ShadowActivity home = shadowOf(activity);
        Intent pick = home.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A cancelled answer with no data leaves onActivityResult before any decoding or activity
        // start.
        home.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(glob.bitmap);
        assertNull(home.getNextStartedActivity());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void myCreationOpensTheGallery() {
        activity.findViewById(R.id.mycreation).performClick();
        assertOpened(GalleryView.class);
    }

    @Test
    public void aNativeAdThatLoadsAfterHomeClosesIsDropped() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivityFragment fragment = (MainActivityFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        home.pause().stop().destroy();
        fragment.onAdLoaded(new NativeAd(home.get(), glob.FB_Native_KEY));
    }

    private void pickThrough(int button, Uri picture) {
        activity.findViewById(button).performClick();
        ShadowActivity home = shadowOf(activity);
        // Answers the intent the button started, taking it off the queue, with RESULT_OK and the
        // picture URI.
        home.receiveResult(home.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));
    }

    private Uri picture(int width, int height) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The size in the path, such as .../30x20, keeps the URIs of different pictures apart.
        Uri uri = Uri.parse("content://media/external/images/media/" + width + "x" + height);
        // The shadow resolver returns this stream when openInputStream is called for the URI.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    private void assertOpened(Class<?> screen) {
        // Takes the next started intent, so it must run after the helpers have consumed the pick
        // intent.
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
