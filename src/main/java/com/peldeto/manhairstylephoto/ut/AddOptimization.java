/*
 * Shows full-screen interstitial ads, trying Facebook first and falling back to AdMob when the
 * Facebook load reports an error. All state is static and shared: the context set by the
 * constructor, both ad objects and AdLoadedFlag, so the constructor must run before
 * loadOrShowInterstitial to give the loads a context. A first call only starts a load; a later
 * call shows whichever ad has finished loading. Closing a shown ad, from either network, starts a
 * fresh Facebook load.
 */
package com.peldeto.manhairstylephoto.ut;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows Facebook and AdMob interstitials. AdLoadedFlag is true once a load has been started, and
 * is cleared after a show or an AdMob load failure.
 */
public class AddOptimization {


    static Context mContext;
    private static com.facebook.ads.InterstitialAd interstitialAd;
    private static InterstitialAd interstitial;
    static boolean AdLoadedFlag = false;

    public AddOptimization(Context context) {
        mContext = context;
    }

    public static void loadOrShowInterstitial() {
        if (AdLoadedFlag) {
            try {
                // If the Facebook ad is not ready and no AdMob ad has been created yet, the
                // resulting exception is absorbed by the outer catch and the flag stays set, so a
                // later call simply tries to show again.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    // The flag is cleared here, but the dismiss callback sets it again while
                    // starting the next load.
                    AdLoadedFlag = false;
                } else if (interstitial.isLoaded()) {
                    try {
                        interstitial.show();
                        AdLoadedFlag = false;
                    } catch (Exception e) {

                    }

                }

            } catch (Exception e) {

            }
        } else {
            // Setting the flag before loading makes the next call try to show instead of starting
            // a second load.
            AdLoadedFlag = true;
            loadInterstitialAd();
        }
    }


    private static void loadInterstitialAd() {
        // Create the Facebook interstitial unit; on error it falls back to AdMob.
        interstitialAd = new com.facebook.ads.InterstitialAd(mContext, glob.FB_Interstitial_KEY);

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                AdLoadedFlag = true;
                // Preloading on dismiss means the next loadOrShowInterstitial call can show
                // straight away; the flag is set so that call shows rather than reloads.
                loadInterstitialAd();


            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("FB", "Add Error");

                // AdMob is tried only after a Facebook error, not after a timeout or an empty
                // load.
                loadAdMobInterstitial();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        interstitialAd.loadAd();

    }


    private static void loadAdMobInterstitial() {
        try {
            // Each fallback builds a new AdMob object, replacing any earlier one that
            // loadOrShowInterstitial would check.
            interstitial = new InterstitialAd(mContext);
            interstitial.setAdUnitId(glob.AM_INTERSTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request is tagged with glob.TestDeviceID, so that device receives test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(glob.TestDeviceID)
                .build();

        try {
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {

                public void onAdClosed() {
                    super.onAdClosed();
                    // Closing an AdMob ad restarts the cycle from Facebook, not from AdMob.
                    AdLoadedFlag = true;
                    loadInterstitialAd();
                }

                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.e("AM", "Add Error");
                    // Clearing the flag makes the next loadOrShowInterstitial call start again from
                    // Facebook instead of waiting for an ad.
                    AdLoadedFlag =false;
                }

                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("AM", "Add Loaded");
                }

                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        } catch (Exception e) {

        }

    }
}
