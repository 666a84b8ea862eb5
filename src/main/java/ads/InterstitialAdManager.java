/*
 * Holds the process-wide interstitial state. InterstitialLoadCallback and FullScreenCallback write
 * the Google interstitial and its loaded mark, while this class loads and reloads an AppLovin MAX
 * interstitial itself. getInstance hands out one lazily built instance through double-checked
 * locking. loadMaxInterstitial creates a new MAX ad, installs a listener and starts loading it. A
 * failed load schedules RetryLoadAction, which calls loadMaxInterstitial again after a growing
 * delay, and an ad that is displayed or fails to display triggers an immediate reload.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import app.eventloop.FileUtils;

import app.ads.AdsHelper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.qr.code.reader.whatsweb.whatscan.R;
import com.qr.code.reader.whatsweb.whatscan.ads.OpenApp;

import java.util.concurrent.TimeUnit;

public class InterstitialAdManager {
    public static final Companion Companion = new Companion(null);
    /**
     * This field is volatile, so a thread that reads a non-null value in the unlocked first check
     * also sees a fully constructed manager.
     */
    public static volatile InterstitialAdManager instance;

    public InterstitialAd interstitialAd;
    public boolean isLoaded;

    /**
     * In the code shown, only InterstitialLoadCallback writes failureCount. retryDelaySeconds
     * counts consecutive MAX load failures and drops back to zero on a load or a display.
     */
    public int failureCount;
    public double retryDelaySeconds;
    public MaxInterstitialAd maxInterstitial;

    public InterstitialAdManager() {
    }

    public static InterstitialAdManager getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        public Companion(AdsHelper marker) {
        }

        public final InterstitialAdManager getInstance() {
            InterstitialAdManager instance = InterstitialAdManager.instance;
            if (instance == null) {
                // The second check under the lock stops two threads that both read null from each
                // creating a manager.
                synchronized (this) {
                    instance = InterstitialAdManager.instance;
                    if (instance == null) {
                        instance = new InterstitialAdManager();
                        InterstitialAdManager.instance = instance;
                    }
                }
            }
            return instance;
        }
    }
    public final void loadMaxInterstitial(Activity activity) {
        String unitId = activity.getString(R.string.applovin_interstitial);
        MaxInterstitialAd maxInterstitial = new MaxInterstitialAd(unitId, activity);
        this.maxInterstitial = maxInterstitial;

        maxInterstitial.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.e("MaxInterstitial", "onAdLoaded");
                retryDelaySeconds = 0.0;
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                OpenApp.isShowingAd = false;
                Log.e("MaxInterstitial", "onAdLoadFailed " + error);
                retryDelaySeconds = retryDelaySeconds + 1.0;
                // Exponential backoff, capped at 2^6 seconds
                double delayInSeconds = Math.pow(2.0, Math.min(6.0, retryDelaySeconds));

                // Example: the first failure sets retryDelaySeconds to 1 and waits 2 s, and the
                // third waits 8 s. From the sixth failure on, the exponent stays at 6, so every
                // retry waits 64 s. Each retry builds a fresh MaxInterstitialAd.
                FileUtils.postDelayed(
                        TimeUnit.SECONDS.toMillis((long) delayInSeconds),
                        new RetryLoadAction(InterstitialAdManager.this, activity)
                );
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                OpenApp.isShowingAd = true;
                Log.e("MaxInterstitial", "onAdDisplayed");

                retryDelaySeconds = 0.0;
                // A replacement starts loading as soon as this ad is displayed, and it replaces
                // the maxInterstitial field with a new object and listener.
                loadMaxInterstitial(activity);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                OpenApp.isShowingAd = false;
                Log.e("MaxInterstitial", "onAdHidden");
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                Log.e("MaxInterstitial", "onAdClicked");
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Log.e("MaxInterstitial", "onAdDisplayFailed " + error);
                loadMaxInterstitial(activity);
            }
        });

        if (this.maxInterstitial != null) {
            this.maxInterstitial.loadAd();
        }
    }
}
