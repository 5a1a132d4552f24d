package unnamed;

/**
 * BillingManager's connection listener: it clears the connecting flag on every answer, and on
 * success loads the product details and restores the purchases.
 */
public final class BillingConnectionListener implements BillingStateListener {
    public Object wrapped;

    public BillingConnectionListener(Object wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public final void onBillingSetupFinished(BillingResponse p0) {
        p0.getClass();
        BillingManager manager = (BillingManager) wrapped;
        // Cleared for every response code. Product queries and purchase restore run only on code
        // 0.
        manager.connecting = false;
        int orderNotLastMatch = p0.responseCode;
        Object[] kipo = new Object[0];
        Logger.debug(kipo);
        if (orderNotLastMatch == 0) {
            manager.queryAllProductDetails();
            manager.restorePurchases();
        }
    }

    @Override
    public final void
    onBillingServiceDisconnected() {
        // Same reset as a billing response, but with no product query or restore.
        BillingManager holder = (BillingManager) wrapped;
        holder.connecting = false;
        Object[] args = new Object[0];
        Logger.debug(args);
    }
}
