/*
 * Loads Google Mobile Ads banners and interstitials under a click budget kept in the private
 * SharedPreferences file "ADSClickedPRef". The two-argument constructor captures the context, the
 * banner view and the MAXADS integer resource. admmob_initialize, also reached through ShowAdsNow,
 * opens the preferences, sets showAdmobAds from the stored count and, when allowed, starts an
 * interstitial load. admob_Banner and admob_show_intersitial then use that flag and the settings
 * and editor created there. Each time an ad leaves the application the count rises, and once it
 * passes MaxAds the process exits.
 */
package com.velneno.soft.itbpalfapaybetaslip.MuskAds;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.velneno.soft.itbpalfapaybetaslip.R;

public class AdsMannagerMusk {

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    /**
     * Gates the diagnostic Toasts in every listener; it starts false.
     */
    boolean showToast=false;
    Context context;
    /**
     * Starts true, so before admmob_initialize runs, admob_Banner and admob_show_intersitial
     * behave as if the click budget allows ads.
     */
    boolean showAdmobAds=true;
    /**
     * Highest stored click count at which ads still show, read from the MAXADS integer resource;
     * the no-argument constructor leaves it 0.
     */
    int MaxAds;

    /**
     * Leaves context, mAdView and MaxAds unset; every method that touches context or the banner
     * needs the two-argument constructor instead.
     */
    public AdsMannagerMusk(){
    }
    public AdsMannagerMusk(Context c,AdView mAdView){
        this.context=c;
        this.mAdView=mAdView;
        MaxAds=c.getResources().getInteger(R.integer.MAXADS);
    }

    public void admmob_initialize(){
        MobileAds.initialize(context, context.getResources().getString(R.string.admob_app_id));
        // settings and editor are created only here, and the banner and interstitial listeners
        // write through them, so this must run before their callbacks fire.
        settings=context.getSharedPreferences("ADSClickedPRef", Context.MODE_PRIVATE);
        editor = settings.edit();
        int clicked = settings.getInt("Clicked_admob", 0);
        // The test is <=, so with MaxAds 3 ads keep showing at counts 0 to 3 and stop from 4
        // onward.
        if (clicked<=MaxAds) {
            showAdmobAds=true;
            admob_load_intersitial();
        }else {
            showAdmobAds=false;
        }

    }


    /**
     * Each call reinitializes the SDK, re-reads the budget and, when allowed, starts a fresh
     * interstitial load before reporting the result.
     */
    public boolean ShowAdsNow(){
        admmob_initialize();
        return showAdmobAds;
    }

    public void admob_Banner(){
        if (showAdmobAds) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (showToast)
                        Toast.makeText(context, "ad loaded banner admob", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    if (showToast)
                        Toast.makeText(context, "ad failed to load  banner admob", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onAdOpened() {
                    if (showToast)
                        Toast.makeText(context, "ad opened banner admob", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onAdClicked() {
                    if (showToast)
                        Toast.makeText(context, "on ad clicked admob banner", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onAdLeftApplication() {
                    if (showToast)
                        Toast.makeText(context, "on admob ad clicked banner ", Toast.LENGTH_LONG).show();
                    // Counts a click when the banner takes the user out of the app, commits
                    // synchronously, then re-reads; with MaxAds 3, the click that stores 4 ends
                    // the process through System.exit.
                    editor.putInt("Clicked_admob", settings.getInt("Clicked_admob", 0) + 1);
                    editor.commit();
                    if ((settings.getInt("Clicked_admob", 0) > MaxAds)) System.exit(0);
                }

                @Override
                public void onAdClosed() {
                    if (showToast)
                        Toast.makeText(context, "on ad closed admob banner", Toast.LENGTH_LONG).show();
                }
            });
        }// show admob ads
    }
    public void admob_load_intersitial() {
        if (showAdmobAds) {
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_app_intersitial_id));
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (showToast)
                        Toast.makeText(context, " on ad loaded inters admob", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    if (showToast)
                        Toast.makeText(context, "on ad failed to load admob inter", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onAdOpened() {
                    if (showToast)
                        Toast.makeText(context, "on ad opened admob inter", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onAdClicked() {
                    if (showToast)
                        Toast.makeText(context, "on ad clicked admob inter", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onAdLeftApplication() {
                    if (showToast)
                        Toast.makeText(context, "on app left application admob inter", Toast.LENGTH_LONG).show();
                    // Same counter as the banner, so banner and interstitial clicks share one
                    // budget.
                    editor.putInt("Clicked_admob", settings.getInt("Clicked_admob", 0) + 1);
                    editor.commit();
                    if ((settings.getInt("Clicked_admob", 0) > MaxAds)) System.exit(0);
                }

                @Override
                public void onAdClosed() {
                    if (showToast)
                        Toast.makeText(context, "on ad closed admob inter", Toast.LENGTH_LONG).show();
                    // Requests the next ad as soon as one closes, so a later
                    // admob_show_intersitial can find it loaded.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });

        }
    }



    /**
     * Shows only a loaded ad; an unloaded one gets a new load request and a null one is built by
     * admob_load_intersitial, so the show happens on a later call.
     */
    public void admob_show_intersitial(){
        if (showAdmobAds) {
            if(mInterstitialAd!=null){
                if(mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }else{
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    if (showToast)
                    Toast.makeText(context, "admob inter not loaded", Toast.LENGTH_LONG).show();
                }
            }else{
                if (showToast)
                Toast.makeText(context, "admob inter is null", Toast.LENGTH_LONG).show();
                admob_load_intersitial();
            }
        }
    }




}
