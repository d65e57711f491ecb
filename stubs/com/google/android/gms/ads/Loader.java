/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here. Every load succeeds: after
 * the load call returns, the listener that is set by then gets onAdLoaded.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class Loader {

    AdListener listener;
    boolean loaded;

    void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }
}
