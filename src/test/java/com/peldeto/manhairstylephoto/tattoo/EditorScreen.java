/*
 * Base class for editor tests. It resets AlvinMainTattoo's statics, creates the home screen, puts
 * a 40 by 40 blue bitmap in glob.bitmap and only then creates AlvinEditorActivity, which reads
 * that bitmap. tap, tapItem and settle each let a second of main-looper time pass, so posted and
 * delayed work finishes before a test checks anything.
 */
package com.peldeto.manhairstylephoto.tattoo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.peldeto.manhairstylephoto.activities.MainActivity;
import com.peldeto.manhairstylephoto.ut.glob;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The editor opened from the home screen with a plain blue picture, as a pick does. Its state is
 * static and outlives a screen, so each test starts from a fresh one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class EditorScreen {

    AlvinEditorActivity editor;

    @Before
    public void openEditor() {
        // These statics keep the previous editor's values, so they are set back before each new
        // editor is built.
        AlvinMainTattoo.Counter = 0;
        AlvinMainTattoo.SecondView = null;
        AlvinMainTattoo.AdCounter = 1;
        Robolectric.buildActivity(MainActivity.class).setup();
        glob.bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        glob.bitmap.eraseColor(Color.BLUE);
        editor = Robolectric.buildActivity(AlvinEditorActivity.class).setup().get();
        settle();
    }

    void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    void tap(int id) {
        editor.findViewById(id).performClick();
        settle();
    }

    void tapItem(int list, int position) {
        ((RecyclerView) editor.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    int assetCentre(String path) throws Exception {
        // The colour of the pixel at (48, 48) of the decoded asset.
        return BitmapFactory.decodeStream(editor.getAssets().open(path)).getPixel(48, 48);
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        // All three events share one time and there is only one move, so the whole displacement
        // arrives as a single delta.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
