package unnamed;

import java.util.List;

/**
 * Receives the product details of one product type ("subs" or "inapp") for BillingManager.
 * On success the details are stored by product id and the details-loaded flag is raised; any other
 * code leaves the stored details as they are.
 */
public final class ProductDetailsCallback implements ProductDetailsResponseListener {
    public final String productType;
    public final BillingManager manager;

    public ProductDetailsCallback(String productType, BillingManager manager) {
        this.productType = productType;
        this.manager = manager;
    }

    @Override
    public final void onProductDetailsResponse(BillingResponse result, List details) {
        if (result.responseCode != 0) {
            Logger.warn();
            return;
        }
        synchronized (this.manager.productDetailsMap) {
            for (Object item : details) {
                ProductInfo info = (ProductInfo) item;
                this.manager.productDetailsMap.put(info.productId, info);
            }
        }
        Logger.debug(new Object[0]);
        // Read by the paywall's price model, which loads its prices once this is true.
        this.manager.pendingPremiumState.setValue(Boolean.TRUE);
    }
}
