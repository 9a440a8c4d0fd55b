// Plain stand-in for AdMob's interstitial (an ad service, not rebuilt here). Showing a loaded one puts
// up a toast in place of the full-screen ad, then reports it opened and closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

public class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * Ignored here; AdMob's interstitial needs an ad unit id before loading.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        MobileAds.answerLoad(() -> {
            loaded = true;
            listener.onAdLoaded();
        }, () -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Toast.makeText(context, "AdMob interstitial", Toast.LENGTH_SHORT).show();
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
