/*
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: every load ends in
 * onError.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NoFill {

    /**
     * The context is ignored here, and nothing is ever loaded.
     */
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }
}
