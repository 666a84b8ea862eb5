/*
 * Checks ad behaviour in MainActivity and SplashActivity, where the tests expect the AppLovin
 * fallback to take over from the Google ads: banners, interstitial retries, native ads, app-open
 * ads, and the purchase flag that turns them off. InterstitialAdManager's instance, the
 * interstitial counter and OpenApp.isShowingAd are static and outlive a test, so each test resets
 * them first. The purchase flag is a boolean in the preferenceName shared preferences, which the
 * ad code reads.
 */
package com.qr.code.reader.whatsweb.whatscan.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.qr.code.reader.whatsweb.whatscan.R;
import com.qr.code.reader.whatsweb.whatscan.ui.MainActivity;
import com.qr.code.reader.whatsweb.whatscan.ui.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads.AppOpenAdCallback;
import ads.InterstitialAdManager;
import ads.NativeAdLoader;
import app.ads.AdsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshAdState() {
        // Clearing the singleton makes getInstance build a fresh manager, which starts loading
        // again.
        InterstitialAdManager.instance = null;
        AdsHelper.Companion.setInterstitialCount(0);
        OpenApp.isShowingAd = false;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        // Idling for zero time runs the work posted during setup, such as ad load callbacks.
        idle(0);
        return activity;
    }

    private void purchased() {
        // commit writes at once, so the flag is set before the next screen reads it.
        app.getSharedPreferences("preferenceName", 0).edit().putBoolean("KEY_IS_PURCHASED", true).commit();
    }

    @Test
    public void failedGoogleBannerFallsBackToAppLovin() {
        MainActivity main = start(MainActivity.class);
        FrameLayout banner = main.findViewById(R.id.bannerView);
        // After the fallback the banner frame holds two views, with the AppLovin view second and
        // sized to 50 dp.
        assertEquals(2, banner.getChildCount());
        assertTrue(banner.getChildAt(1) instanceof MaxAdView);
        assertEquals(AppLovinSdkUtils.dpToPx(main, 50), banner.getChildAt(1).getLayoutParams().height);
        assertEquals(View.VISIBLE, main.findViewById(R.id.bannerContainer).getVisibility());
    }

    @Test
    public void failedInterstitialsRetryWithBackoffUpTo64Seconds() {
        start(MainActivity.class);
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        assertFalse(manager.isLoaded);
        List<Integer> retries = new ArrayList<>();
        MaxInterstitialAd last = manager.maxInterstitial;
        // Each replacement of maxInterstitial marks a retry. Sampling once a second for 200
        // seconds records when each one happens.
        for (int second = 1; second <= 200; second++) {
            idle(1000);
            if (manager.maxInterstitial != last) retries.add(second);
            last = manager.maxInterstitial;
        }
        // The gaps between retries are 4, 8, 16, 32, 64 and 64 seconds: the wait doubles after
        // each failure and then holds at 64.
        assertEquals(List.of(2, 6, 14, 30, 62, 126, 190), retries);
    }

    @Test
    public void nativeAdFallsBackToAppLovinAndShowsALoadedAd() {
        ShadowLog.clear();
        SplashActivity splash = start(SplashActivity.class);
        FrameLayout frame = splash.binding.adLayout.adFrameLarge;
        assertEquals(View.VISIBLE, splash.binding.adLayout.root.getVisibility());
        // The NativeMax tag logs the AppLovin native load and then its failure, and the frame
        // stays empty.
        assertEquals("loadMaxNativeAd", ShadowLog.getLogsForTag("NativeMax").get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("NativeMax").get(1).msg.startsWith("error"));
        assertEquals(0, frame.getChildCount());

        NativeAdLoader loader = new NativeAdLoader(splash, R.layout.custom_ad, frame);
        boolean[] destroyed = new boolean[1];
        // An ad with a headline and no call to action (an asset an ad may lack).
        NativeAd ad = new NativeAd() {
            @Override public String getHeadline() { return "Headline"; }
            @Override public void destroy() { destroyed[0] = true; }
        };
        loader.onNativeAdLoaded(ad);
        loader.onNativeAdLoaded(ad);
        // After two loads the frame still holds a single ad view.
        assertEquals(1, frame.getChildCount());
        NativeAdView view = (NativeAdView) frame.getChildAt(0);
        assertEquals("Headline", ((TextView) view.getHeadlineView()).getText().toString());
        // A missing call to action makes its view INVISIBLE, which keeps its space in the layout.
        assertEquals(View.INVISIBLE, view.getCallToActionView().getVisibility());

        frame.removeAllViews();
        splash.finish();
        // An ad that arrives after the activity has finished is destroyed and not added to the
        // frame.
        loader.onNativeAdLoaded(ad);
        assertTrue(destroyed[0]);
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void appOpenAdShowsOnTheFirstStartOnlyAndNotWhenPurchased() {
        OpenApp openApp = null;
        // OpenApp is registered as an activity lifecycle callback. Reading the Application's
        // callback list by reflection finds that instance.
        for (Object callbacks : ReflectionHelpers.<List<?>>getField(app, "mActivityLifecycleCallbacks")) {
            if (callbacks instanceof OpenApp) openApp = (OpenApp) callbacks;
        }
        AppOpenAd ad = new AppOpenAd();
        openApp.appOpenAd = ad;
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Starting the splash screen shows the waiting ad, which sets its full-screen callback.
        // Once the posted work runs, the ad is dropped and isShowingAd is false again.
        assertTrue(ad.getFullScreenContentCallback() instanceof AppOpenAdCallback);
        idle(0);
        assertNull(openApp.appOpenAd);
        assertFalse(OpenApp.isShowingAd);

        AppOpenAd second = new AppOpenAd();
        openApp.appOpenAd = second;
        // A later activity start leaves a newly given ad unshown, so the app-open ad shows only on
        // the first start.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(second.getFullScreenContentCallback());

        purchased();
        // With the purchase flag set, a fresh OpenApp given an ad still leaves it unshown.
        OpenApp purchasedApp = new OpenApp(app);
        purchasedApp.appOpenAd = second;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(second.getFullScreenContentCallback());
    }

    @Test
    public void purchasedUsersSeeNoAds() {
        purchased();
        MainActivity main = start(MainActivity.class);
        // Purchased users see six menu items, one fewer than the seven that ScreensTest counts
        // without a purchase.
        assertEquals(6, ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.bannerContainer).getVisibility());
        assertEquals(0, ((FrameLayout) main.findViewById(R.id.bannerView)).getChildCount());
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        assertNull(manager.maxInterstitial);
        InterstitialAd ad = new InterstitialAd();
        // The interstitial is forced into a loaded state, yet two show attempts still leave it
        // unshown.
        manager.interstitialAd = ad;
        manager.isLoaded = true;
        AdsHelper.Companion.maybeShowInterstitial(main);
        AdsHelper.Companion.maybeShowInterstitial(main);
        assertNull(ad.getFullScreenContentCallback());
    }
}
