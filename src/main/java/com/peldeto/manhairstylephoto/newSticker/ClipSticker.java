/*
 * Builds a square sticker view, loads its image through the shared ImageLoader and centres it in a
 * parent as wide as the screen. The body moves by translation, while the resize handle changes the
 * layout size. Both read raw screen coordinates against the shared lastX and lastY, so each delta
 * is measured from the previous event of whichever view gets the touch.
 */
package com.peldeto.manhairstylephoto.newSticker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A sticker that a finger drags over the picture. While it is being edited it shows a frame, a
 * delete control at its top left and a handle at its bottom right that resizes it; disableAll
 * hides them. A touch that does not move is a click.
 */
public class ClipSticker extends RelativeLayout {

    private final ImageView image;
    private final View delete, resize;
    private final GradientDrawable frame = new GradientDrawable();
    /**
     * Twice the control size, so the two corner controls at most touch and never overlap: 144
     * pixels on a 1080-pixel screen.
     */
    private final int minSize;
    private float lastX, lastY;
    private boolean moved;

    public ClipSticker(Activity activity, DisplayImageOptions options, String uri) {
        super(activity);
        // A third of the screen width, placed in the middle of the square canvas.
        int screenWidth = new StickerCommon(activity).getScreenSizeInPixels()[0];
        // A 1080-pixel screen gives a 360-pixel side, 72-pixel controls and margins of 360 on both
        // axes.
        int side = screenWidth / 3;
        int controlSize = side / 5;
        minSize = controlSize * 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(side, side);
        params.leftMargin = (screenWidth - side) / 2;
        // The top margin also uses the width, which centres the sticker only because the canvas is
        // as tall as it is wide.
        params.topMargin = (screenWidth - side) / 2;
        setLayoutParams(params);

        image = new ImageView(activity);
        LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // An inset of half a control lets each control straddle a corner of the image.
        imageParams.setMargins(controlSize / 2, controlSize / 2, controlSize / 2, controlSize / 2);
        addView(image, imageParams);
        ImageLoader.getInstance().displayImage(uri, image, options);
        // A tenth of a control and at least one pixel: 7 pixels for 72-pixel controls.
        frame.setStroke(Math.max(1, controlSize / 10), Color.WHITE);

        delete = addControl(activity, controlSize, Color.RED, ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(ClipSticker.this);
            }
        });
        resize = addControl(activity, controlSize, Color.GREEN, ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM);
        resize.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw coordinates are used because the sticker grows under the finger, which would
                // shift view-local ones. A drag 30 pixels right and down turns a side of 360 into
                // 390, and a side never goes below minSize.
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    ViewGroup.LayoutParams size = getLayoutParams();
                    size.width = Math.max(minSize, size.width + Math.round(event.getRawX() - lastX));
                    size.height = Math.max(minSize, size.height + Math.round(event.getRawY() - lastY));
                    setLayoutParams(size);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Consuming every event keeps the handle's gesture away from the sticker's own
                // drag handling.
                return true;
            }
        });
        setEditing(true);
    }

    private View addControl(Activity activity, int size, int color, int horizontal, int vertical) {
        View control = new View(activity);
        control.setBackgroundColor(color);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(horizontal);
        params.addRule(vertical);
        addView(control, params);
        return control;
    }

    private void setEditing(boolean editing) {
        int visibility = editing ? VISIBLE : GONE;
        delete.setVisibility(visibility);
        resize.setVisibility(visibility);
        image.setBackground(editing ? frame : null);
    }

    public void disableAll() {
        setEditing(false);
    }

    public void adjustOpacity(int opacity) {
        // Sets the alpha, 0 to 255, of the image drawable only; the frame and the controls keep
        // their own.
        image.setImageAlpha(opacity);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                // Any touch down brings the controls back, even after disableAll.
                setEditing(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                if (dx != 0 || dy != 0) {
                    moved = true;
                    // The move is made by translation, so the layout margins keep their centred
                    // values, and a later resize grows right and down from the moved corner.
                    setX(getX() + dx);
                    setY(getY() + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // A touch that never moved counts as a click, so a click listener fires for
                    // taps but not for drags.
                    performClick();
                }
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
