/*
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: every load ends in
 * onError, so it is never loaded and has nothing to show.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends NoFill {

    /**
     * The context is not kept here; the SDK's interstitial needs it to show itself.
     */
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
