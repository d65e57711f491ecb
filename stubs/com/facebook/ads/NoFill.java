/*
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here. The network has no
 * ads for this device: after the load call returns, the listener that is set by then gets
 * onError with the ad whose placement id was given.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

class NoFill implements Ad {

    private final String placementId;
    AdListener listener;

    NoFill(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // For a banner this passes the inner NoFill, not the AdView the SDK's listener
                    // gets.
                    listener.onError(NoFill.this, AdError.NO_FILL);
                }
            }
        });
    }
}
