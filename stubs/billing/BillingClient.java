// Stand-in for the billing library: BillingClient; no store here, so it answers unpaid and a purchase never completes.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BillingClient {
    /** The price every product is shown with. */
    public static final String PRICE = "$4.99";
    /** Test-only: products a test's own call marks as owned; a following connect() restores them. */
    public static final Set<String> ownedForTest = new HashSet<>();

    private final List<String> productIds;
    private final PurchaseListener listener;
    private final StatusCallback statusCallback;

    public BillingClient(Context context, List<String> productIds, PurchaseListener listener, StatusCallback statusCallback) {
        this.productIds = productIds;
        this.listener = listener;
        this.statusCallback = statusCallback;
    }

    /** Reports the status, the prices of the products asked, then a restored product or onNotPurchased, on the main looper. */
    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            statusCallback.onStatus(true, 0);
            Map<String, ProductPrice> prices = new HashMap<>();
            for (String id : productIds) {
                prices.put(id, new ProductPrice(PRICE));
            }
            listener.onPricesLoaded(prices);
            boolean restored = false;
            for (String id : productIds) {
                if (ownedForTest.contains(id)) {
                    restored = true;
                    listener.onSubscriptionRestored(new PurchaseDetails(id));
                }
            }
            if (!restored) {
                listener.onNotPurchased();
            }
        });
    }

    /** No store here: the purchase flow never completes, so no listener callback follows. */
    public void purchase(Activity activity, String productId) {
    }
}
