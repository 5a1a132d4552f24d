// Stand-in for Google Play Billing (com.android.billingclient), which cannot be had here.
// Plain code that lets the app run: the client connects and answers unpaid (no products, no
// purchases, ever). Not the library; only the members the app calls.
// Stands for BillingClient (the app also names it StoreClient).
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

public class BillingConnection {
    public final PendingPurchasesConfig pendingPurchases;
    public final Context context;
    public final PurchasesUpdatedListener listener;
    public boolean ready;

    public BillingConnection(PendingPurchasesConfig pendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.pendingPurchases = pendingPurchases;
        this.context = context;
        this.listener = listener;
    }

    public BillingConnection(PendingPurchasesConfig pendingPurchases, Context context) {
        this(pendingPurchases, context, null);
    }

    public boolean isReady() {
        return ready;
    }

    /** Connects at once and reports success to the listener. */
    public void startConnection(BillingStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResponse(0, ""));
    }

    public void endConnection() {
        ready = false;
    }

    /** No product is sold here: the answer is OK with no details. */
    public void queryProductDetailsAsync(ProductDetailsQuery query, ProductDetailsResponseListener responseListener) {
        responseListener.onProductDetailsResponse(result(), new ArrayList<ProductInfo>());
    }

    /** Nothing was ever bought: the answer is OK with no purchases. */
    public void queryPurchasesAsync(String productType, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(result(), new ArrayList<Purchase>());
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(result());
    }

    /** No purchase can be made here: code 3 is BILLING_UNAVAILABLE. */
    public BillingResponse launchBillingFlow(Activity activity, FlowParams params) {
        return new BillingResponse(3, "Billing is not available.");
    }

    // Code -1 is SERVICE_DISCONNECTED, as the library answers a call on a client that is not ready.
    BillingResponse result() {
        return ready ? new BillingResponse(0, "") : new BillingResponse(-1, "Service disconnected.");
    }
}
