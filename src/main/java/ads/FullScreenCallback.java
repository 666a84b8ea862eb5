/*
 * Follows a shown Google interstitial and keeps the shared OpenApp.isShowingAd flag and the
 * InterstitialAdManager fields in step with it. An impression sets the flag. Dismissal clears the
 * flag, drops the manager's ad and loaded mark so a new one has to be loaded, and then calls
 * AdsHelper.isPurchased with the activity. A failure to show clears only the loaded mark.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import app.ads.AdsHelper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.qr.code.reader.whatsweb.whatscan.ads.OpenApp;

import kotlin.jvm.internal.Intrinsics;

public final class FullScreenCallback extends FullScreenContentCallback {
    public final InterstitialAdManager manager;
    public final Activity activity;

    public FullScreenCallback(InterstitialAdManager manager, Activity activity) {
        super();
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        OpenApp.isShowingAd = false;
        Log.e("AdInterstitial", "onAdDismissedFullScreenContent");

        manager.interstitialAd = null;
        manager.isLoaded = false;

        AdsHelper.isPurchased(activity);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        OpenApp.isShowingAd = true;
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "p0");
        manager.isLoaded = false;
        super.onAdFailedToShowFullScreenContent(adError);
    }
}
