// Stand-in for the billing library: PurchaseDetails, the product a purchase is for.
package billing;

public class PurchaseDetails {
    public final String productId;

    public PurchaseDetails(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return productId;
    }
}
