// Stand-in for Google Play Billing (com.android.billingclient), which cannot be had here.
// Plain code that lets the app run: the client connects and answers unpaid (no products, no
// purchases, ever). Not the library; only the members the app calls.
// Stands for ProductDetails.OneTimePurchaseOfferDetails.
package unnamed;

public class OneTimeOffer {
    public final String formattedPrice;
    public final long priceAmountMicros;
    public final String priceCurrencyCode;
    public final String offerToken;

    public OneTimeOffer(String formattedPrice, long priceAmountMicros, String priceCurrencyCode, String offerToken) {
        this.formattedPrice = formattedPrice;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
        this.offerToken = offerToken;
    }
}
