// Plain stand-in for AdMob's banner view (an ad service, not rebuilt here). Once loaded it shows as a
// solid box of a banner's size; a tap on it is a click that leaves the app.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads with no ad size or unit id set; AdMob's AdView throws.
     */
    public void loadAd(AdRequest request) {
        MobileAds.answerLoad(() -> {
            setBackgroundColor(Color.rgb(0x1e, 0x88, 0xe5));
            setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
            setOnClickListener(v -> {
                listener.onAdClicked();
                listener.onAdLeftApplication();
            });
            listener.onAdLoaded();
        }, () -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
