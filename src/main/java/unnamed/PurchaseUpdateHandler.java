package unnamed;

import java.util.List;

/**
 * The main screen's view model's share of the billing manager's purchase updates (ActivityMain
 * attaches it as BillingManager.purchaseUpdates): a purchase the store reports as already owned
 * (response code 7) becomes an event of purchaseState, which ActivityMain tells the user about.
 */
public final class PurchaseUpdateHandler implements PurchasesUpdatedListener {
    public final NotificationOptInViewModel viewModel;

    public PurchaseUpdateHandler(NotificationOptInViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onPurchasesUpdated(BillingResponse billingResult, List purchases) {
        if (billingResult.responseCode == 7) {
            this.viewModel.purchaseState.postValue(new Event(billingResult));
        }
    }
}
