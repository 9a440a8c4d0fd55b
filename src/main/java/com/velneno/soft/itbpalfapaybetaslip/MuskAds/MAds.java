/*
 * Coordinates banners and interstitials from Google Mobile Ads and Audience Network, falling back
 * from one network to the other when a load fails or an ad isn't ready. The four-argument
 * constructor reads MAXADS, clears the click counters when the stored day key changes, and sets
 * showAdmobAds and showAudienceAds from the per-network counts in "ADSClickedPRef". Banner loads
 * toggle visibility between admobBannerView and audienceNetworkContainer; the interstitial show
 * methods call each other as fallback, stopped by the showing flags. Click listeners raise the
 * per-network count and end the process once it exceeds MaxAds.
 */
package com.velneno.soft.itbpalfapaybetaslip.MuskAds;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.velneno.soft.itbpalfapaybetaslip.R;

import java.util.Calendar;

public class MAds{
    public AdView audienceNetworkView;
    private com.facebook.ads.InterstitialAd audienceNetworkIntersitialView;
    com.google.android.gms.ads.AdView admobBannerView;
    private InterstitialAd admobIntersitialView;
    LinearLayout audienceNetworkContainer;
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    boolean showAdmobAds = true;
    boolean showAudienceAds = true;
    private Context context;
    /**
     * Selects the 250-high rectangle Audience Network banner over the 50-high one, and makes both
     * banner loaders skip SDK initialization.
     */
    boolean largeBanner;
    int MaxAds;
    /** Set while a show method runs, so the two show methods' fallbacks to each other end. */
    private boolean showingAdmob, showingAudienceNetwork;

    /**
     * Calendar.MONTH is zero-based, so day 5 of the first month of year Y gives Y_0_5now; the key
     * only needs to change when the day does.
     */
    String getDateKey() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) + "_" + calendar.get(Calendar.MONTH) + "_" + calendar.get(Calendar.DAY_OF_MONTH) + "now";
    }

    void resetCountsOnNewDay() {
        settings = context.getSharedPreferences("DATTIMEMM", Context.MODE_PRIVATE);
        editor = settings.edit();
        // The "xyz" default can never equal a generated key, so the first run also stores today's
        // key and resets the counters.
        String getDate = settings.getString("DATEX", "xyz");
        // Any change of key, forward or backward, counts as a new day.
        if (!getDate.equals(getDateKey())) {
            editor.putString("DATEX", getDateKey());
            editor.commit();
            resetDataCode();
        }

    }

    /**
     * Uses a local editor on ADSClickedPRef, leaving the settings and editor fields on the date
     * file until SavedDataLocal reassigns them.
     */
    void resetDataCode() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ADSClickedPRef", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Clicked", 0);
        editor.putInt("Clicked_admob", 0);
        editor.putInt("Clicked_audience", 0);

        editor.commit();
    }

    public MAds(){
        initializeAudienceNetwork();
        initializeAdmob();
    }
    public MAds(Context c, com.google.android.gms.ads.AdView mAdView, LinearLayout container, boolean largeBanner) {
        this.context = c;
        this.admobBannerView = mAdView;
        this.audienceNetworkContainer=container;
        this.largeBanner=largeBanner;
        MaxAds=c.getResources().getInteger(R.integer.MAXADS);
        resetCountsOnNewDay();
        // Must follow resetCountsOnNewDay: it reads the counts just reset and points settings and
        // editor at ADSClickedPRef, which every click listener writes through.
        SavedDataLocal();
    }

    public void SavedDataLocal(){
        settings = context.getSharedPreferences("ADSClickedPRef", Context.MODE_PRIVATE);
        editor = settings.edit();
        int clicked = settings.getInt("Clicked_admob", 0);
        // Each network has its own budget with the same <= test, so with MaxAds 3 AdMob can stop
        // at 4 clicks while Audience Network keeps serving.
        if (clicked <= MaxAds)
            showAdmobAds = true;
        else
            showAdmobAds = false;
        clicked = settings.getInt("Clicked_audience", 0);
        if (clicked <= MaxAds)
            showAudienceAds = true;
        else
            showAudienceAds = false;
    }

    public void initializeAdmob(){
        MobileAds.initialize(context, context.getResources().getString(R.string.admob_app_id));

    }
    public void initializeAudienceNetwork(){
        AudienceNetworkInitializeHelper.initialize(context);
        AudienceNetworkAds.initialize(context);
    }



    public void LoadAdmobBanner() {
        if(!largeBanner) initializeAdmob();
        if (showAdmobAds) {
            AdRequest adRequest = new AdRequest.Builder().build();
            admobBannerView.loadAd(adRequest);
            admobBannerView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Whichever banner loads last is the one left visible; the other is hidden.
                    admobBannerView.setVisibility(View.VISIBLE);
                    audienceNetworkContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // If Audience Network errors too, its onError calls back here, so two failing
                    // networks keep alternating new load requests.
                    LoadAudienceNetworkBanner();
                }
                @Override
                public void onAdClosed() {
                }
                @Override
                public void onAdOpened() {

                }


                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdLeftApplication() {

                    // AdMob clicks are counted when the ad leaves the application; the process
                    // exits once the committed count exceeds MaxAds.
                    editor.putInt("Clicked_admob", settings.getInt("Clicked_admob", 0) + 1);
                    editor.commit();
                    if ((settings.getInt("Clicked_admob", 0) > MaxAds)) System.exit(0);
                }
            });
        } else {
            // With AdMob over budget, hide it and hand off to Audience Network, or hide both views
            // when that budget is spent too.
            admobBannerView.setVisibility(View.GONE);
            if (showAudienceAds) {
                LoadAudienceNetworkBanner();
            } else {
                audienceNetworkContainer.setVisibility(View.GONE);
            }
        }
    }

    public void LoadAudienceNetworkBanner(){
        if(!largeBanner) initializeAudienceNetwork();
        if (showAudienceAds) {
            // largeBanner picks both the placement string and the size.
            if(largeBanner) audienceNetworkView = new AdView(context, context.getResources().getString(R.string.fb_banner_large), AdSize.RECTANGLE_HEIGHT_250);
            else audienceNetworkView = new AdView(context, context.getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            // Replaces the previous view, so repeated fallbacks and rebinds keep one view in the container.
            audienceNetworkContainer.removeAllViews();
            audienceNetworkContainer.addView(audienceNetworkView);
            audienceNetworkView.loadAd();
            audienceNetworkView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    LoadAdmobBanner();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    admobBannerView.setVisibility(View.GONE);
                    audienceNetworkContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Audience Network counts on onAdClicked rather than on leaving the app, into
                    // its own Clicked_audience counter.
                    editor.putInt("Clicked_audience", settings.getInt("Clicked_audience", 0)+1);
                    editor.commit();
                    if ((settings.getInt("Clicked_audience", 0) > MaxAds))System.exit(0);
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        } else {
            audienceNetworkContainer.setVisibility(View.GONE);

            if (showAdmobAds) {
                LoadAdmobBanner();
            } else {
                admobBannerView.setVisibility(View.GONE);
            }
        }
    }

    public void LoadAdmobIntersitial() {
        if (showAdmobAds) {
            // Builds a new InterstitialAd each call, so the previous one and its listener are
            // replaced.
            admobIntersitialView = new InterstitialAd(context);
            admobIntersitialView.setAdUnitId(context.getResources().getString(R.string.admob_app_intersitial_id));
            AdRequest adRequest = new AdRequest.Builder().build();
            admobIntersitialView.loadAd(adRequest);
            admobIntersitialView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // A failed AdMob load falls through to Audience Network, whose onError calls
                    // back here, so both failing repeats the pair.
                    LoadAudienceNetWorkIntersitial();
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClicked () {
                }

                @Override
                public void onAdLeftApplication () {
                    editor.putInt("Clicked_admob", settings.getInt("Clicked_admob", 0) + 1);
                    editor.commit();
                    if ((settings.getInt("Clicked_admob", 0) > MaxAds)) System.exit(0);
                }

                @Override
                public void onAdClosed() {
                    // Requests the next ad as soon as one closes, so a later ShowAdmobIntersitial
                    // can find it loaded.
                    admobIntersitialView.loadAd(new AdRequest.Builder().build());
                }
            });
        } else {
            if (showAudienceAds) {
                LoadAudienceNetWorkIntersitial();
            }
        }
    }

    public void LoadAudienceNetWorkIntersitial(){
        if (showAudienceAds) {
            // Replaces any earlier Audience Network interstitial; ShowAudienceNetworkIntersitial
            // inspects whichever instance is current.
            audienceNetworkIntersitialView = new com.facebook.ads.InterstitialAd(context, context.getResources().getString(R.string.fb_intersitial));
            audienceNetworkIntersitialView.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }
                @Override
                public void onAdClicked(Ad ad) {
                    editor.putInt("Clicked_audience", settings.getInt("Clicked_audience", 0) + 1);
                    editor.commit();
                    if ((settings.getInt("Clicked_audience", 0) > MaxAds)) System.exit(0);
                }
                @Override
                public void onLoggingImpression(Ad ad) {
                    // Requests a fresh ad once the shown one logs an impression, so the next show
                    // can find one loaded.
                    audienceNetworkIntersitialView.loadAd();
                }
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Falls back to AdMob; a failing AdMob load calls back here in turn.
                    LoadAdmobIntersitial();
                }
                @Override
                public void onAdLoaded(Ad ad) {
                }
                @Override
                public void onInterstitialDismissed(Ad ad) {
                }
            });
            audienceNetworkIntersitialView.loadAd();
        } else {
            if (showAdmobAds) {
                LoadAdmobIntersitial();
            }
        }
    }


    /**
     * Shows a loaded AdMob ad; if none is ready it tries Audience Network for this show and then
     * requests an AdMob load. With neither ad loaded, ShowAudienceNetworkIntersitial calls back
     * here while showingAdmob is still true, so that nested call returns and the chain stops after
     * one pass.
     */
    public void ShowAdmobIntersitial(){
        if (showingAdmob) return;
        showingAdmob = true;
        if (showAdmobAds) {
            if(admobIntersitialView!=null){
                if(admobIntersitialView.isLoaded()) {
                    admobIntersitialView.show();
                }else{
                    ShowAudienceNetworkIntersitial();
                    admobIntersitialView.loadAd(new AdRequest.Builder().build());
                }
            }else{
                ShowAudienceNetworkIntersitial();
                LoadAdmobIntersitial();
            }
        }else  if (showAudienceAds) {
            ShowAudienceNetworkIntersitial();
        }
        // Cleared on exit, so the guard blocks only calls nested inside this one.
        showingAdmob = false;
    }


    public void ShowAudienceNetworkIntersitial(){
            if (showingAudienceNetwork) return;
            showingAudienceNetwork = true;
            // This check runs before showAudienceAds is tested: an invalidated ad passes this show
            // to AdMob and asks for a reload, which LoadAudienceNetWorkIntersitial itself checks
            // against the budget.
            if (audienceNetworkIntersitialView != null && audienceNetworkIntersitialView.isAdInvalidated()) {
                ShowAdmobIntersitial();
                LoadAudienceNetWorkIntersitial();
            } else {
                if (showAudienceAds) {
                    if (audienceNetworkIntersitialView != null) {
                        if (audienceNetworkIntersitialView.isAdLoaded()) {
                            audienceNetworkIntersitialView.show();
                        } else {
                            // Not loaded yet: try AdMob for this show and request an Audience
                            // Network load for the next.
                            ShowAdmobIntersitial();
                            LoadAudienceNetWorkIntersitial();
                        }
                    } else {
                        ShowAdmobIntersitial();
                        LoadAudienceNetWorkIntersitial();
                    }
                } else if (showAdmobAds) {
                    ShowAdmobIntersitial();
                }
            }
            showingAudienceNetwork = false;

    }

}
