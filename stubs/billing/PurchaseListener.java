// Stand-in for the billing library: PurchaseListener, the callbacks of BillingClient.
package billing;

import java.util.Map;

public interface PurchaseListener {
    void onProductPurchased(PurchaseDetails purchaseDetails);

    void onSubscriptionRestored(PurchaseDetails purchaseDetails);

    void onNotPurchased();

    void onPricesLoaded(Map<String, ProductPrice> prices);
}
