/*
 * Keeps bitmaps and their top-left corners in two lists that share an index, and draws them in
 * list order so a later sticker lies on top. A touch down hit-tests from the top. The PointF it
 * finds is the same object held in positions, so offsetting it on later moves is what moves the
 * drawn sticker.
 */
package com.peldeto.manhairstylephoto.stickerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws each bitmap given to addSticker over the picture and lets a finger drag the one it
 * touches. A touch that hits none of them is left to the views beneath.
 */
public class StickerView extends View {

    private final ArrayList<Bitmap> stickers = new ArrayList<>();
    private final ArrayList<PointF> positions = new ArrayList<>();
    private PointF dragged;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The new sticker starts in the middle of the view, above the others.
     */
    public void addSticker(Bitmap bitmap) {
        stickers.add(bitmap);
        // Centred on the view's current size: a 200-pixel bitmap in a 1080-pixel view starts at x
        // 440. Before layout the size is 0, so the corner goes negative.
        positions.add(new PointF((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < stickers.size(); i++) {
            canvas.drawBitmap(stickers.get(i), positions.get(i).x, positions.get(i).y, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                // The topmost sticker under the finger is the one that moves.
                for (int i = stickers.size() - 1; i >= 0 && dragged == null; i--) {
                    PointF p = positions.get(i);
                    // Edges are half-open, so a point exactly on the right or bottom edge misses.
                    if (x >= p.x && y >= p.y && x < p.x + stickers.get(i).getWidth() && y < p.y + stickers.get(i).getHeight()) {
                        dragged = p;
                    }
                }
                if (dragged == null) {
                    // Returning false on the down event means this view gets no more of that
                    // gesture, so the move branch only runs once a sticker has been found.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                dragged.offset(x - lastX, y - lastY);
                invalidate();
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
