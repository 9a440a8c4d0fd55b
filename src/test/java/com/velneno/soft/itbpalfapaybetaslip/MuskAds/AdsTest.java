/*
 * Drives the ad code through the stub AdMob and Audience Network SDKs, whose loads answer on the
 * main looper and fail while their static failLoads flag is set. Each test starts the detail
 * screen or builds MAds or AdsMannagerMusk on a shared AdMob view and container, runs the looper
 * so the load answers arrive, then reads view visibility, toasts and the click counts in the
 * ADSClickedPRef preferences. The flags are static, so letLoadsFill resets both after every test.
 */
package com.velneno.soft.itbpalfapaybetaslip.MuskAds;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.velneno.soft.itbpalfapaybetaslip.News.NewsWebView;
import com.velneno.soft.itbpalfapaybetaslip.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AdView admobBanner = new AdView(context, null);
    private final LinearLayout audienceContainer = new LinearLayout(context);

    @After
    public void letLoadsFill() {
        MobileAds.failLoads = false;
        AudienceNetworkAds.failLoads = false;
    }

    private static void idle() {
        // The stubs post each load answer with no delay, so 300 ms of looper time runs it and
        // anything it posts in turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private SharedPreferences clicks() {
        // Each network's click count is kept here, under Clicked_admob or Clicked_audience; tests
        // read the counts and plant them.
        return context.getSharedPreferences("ADSClickedPRef", Context.MODE_PRIVATE);
    }

    private NewsWebView startDetail() {
        // These are the title, longdesc and image extras that the list sends for a row.
        Intent intent = new Intent(context, NewsWebView.class).putExtra("title", "t").putExtra("longdesc", "d")
                .putExtra("image", "file:///android_asset/x.jpg");
        NewsWebView detail = Robolectric.buildActivity(NewsWebView.class, intent).setup().get();
        idle();
        return detail;
    }

    @Test
    public void bannerIsAdmobFirstAndATapCountsAClick() {
        // With both networks filling, the AdMob banner shows and the Audience Network container
        // stays hidden; a tap fires the stub's onAdClicked, which raises Clicked_admob from 0 to
        // 1.
        NewsWebView detail = startDetail();
        View banner = detail.findViewById(R.id.adView_screen_web);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.audience_banner_container_screen_web).getVisibility());

        banner.performClick();
        assertEquals(1, clicks().getInt("Clicked_admob", 0));
    }

    @Test
    public void bannerFallsBackToAudienceNetworkWhenAdmobFails() {
        // With AdMob failing, the detail hides its AdMob banner and puts one Audience Network
        // banner in the container.
        MobileAds.failLoads = true;
        NewsWebView detail = startDetail();
        LinearLayout container = detail.findViewById(R.id.audience_banner_container_screen_web);
        assertEquals(View.GONE, detail.findViewById(R.id.adView_screen_web).getVisibility());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());

        container.getChildAt(0).performClick();
        assertEquals(1, clicks().getInt("Clicked_audience", 0));

        // With Audience Network failing as well, the container still holds one child after four
        // posted tasks, so the banner view is added even though its load fails.
        AudienceNetworkAds.failLoads = true;
        new MAds(context, admobBanner, audienceContainer, true).LoadAudienceNetworkBanner();
        for (int i = 0; i < 4; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, audienceContainer.getChildCount());
    }

    @Test
    public void interstitialShowsAdmobsOrFallsBackToAudienceNetwork() {
        MAds ads = new MAds(context, admobBanner, audienceContainer, true);
        // Before any load, neither show puts up a toast.
        ads.ShowAudienceNetworkIntersitial();
        ads.ShowAdmobIntersitial();
        assertNull(ShadowToast.getTextOfLatestToast());
        ads.LoadAdmobIntersitial();
        idle();
        ads.ShowAdmobIntersitial();
        assertEquals("AdMob interstitial", ShadowToast.getTextOfLatestToast());

        // After a failed AdMob load, the next show goes to Audience Network, whose stub toast is
        // the one that appears.
        MobileAds.failLoads = true;
        ads.LoadAdmobIntersitial();
        idle();
        ads.ShowAdmobIntersitial();
        assertEquals("Audience Network interstitial", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCountAboveTheCapKeepsThatNetworkOffUntilANewDay() {
        // This MAds is built before the count of 4 is planted, and the banner check below only
        // passes if that count outlasts the next constructor.
        new MAds(context, admobBanner, audienceContainer, true);
        clicks().edit().putInt("Clicked_admob", 4).commit();
        MAds ads = new MAds(context, admobBanner, audienceContainer, true);
        ads.LoadAdmobBanner();
        idle();
        assertEquals(View.GONE, admobBanner.getVisibility());
        assertEquals(1, audienceContainer.getChildCount());

        // An old value under DATEX in DATTIMEMM makes the next constructor clear Clicked_admob to
        // 0.
        context.getSharedPreferences("DATTIMEMM", Context.MODE_PRIVATE).edit().putString("DATEX", "2000_0_1now").commit();
        new MAds(context, admobBanner, audienceContainer, true);
        assertEquals(0, clicks().getInt("Clicked_admob", -1));
    }

    @Test
    public void adsManagerShowsAdmobAdsOnlyUnderTheCap() {
        // Under the cap, ShowAdsNow is true and AdMob ads load and show. At a count of 4, nothing
        // shows and the banner gets no click listener, so performClick returns false.
        AdsMannagerMusk manager = new AdsMannagerMusk(context, admobBanner);
        assertTrue(manager.ShowAdsNow());
        manager.admob_Banner();
        idle();
        manager.admob_show_intersitial();
        assertEquals("AdMob interstitial", ShadowToast.getTextOfLatestToast());
        admobBanner.performClick();
        assertEquals(1, clicks().getInt("Clicked_admob", 0));

        // This clears the earlier AdMob toast, so the null below proves the capped manager put up
        // none.
        ShadowToast.reset();
        clicks().edit().putInt("Clicked_admob", 4).commit();
        AdView otherBanner = new AdView(context, null);
        AdsMannagerMusk capped = new AdsMannagerMusk(context, otherBanner);
        assertFalse(capped.ShowAdsNow());
        capped.admob_Banner();
        idle();
        capped.admob_show_intersitial();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(otherBanner.performClick());
    }
}
