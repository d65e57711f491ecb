/*
 * HeadAdapter passes everything to HairAdapter, so a tap adds a ClipSticker.
 */
package com.peldeto.manhairstylephoto.tattoo.adepter;

import android.app.Activity;

import java.util.ArrayList;

public class HeadAdapter extends HairAdapter {

    public HeadAdapter(ArrayList<String> paths, Activity activity) {
        super(paths, activity);
    }
}
