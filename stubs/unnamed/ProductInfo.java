// Stand-in for Google Play Billing (com.android.billingclient), which cannot be had here.
// Plain code that lets the app run: the client connects and answers unpaid (no products, no
// purchases, ever). Not the library; only the members the app calls.
// Stands for ProductDetails (the older API's SkuDetails). The stand-in client never makes one.
package unnamed;

import com.android.billingclient.api.SkuDetails;

import org.json.JSONObject;

import java.util.ArrayList;

public class ProductInfo extends SkuDetails {
    public final JSONObject json;
    public final String productId;
    public final String productType;
    public final ArrayList subscriptionOffers;
    public final OneTimeOffer oneTimeOffer;

    public ProductInfo(JSONObject json, String productId, String productType, ArrayList subscriptionOffers, OneTimeOffer oneTimeOffer) {
        super(json);
        this.json = json;
        this.productId = productId;
        this.productType = productType;
        this.subscriptionOffers = subscriptionOffers;
        this.oneTimeOffer = oneTimeOffer;
    }

    public OneTimeOffer getOneTimeOffer() {
        return oneTimeOffer;
    }
}
