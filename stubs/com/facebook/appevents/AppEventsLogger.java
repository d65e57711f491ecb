/*
 * Stand-in for the Facebook app events logger, which is not rebuilt here: it logs nothing.
 */
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

    public static void activateApp(Context context) {
    }
}
