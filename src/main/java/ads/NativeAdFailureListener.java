/*
 * Handles a failed Google native ad load. It logs the error's domain, code and message, then loads
 * an AppLovin MAX native ad into the same container with the same layout through
 * MaxNativeAdHelper. The activity, container and layout resource are captured at construction for
 * this fallback.
 */
package ads;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.qr.code.reader.whatsweb.whatscan.R;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdFailureListener extends AdListener {

    public final Activity activity;

    public final FrameLayout container;

    /**
     * layoutRes is handed to MaxNativeAdHelper, which binds its title, body, icon, media and other
     * view ids to the ad.
     */
    public final int layoutRes;

    public NativeAdFailureListener(Activity activity, FrameLayout container, int layoutRes) {
        this.activity = activity;
        this.container = container;
        this.layoutRes = layoutRes;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Intrinsics.checkNotNullParameter(error, "loadAdError");
        String errorText = error.getDomain() + ", code: " + error.getCode() + ", message: " + error.getMessage();
        Log.e("Native", "Failed to load native ad with error " + errorText + "\"");
        // Fall back to an AppLovin native ad in the same container
        String adUnitId = this.activity.getString(R.string.applovin_native);
        Intrinsics.checkNotNullExpressionValue(adUnitId, "getString(R.string.applovin_native)");
        // A failure of this fallback is only logged by MaxNativeAdHelper. No further retry happens.
        MaxNativeAdHelper.loadNativeAd(this.activity, this.container, this.layoutRes, adUnitId);
    }
}
