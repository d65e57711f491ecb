/*
 * Stand-in for the Facebook SDK, which is not rebuilt here: it only remembers the application
 * context it was initialised with.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context;
    }
}
