/*
 * DoggyStyleAdapter adds nothing to HairAdapter; its taps add ClipStickers the same way.
 */
package com.peldeto.manhairstylephoto.tattoo.adepter;

import android.app.Activity;

import java.util.ArrayList;

public class DoggyStyleAdapter extends HairAdapter {

    public DoggyStyleAdapter(ArrayList<String> paths, Activity activity) {
        super(paths, activity);
    }
}
