// Plain stand-in for Audience Network's banner view (an ad service, not rebuilt here). Once loaded it
// shows as a solid box as high as its AdSize; a tap on it is a click.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final AdSize size;
    private AdListener listener;

    /**
     * Ignores the placement id, which Audience Network loads ads by.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.size = size;
    }

    public void loadAd() {
        AudienceNetworkAds.answerLoad(() -> {
            setBackgroundColor(Color.rgb(0x43, 0xa0, 0x47));
            setMinimumHeight((int) (size.heightDp * getResources().getDisplayMetrics().density));
            setOnClickListener(v -> listener.onAdClicked(this));
            listener.onAdLoaded(this);
        }, () -> listener.onError(this, new AdError()));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
