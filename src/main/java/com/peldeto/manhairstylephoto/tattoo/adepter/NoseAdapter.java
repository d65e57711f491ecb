/*
 * NoseAdapter adds nothing to HairAdapter; its taps add ClipStickers the same way.
 */
package com.peldeto.manhairstylephoto.tattoo.adepter;

import android.app.Activity;

import java.util.ArrayList;

public class NoseAdapter extends HairAdapter {

    public NoseAdapter(ArrayList<String> paths, Activity activity) {
        super(paths, activity);
    }
}
