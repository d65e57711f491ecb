/*
 * EyeWearAdapter adds nothing to HairAdapter; its taps add ClipStickers the same way.
 */
package com.peldeto.manhairstylephoto.tattoo.adepter;

import android.app.Activity;

import java.util.ArrayList;

public class EyeWearAdapter extends HairAdapter {

    public EyeWearAdapter(ArrayList<String> paths, Activity activity) {
        super(paths, activity);
    }
}
