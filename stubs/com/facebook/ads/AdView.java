/*
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: a banner is a
 * plain view, and every load ends in onError with the banner's placement.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private final NoFill ad;

    /**
     * The size is ignored here, unlike the SDK's banner, which takes its height from it.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        ad = new NoFill(placementId);
    }

    public void setAdListener(AdListener listener) {
        ad.listener = listener;
    }

    public void loadAd() {
        ad.loadAd();
    }
}
