// Stand-in for Google Play Billing (com.android.billingclient), which cannot be had here.
// Plain code that lets the app run: the client connects and answers unpaid (no products, no
// purchases, ever). Not the library; only the members the app calls.
// Stands for BillingFlowParams.ProductDetailsParams.
package unnamed;

public class ProductParams {
    public final ProductInfo productDetails;
    public final String offerToken;

    public ProductParams(ParamsBuilder builder) {
        this.productDetails = builder.productDetails;
        this.offerToken = builder.offerToken;
    }
}
