// Stand-in for Google Play Billing (com.android.billingclient), which cannot be had here.
// Plain code that lets the app run: the client connects and answers unpaid (no products, no
// purchases, ever). Not the library; only the members the app calls.
// Stands for BillingFlowParams.ProductDetailsParams.Builder.
package unnamed;

public class ParamsBuilder {
    public ProductInfo productDetails;
    public String offerToken;
}
