// Stand-in for Google Play Billing (com.android.billingclient), which cannot be had here.
// Plain code that lets the app run: the client connects and answers unpaid (no products, no
// purchases, ever). Not the library; only the members the app calls.
// Stands for QueryProductDetailsParams.
package unnamed;

import java.util.List;

public class ProductDetailsQuery {
    public final List products;

    public ProductDetailsQuery(ProductDetailsQueryBuilder builder) {
        this.products = builder.products;
    }
}
