/*
 * Loads one AppLovin MAX native ad into a given container and renders it with a layout whose view
 * ids are bound through MaxNativeAdViewBinder. The loader reports revenue to AdRevenueListener.
 * When the activity is a LifecycleOwner, an observer destroys the loaded ad and the loader on
 * ON_DESTROY. On success, the ad view replaces the container's children; a failure is only logged.
 */
package ads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import analytics.AdRevenueListener;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.qr.code.reader.whatsweb.whatscan.R;

import kotlin.jvm.internal.Intrinsics;

public final class MaxNativeAdHelper {
    public static final void loadNativeAd(Activity activity, ViewGroup nativeAdContainerView, int layoutRes, String adUnitId) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(nativeAdContainerView, "nativeAdContainerView");
        Log.e("NativeMax", "loadMaxNativeAd");
        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(adUnitId, activity);
        nativeAdLoader.setRevenueListener(AdRevenueListener.INSTANCE);
        // The ad this loader loads; it and the loader are destroyed with the activity.
        MaxAd[] loadedAd = new MaxAd[1];
        // An activity that is not a LifecycleOwner gets no observer, so nothing here destroys its
        // loader or ad.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // loadedAd[0] is still null if ON_DESTROY arrives before onNativeAdLoaded,
                        // and in that case only the loader is destroyed.
                        if (loadedAd[0] != null) nativeAdLoader.destroy(loadedAd[0]);
                        nativeAdLoader.destroy();
                    }
                }
            });
        }
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd maxAd) {
                Intrinsics.checkNotNullParameter(maxAd, "nativeAd");
                Log.e("NativeMax", "Loaded");
                // An array slot is used because the anonymous listener and observer can capture
                // only effectively final locals. This write is what makes the ad reachable from
                // the ON_DESTROY branch.
                loadedAd[0] = maxAd;
                // Clearing first drops any earlier child, so the container ends up holding just
                // this ad view.
                nativeAdContainerView.removeAllViews();
                nativeAdContainerView.addView(nativeAdView);
            }

            public void onNativeAdLoadFailed(String adUnitIdparam, MaxError maxError) {
                Intrinsics.checkNotNullParameter(adUnitIdparam, "adUnitId");
                Intrinsics.checkNotNullParameter(maxError, "error");
                Log.e("NativeMax", "error : " + maxError);
            }

            public void onNativeAdClicked(MaxAd maxAd) {
                Intrinsics.checkNotNullParameter(maxAd, "nativeAd");
            }
        });
        // The SDK fills the views with these ids inside layoutRes from the ad's title, body,
        // advertiser, icon, media, options and call-to-action.
        MaxNativeAdViewBinder nativeAdView = new MaxNativeAdViewBinder.Builder(layoutRes)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();
        Intrinsics.checkNotNullExpressionValue(nativeAdView, "Builder(layoutRes)\n     \u2026ton)\n            .build()");
        // The view built from the binder is the one passed to loadAd for the ad to be rendered
        // into.
        MaxNativeAdView mView = new MaxNativeAdView(nativeAdView, activity);
        nativeAdLoader.loadAd(mView);
    }
}
