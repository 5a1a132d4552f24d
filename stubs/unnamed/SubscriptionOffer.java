// Stand-in for Google Play Billing (com.android.billingclient), which cannot be had here.
// Plain code that lets the app run: the client connects and answers unpaid (no products, no
// purchases, ever). Not the library; only the members the app calls.
// Stands for ProductDetails.SubscriptionOfferDetails.
package unnamed;

import java.util.ArrayList;

public class SubscriptionOffer {
    public final String offerToken;
    public final ArrayList pricingPhases;

    public SubscriptionOffer(String offerToken, ArrayList pricingPhases) {
        this.offerToken = offerToken;
        this.pricingPhases = pricingPhases;
    }
}
