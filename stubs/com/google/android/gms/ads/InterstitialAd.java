/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: it is loaded once its load
 * has ended, and having no screen of its own, show() opens and at once closes it.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private final Loader loader = new Loader();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        loader.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loader.loadAd(request);
    }

    public boolean isLoaded() {
        return loader.loaded;
    }

    /**
     * Calls the listener even when nothing is loaded here, while the SDK shows nothing and calls
     * no listener then.
     */
    public void show() {
        loader.loaded = false;
        if (loader.listener != null) {
            loader.listener.onAdOpened();
            loader.listener.onAdClosed();
        }
    }
}
