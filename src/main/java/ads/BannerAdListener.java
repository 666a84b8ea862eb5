/*
 * Handles a failed Google banner load by putting an AppLovin MAX adaptive banner into the same
 * layout instead. The activity and layout are captured at construction. onAdFailedToLoad builds
 * the MAX view, sizes it to the adaptive banner height for the activity, attaches a
 * MaxBannerListener, gives it a white background, adds it to the layout and then starts its load.
 */
package ads;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.qr.code.reader.whatsweb.whatscan.R;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdListener extends AdListener {
    public final Activity activity;
    public final FrameLayout bannerLayout;


    public BannerAdListener(Activity activity, FrameLayout bannerLayout) {
        super();
        this.activity = activity;
        this.bannerLayout = bannerLayout;
    }

    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "p0");
        super.onAdFailedToLoad(adError);
        Activity activity = this.activity;
        FrameLayout bannerLayout = this.bannerLayout;
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(bannerLayout, "bannerLayout");
        // Fall back to an adaptive AppLovin banner
        MaxAdView adView = new MaxAdView(activity.getString(R.string.applovin_banner), activity);
        adView.setListener(new MaxBannerListener());
        // The adaptive size comes in dp, so it is converted to pixels for the layout height. The
        // -1 width on the next line is MATCH_PARENT, so the banner spans the container.
        int heightPx = AppLovinSdkUtils.dpToPx(activity, MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight());
        adView.setLayoutParams(new FrameLayout.LayoutParams(-1, heightPx));
        adView.setExtraParameter("adaptive_banner", "true");
        Resources resources = activity.getResources();
        Resources.Theme theme = activity.getTheme();
        // The getColor overload that takes a theme exists from API 23 (M) on, so older devices use
        // the one-argument form.
        adView.setBackgroundColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? resources.getColor(R.color.white, theme)
                : resources.getColor(R.color.white));
        // The view is added before loadAd, so the slot already has the adaptive height and white
        // background while the ad loads.
        bannerLayout.addView(adView);
        adView.loadAd();
    }
}
