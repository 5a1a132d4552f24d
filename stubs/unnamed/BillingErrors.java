// Stand-in for Google Play Billing (com.android.billingclient), which cannot be had here.
// Plain code that lets the app run: the client connects and answers unpaid (no products, no
// purchases, ever). Not the library; only the members the app calls.
// Stands for the library's argument checks that the app's code runs inline.
package unnamed;

public final class BillingErrors {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
