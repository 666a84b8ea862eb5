/*
 * Keeps a shared OpenApp's ad state in step with a full-screen app-open ad: it marks the ad as
 * showing once displayed, and on dismissal clears the ad, resets the flag and asks for another
 * load.
 */
package ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.qr.code.reader.whatsweb.whatscan.ads.OpenApp;

public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final OpenApp app;
    public AppOpenAdCallback(OpenApp app) {
        this.app = app;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        OpenApp appOpen = this.app;
        appOpen.appOpenAd = null;
        appOpen.isShowingAd = false;
        appOpen.loadAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        app.isShowingAd = true;
    }
}
