/*
 * Keeps HairAdapter's list and binding but sends the tapped tattoo to AlvinMainTattoo.AddSticker
 * as a bitmap.
 */
package com.peldeto.manhairstylephoto.tattoo.adepter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;

import com.peldeto.manhairstylephoto.tattoo.AlvinMainTattoo;
import com.peldeto.manhairstylephoto.ut.glob;

import java.util.ArrayList;

/**
 * Tattoos are drawn on the picture through the StickerView instead of as ClipStickers.
 */
public class TattoosAdapter extends HairAdapter {

    public TattoosAdapter(ArrayList<String> paths, Activity activity) {
        super(paths, activity);
    }

    @Override
    void addSticker(String path) {
        // The cast requires the asset drawable to be a BitmapDrawable; any other kind throws
        // ClassCastException on the tap.
        AlvinMainTattoo.AddSticker(((BitmapDrawable) glob.getDrawableFromAssetFolder(activity, path)).getBitmap());
    }
}
