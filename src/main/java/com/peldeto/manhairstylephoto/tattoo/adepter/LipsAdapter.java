/*
 * LipsAdapter only forwards its paths and activity to HairAdapter, unchanged.
 */
package com.peldeto.manhairstylephoto.tattoo.adepter;

import android.app.Activity;

import java.util.ArrayList;

public class LipsAdapter extends HairAdapter {

    public LipsAdapter(ArrayList<String> paths, Activity activity) {
        super(paths, activity);
    }
}
