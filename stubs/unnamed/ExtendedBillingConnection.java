// Stand-in for Google Play Billing (com.android.billingclient), which cannot be had here.
// Plain code that lets the app run: the client connects and answers unpaid (no products, no
// purchases, ever). Not the library; only the members the app calls.
// Stands for the library's second BillingClient implementation, which the builder picks by its
// own settings; here it behaves as BillingConnection.
package unnamed;

import android.content.Context;

public class ExtendedBillingConnection extends BillingConnection {
    public ExtendedBillingConnection(PendingPurchasesConfig pendingPurchases, Context context, PurchasesUpdatedListener listener) {
        super(pendingPurchases, context, listener);
    }

    public ExtendedBillingConnection(PendingPurchasesConfig pendingPurchases, Context context) {
        super(pendingPurchases, context);
    }
}
