// Stand-in for the billing library: ProductPrice, the display price of one product.
package billing;

public class ProductPrice {
    public final String price;

    public ProductPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return price;
    }
}
