/*
 * Keeps at most one preloaded app-open ad and shows it only on an activity start while no other
 * activity is started, so moving between screens inside the app does not show it.
 * startedActivities is the running count of started minus stopped activities. The constructor
 * registers the callbacks and starts the first load.
 */
package com.qr.code.reader.whatsweb.whatscan.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.qr.code.reader.whatsweb.whatscan.R;

import ads.AppOpenAdCallback;
import app.ads.AdsHelper;

/**
 * Loads an app-open ad and shows it when the app comes to the foreground (its first started
 * activity), unless purchased.
 */
public final class OpenApp implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so it is shared across instances; while it is true, onActivityStarted shows nothing.
     */
    public static boolean isShowingAd;
    public AppOpenAd appOpenAd;
    private final Application application;
    private int startedActivities;

    public OpenApp(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    public void loadAd() {
        if (appOpenAd != null || AdsHelper.isPurchased(application)) return;
        AppOpenAd.load(application, application.getString(R.string.admob_app_open), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // While appOpenAd is set, loadAd returns without loading again.
                        appOpenAd = ad;
                    }
                });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment counts this start in every case, even when the method returns early.
        // Example: opening a second screen while one is started reads 1 > 0 and returns, and the
        // count becomes 2.
        if (startedActivities++ > 0 || isShowingAd || appOpenAd == null || AdsHelper.isPurchased(activity)) return;
        appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this));
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Balances the increment in onActivityStarted; when the last started activity stops, the
        // count is back at 0, so the next start can show the ad.
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
