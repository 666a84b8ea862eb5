/*
 * Billing callbacks for SubscriptionActivity: shows the prices of the two plans and records
 * purchase state under KEY_IS_PURCHASED in the private preferenceName file. A completed purchase
 * of either known subscription also shows a toast, closes the activity's task stack and opens
 * MainActivity; a restore only stores the flag; not-purchased stores false.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import app.eventloop.FileUtils;

import com.qr.code.reader.whatsweb.whatscan.ui.MainActivity;
import com.qr.code.reader.whatsweb.whatscan.ui.SubscriptionActivity;

import billing.ProductPrice;
import billing.PurchaseDetails;
import billing.PurchaseListener;
import coroutines.SubscriptionIds;
import databinding.SubscriptionBinding;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionBillingListener implements PurchaseListener {
    public final SubscriptionActivity activity;

    public SubscriptionBillingListener(SubscriptionActivity subscriptionActivity) {
        this.activity = subscriptionActivity;
    }

    /**
     * Needs binding to be assigned, otherwise the Kotlin runtime throws
     * UninitializedPropertyAccessException; both throw null statements are unreachable.
     */
    @Override
    public void onPricesLoaded(Map<String, ProductPrice> map) {
        String str;
        String str2;
        Log.e("V4", Intrinsics.stringPlus("iapKeyPrices ", map));
        SubscriptionIds subscriptionIds = SubscriptionIds.INSTANCE;
        // A missing product or a null price yields an empty string. Example: a map holding only
        // ids[0] at a price sets firstPlanPrice to that price and secondPlanPrice to empty text.
        ProductPrice productPrice = (ProductPrice) map.get((String) SubscriptionIds.ids.get(0));
        String str3 = "";
        if (productPrice == null || (str = productPrice.price) == null) {
            str = str3;
        }
        SubscriptionBinding subscriptionBinding = this.activity.binding;
        if (subscriptionBinding != null) {
            subscriptionBinding.firstPlanPrice.setText(str);
            ProductPrice productPrice2 = (ProductPrice) map.get((String) SubscriptionIds.ids.get(1));
            // str3 still holds the empty default here, so it is replaced only when the second
            // price exists.
            if (!(productPrice2 == null || (str2 = productPrice2.price) == null)) {
                str3 = str2;
            }
            SubscriptionBinding subscriptionBinding2 = this.activity.binding;
            if (subscriptionBinding2 != null) {
                subscriptionBinding2.secondPlanPrice.setText(str3);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onProductPurchased(PurchaseDetails purchaseDetails) {
        String productId = purchaseDetails.productId;
        SubscriptionIds subscriptionIds = SubscriptionIds.INSTANCE;
        // Only ids[0] and ids[1] count as the app's subscriptions; a purchase of any other product
        // is ignored with no message and no stored flag.
        if (Intrinsics.areEqual(productId, (String) SubscriptionIds.ids.get(0)) ? true : Intrinsics.areEqual(productId, (String) SubscriptionIds.ids.get(1))) {
            Log.e("V4", Intrinsics.stringPlus("onSubscriptionRestored ", purchaseDetails));
            Context context = this.activity;
            Intrinsics.checkNotNullParameter(context, "activity");
            // Mode 0 is Context.MODE_PRIVATE; apply updates memory at once and writes to disk in
            // the background.
            SharedPreferences sharedPreferences = context.getSharedPreferences("preferenceName", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "activity.getSharedPreferences(\"preferenceName\", 0)");
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("KEY_IS_PURCHASED", true);
            edit.apply();
            FileUtils.showToast(this.activity, "SuccessFully Purchased");
            // finishAffinity closes this activity and those below it with the same affinity, then
            // MainActivity is started as the new screen; the flag is already saved by this point.
            this.activity.finishAffinity();
            Context context2 = this.activity;
            context2.startActivity(new Intent(context2, MainActivity.class));
        }
    }

    @Override
    public void onSubscriptionRestored(PurchaseDetails purchaseDetails) {
        Log.e("V4", Intrinsics.stringPlus("onSubscriptionRestored ", purchaseDetails));
        String productId = purchaseDetails.productId;
        SubscriptionIds subscriptionIds = SubscriptionIds.INSTANCE;
        // Same id check as for a purchase, but a restore stays on this screen and only stores
        // true.
        if (Intrinsics.areEqual(productId, (String) SubscriptionIds.ids.get(0)) ? true : Intrinsics.areEqual(productId, (String) SubscriptionIds.ids.get(1))) {
            Log.e("V4", Intrinsics.stringPlus("onSubscriptionRestored ", purchaseDetails));
            Context context = this.activity;
            Intrinsics.checkNotNullParameter(context, "activity");
            SharedPreferences sharedPreferences = context.getSharedPreferences("preferenceName", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "activity.getSharedPreferences(\"preferenceName\", 0)");
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("KEY_IS_PURCHASED", true);
            edit.apply();
        }
    }

    @Override
    public void onNotPurchased() {
        // Any not-purchased result clears the flag, even if an earlier run stored true.
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "activity");
        SharedPreferences sharedPreferences = context.getSharedPreferences("preferenceName", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "activity.getSharedPreferences(\"preferenceName\", 0)");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("KEY_IS_PURCHASED", false);
        edit.apply();
    }
}
