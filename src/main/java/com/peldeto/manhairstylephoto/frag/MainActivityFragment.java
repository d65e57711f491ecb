/*
 * Builds the home screen: it inflates the menu layout, wires three image buttons to static actions
 * on MainActivity or to the GalleryView activity, and fills two ad slots. onCreateView initializes
 * the Facebook SDK first, then calls FindControl, which sets up the menu and starts the banner,
 * and then requests a native ad. The fragment itself is the native ad's listener and renders the
 * ad into NativeAdsContainer when it loads. The banner slot tries a Facebook banner and, if that
 * placement reports an error, loads an AdMob smart banner into the same container.
 */
package com.peldeto.manhairstylephoto.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.peldeto.manhairstylephoto.R;
import com.peldeto.manhairstylephoto.activities.GalleryView;
import com.peldeto.manhairstylephoto.activities.MainActivity;
import com.peldeto.manhairstylephoto.ut.AddOptimization;
import com.peldeto.manhairstylephoto.ut.glob;

public class MainActivityFragment extends Fragment implements View.OnClickListener, NativeAdListener {

    ImageView gallery, camera, mycreation;
    RelativeLayout RL_BannerAd;
    LinearLayout LL_Menu;
    Display display;
    int DisplayWidth, Displayheight;
    NativeAd nativeAd;
    FrameLayout NativeAdsContainer;

    public MainActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_activity, container, false);
        // The SDK is initialized here, before FindControl and the native ad create any Facebook ad
        // objects.
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        AppEventsLogger.activateApp(getActivity());
        AdSettings.addTestDevice(glob.TestDeviceFB);
        // Each setup step sits in a try block whose catch does nothing, so the inflated view is
        // still returned if a step throws.
        try {
            FindControl(rootView);
            AddOptimization.loadOrShowInterstitial();
            nativeAd = new NativeAd(getActivity(), glob.FB_Native_KEY);
            nativeAd.setAdListener(this);
            nativeAd.loadAd();
            // onAdLoaded adds the rendered native ad to this container.
            NativeAdsContainer = rootView.findViewById(R.id.NativeAdsContainer);
        } catch (Exception e) {
        }
        return rootView;
    }

    private void FindControl(View rootView) {
        gallery = rootView.findViewById(R.id.gallery);
        camera = rootView.findViewById(R.id.Camera);
        mycreation = rootView.findViewById(R.id.mycreation);
        LL_Menu = rootView.findViewById(R.id.LL_Menu);
        // The menu's top margin is 24% of the display width, using integer division. For example,
        // w = 1080 gives 25920 / 100 = 259 px.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int w = display.getWidth();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = (w * 24) / 100;
        layoutParams.gravity = Gravity.CENTER;
        this.LL_Menu.setLayoutParams(layoutParams);
        gallery.setOnClickListener(this);
        camera.setOnClickListener(this);
        mycreation.setOnClickListener(this);
        RL_BannerAd = rootView.findViewById(R.id.adViewContainer);
        try {
            // The Facebook banner is 50 dp tall and uses the home banner placement; its listener
            // decides whether the fallback runs.
            final AdView adView = new AdView(getActivity(), glob.FB_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Fall back to an AdMob banner when the Facebook banner fails
                    if (ad.getPlacementId().equals(glob.FB_BANNER_ON_HOME)) {
                        try {
                            final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getActivity());
                            adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                            adView.setAdUnitId(glob.AM_BANNER_ON_HOME);
                            final AdRequest adRequest = new AdRequest.Builder()
                                    .addTestDevice(glob.TestDeviceID)
                                    .build();
                            adView.loadAd(adRequest);
                            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    try {
                                        // Clearing the container first keeps exactly one banner
                                        // view in RL_BannerAd when the AdMob ad arrives.
                                        RL_BannerAd.removeAllViews();
                                        RL_BannerAd.addView(adView);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                        } catch (Exception ex) {
                        }
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // When the Facebook banner succeeds it is added directly, and the AdMob
                    // fallback never runs.
                    RL_BannerAd.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            adView.loadAd();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onClick(View v) {
        // The gallery and Camera buttons both set Cat and counter to 1 and call pickFromGallery.
        // The mycreation button opens GalleryView instead.
        switch (v.getId()) {
            case R.id.gallery:
                MainActivity.Cat = 1;
                MainActivity.counter = 1;
                MainActivity.pickFromGallery();
                break;
            case R.id.Camera:
                MainActivity.Cat = 1;
                MainActivity.counter = 1;
                MainActivity.pickFromGallery();
                break;
            case R.id.mycreation:
                startActivity(new Intent(getActivity(), GalleryView.class));
                break;
            default:
                break;
        }
    }

    /**
     * A native ad error is ignored, so NativeAdsContainer stays empty.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the native placement is rendered here. An ad that loads after the user has left the
        // home screen has no activity to render into and is dropped.
        if (ad.getPlacementId().equals(glob.FB_Native_KEY) && getActivity() != null) {
            // The native ad is drawn with the SDK's fixed 300-height template rather than a custom
            // layout.
            View adView = NativeAdView.render(getActivity(), nativeAd, NativeAdView.Type.HEIGHT_300);
            Log.e("Native Ad", "Loaded");
            NativeAdsContainer.addView(adView);
        }
    }

    /**
     * This callback and the next two are required by NativeAdListener, and none of them acts.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
