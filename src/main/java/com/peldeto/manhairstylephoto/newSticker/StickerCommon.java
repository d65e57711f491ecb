/*
 * Measures the default display of the Activity it is given: its diagonal in inches, from pixel
 * counts divided by each axis's dpi, and its width and height in pixels. The constructor casts the
 * context to Activity, so passing any other Context throws ClassCastException there.
 */
package com.peldeto.manhairstylephoto.newSticker;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class StickerCommon {

    public StickerCommon(Context context){
        this.context = (Activity) context;
    }
    
    int height;
    int width;

    Activity context;

    public static String message;

    public double getScreenSizeInInches() {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // An int divided by a float dpi gives a fractional inch count, e.g. 1080 px at 440 xdpi is
        // about 2.45 in.
        double wi = dm.widthPixels / dm.xdpi;
        double hi = dm.heightPixels / dm.ydpi;
        double x = Math.pow(wi, 2);
        double y = Math.pow(hi, 2);
        return Math.sqrt(x + y);
    }
    
    
    public int[] getScreenSizeInPixels() {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Besides returning them, this stores the sizes in the width and height fields.
        height = dm.heightPixels;
        width = dm.widthPixels;
        return new int[] { width, height };
    }
    
}
