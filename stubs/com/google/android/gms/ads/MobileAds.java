// Plain stand-in for the AdMob SDK (an ad service, not rebuilt here). Every load fills, after a turn of
// the main looper, unless a test sets failLoads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    /** Set only by a test: AdMob's loads then fail. */
    public static boolean failLoads;

    public static void initialize(Context context, String applicationCode) {
    }

    static void answerLoad(Runnable filled, Runnable failed) {
        new Handler(Looper.getMainLooper()).post(failLoads ? failed : filled);
    }
}
