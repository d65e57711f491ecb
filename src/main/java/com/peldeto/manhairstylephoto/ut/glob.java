package com.peldeto.manhairstylephoto.ut;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class glob {

    /**
     * Static fields hold bitmaps across screens and stay in memory until reassigned.
     */
    public static Bitmap bitmap = null;

    public static String AM_BANNER_ON_HOME = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static String AM_INTERSTITIAL = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    public static String FB_BANNER_ON_HOME = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String FB_Interstitial_KEY = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String FB_Native_KEY = "YOUR_FB_NATIVE_PLACEMENT_ID";

    public static String  TestDeviceID= "";
    public static String TestDeviceFB = "";



    public static Drawable getDrawableFromAssetFolder(Context mContext, String fullPath) {
        // loads an image with the full path in the asset folder.
        // fullpath e.g. : "MyHdImages/sl_button_st.png"
        // returns null if unsuccessfully

        Drawable d = null;
        try {
            // get input stream
            InputStream istr = mContext.getAssets().open(fullPath);

            // load image as Drawable
            d = Drawable.createFromStream(istr, null);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return d;
    }


    static String MORE_APPS = "";

    /**
     * Throws ActivityNotFoundException when no installed app handles market: URIs.
     */
    public static void ratingDialog(Activity activity) {
        //Open the Market for our app:
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * MORE_APPS must hold a URI that an installed app can view, or startActivity throws
     * ActivityNotFoundException.
     */
    public static void moreApps(Activity activity) {
        //Open the MORE_APPS link:
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_APPS));
        activity.startActivity(intent);
    }
    
    
 // GET THE BITMAP IMAGE 
    public static Bitmap FinalBitmap = null;
    public static Bitmap BlurBitmap = null;
    public static Bitmap Original = null;
    
    
    // **********   FOR COUNTING TEXT IN EDITTEXT  ***************************
    // ASCII characters count as half, all others as one; the sum is rounded
    public static long calculateLength(CharSequence c) {
        double len = 0;
        // Only codes 1 to 126 count as half, so NUL and DEL count as one. Example: "abc" gives
        // 1.5, rounded to 2; "ab" gives 1.
        for (int i=0; i<c.length(); i++) {
            int tmp = c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len ++;
            }
        }
        return Math.round(len);
    }
    

}
