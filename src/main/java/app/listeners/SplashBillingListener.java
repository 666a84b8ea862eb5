/*
 * Billing callbacks for SplashActivity that record purchase state in the private preferenceName
 * file and, when nothing is purchased, fill the splash ad slot with a native ad. A restore stores
 * KEY_IS_PURCHASED as true only for the two known subscription ids, not-purchased stores false and
 * then loads the ad, and loaded prices are only logged.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.qr.code.reader.whatsweb.whatscan.R;
import com.qr.code.reader.whatsweb.whatscan.ui.SplashActivity;

import ads.NativeAdFailureListener;
import ads.NativeAdLoader;
import app.ads.AdsHelper;
import billing.ProductPrice;
import billing.PurchaseDetails;
import billing.PurchaseListener;
import coroutines.SubscriptionIds;
import databinding.NativeAdLayoutBinding;
import databinding.SplashBinding;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class SplashBillingListener implements PurchaseListener {
    public final SplashActivity activity;

    public SplashBillingListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }


    /**
     * A new purchase needs no action on the splash screen.
     */
    @Override
    public void onProductPurchased(PurchaseDetails purchaseDetails) {
    }

    @Override
    public void onSubscriptionRestored(PurchaseDetails purchaseDetails) {
        Log.e("V4", Intrinsics.stringPlus("onSubscriptionRestored ", purchaseDetails));
        String productId = purchaseDetails.productId;
        SubscriptionIds subscriptionIds = SubscriptionIds.INSTANCE;
        // Matches only the first two entries of SubscriptionIds.ids; any other product id leaves
        // the stored flag unchanged. For example a restored id equal to ids[1] writes true, an
        // unknown id writes nothing.
        if (Intrinsics.areEqual(productId, (String) SubscriptionIds.ids.get(0)) ? true : Intrinsics.areEqual(productId, (String) SubscriptionIds.ids.get(1))) {
            Log.e("V4", Intrinsics.stringPlus("onSubscriptionRestored ", purchaseDetails));
            Context context = this.activity;
            Intrinsics.checkNotNullParameter(context, "activity");
            // Mode 0 is Context.MODE_PRIVATE; apply updates the in-memory value at once and writes
            // to disk in the background.
            SharedPreferences sharedPreferences = context.getSharedPreferences("preferenceName", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "activity.getSharedPreferences(\"preferenceName\", 0)");
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("KEY_IS_PURCHASED", true);
            edit.apply();
        }
    }

    @Override
    public void onNotPurchased() {
        Log.e("V4", "loadNativeSplash");
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "activity");
        SharedPreferences sharedPreferences = context.getSharedPreferences("preferenceName", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "activity.getSharedPreferences(\"preferenceName\", 0)");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("KEY_IS_PURCHASED", false);
        edit.apply();
        final SplashActivity splashActivity = this.activity;
        SplashBinding splashBinding = splashActivity.binding;
        if (splashBinding != null) {
            NativeAdLayoutBinding nativeAdLayoutBinding = (NativeAdLayoutBinding) splashBinding.adLayout;
            // The ad container is shown first; it is emptied and hidden again if
            // AdsHelper.isPurchased reports a purchase.
            nativeAdLayoutBinding.root.setVisibility(View.VISIBLE);
            ViewGroup viewGroup = nativeAdLayoutBinding.root;
            Intrinsics.checkNotNullExpressionValue(viewGroup, "root");
            FrameLayout frameLayout = nativeAdLayoutBinding.adFrameLarge;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "adFrameLarge");
            if (AdsHelper.isPurchased(splashActivity)) {
                viewGroup.removeAllViews();
                viewGroup.setVisibility(View.GONE);
                return;
            }
            // Requests one native ad with the admob_native ad unit: NativeAdLoader receives it
            // with the custom_ad layout and the large frame, and NativeAdFailureListener is given
            // the same frame and the custom_ad_max layout.
            AdLoader.Builder builder = new AdLoader.Builder(splashActivity, splashActivity.getString(R.string.admob_native));
            builder.forNativeAd(new NativeAdLoader(splashActivity, R.layout.custom_ad, frameLayout));
            builder.withAdListener(new NativeAdFailureListener(splashActivity, frameLayout, R.layout.custom_ad_max)).build().loadAd(new AdRequest.Builder().build());
            return;
        }
        // Reached only when binding was never assigned; the Kotlin runtime throws here, so the
        // throw null is unreachable.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onPricesLoaded(Map<String, ProductPrice> map) {
        Log.e("V4", Intrinsics.stringPlus("iapKeyPrices ", map));
    }
}
