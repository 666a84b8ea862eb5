/*
 * Listens to AppLovin MAX banner events, but only a successful load does anything: it logs the
 * banner's width and height, and every other callback is left empty.
 */
package ads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdkUtils;

public final class MaxBannerListener implements MaxAdViewAdListener {

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // A null ad or a null size carries through as null width and height, so the log reads
        // "null - null" instead of throwing.
        AppLovinSdkUtils.Size size = maxAd != null ? maxAd.getSize() : null;
        Integer width = size != null ? Integer.valueOf(size.getWidth()) : null;
        Integer height = size != null ? Integer.valueOf(size.getHeight()) : null;
        Log.e("MaxBanner", width + " - " + height);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {

    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {

    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {

    }
}
