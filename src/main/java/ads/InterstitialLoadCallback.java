/*
 * Receives the result of a Google interstitial load and records it on the shared
 * InterstitialAdManager. A success stores the ad and sets isLoaded, which FullScreenCallback later
 * clears. A failure clears both of them and also the OpenApp.isShowingAd flag.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.qr.code.reader.whatsweb.whatscan.ads.OpenApp;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdManager manager;

    public InterstitialLoadCallback(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");

        InterstitialAdManager manager = this.manager;
        manager.interstitialAd = ad;
        manager.isLoaded = true;
        Log.e("AdInterstitial", "Loaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "ad");

        Log.e("AdInterstitial", "onAdFailedToLoad");

        InterstitialAdManager manager = this.manager;
        manager.interstitialAd = null;
        manager.isLoaded = false;
        OpenApp.isShowingAd = false;

        // failureCount stops at 1: the first failure raises it from 0 to 1 and logs it, and later
        // failures leave it unchanged. No reload is started here.
        if (manager.failureCount < 1) {
            int i = manager.failureCount;
            manager.failureCount = i + 1;
            Log.e("AdInterstitial", String.valueOf(manager.failureCount));
        }
    }
}
