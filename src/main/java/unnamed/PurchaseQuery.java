package unnamed;

import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * Receives the purchases of one product type during BillingManager.restorePurchases. kind 0 is
 * the subscription query, kind 1 the in-app query; both share the holders, so the query that
 * answers last hands both results to processPurchaseQuery. A failed query marks its type finished
 * but not succeeded, so the premium state is then left as it is.
 */
public final class PurchaseQuery implements PurchasesResponseListener {
    public final Ref.ObjectRef ownResult;
    public final Ref.BooleanRef ownFinished;
    public final Ref.BooleanRef ownSucceeded;
    public final Ref.BooleanRef otherSucceeded;
    public final Ref.BooleanRef otherFinished;
    public final BillingManager manager;
    public final Ref.ObjectRef otherResult;
    public final byte kind;

    public PurchaseQuery(Ref.ObjectRef ownResult, Ref.BooleanRef ownFinished, Ref.BooleanRef ownSucceeded, Ref.BooleanRef otherSucceeded, Ref.BooleanRef otherFinished, BillingManager manager, Ref.ObjectRef otherResult, byte kind) {
        this.ownResult = ownResult;
        this.ownFinished = ownFinished;
        this.ownSucceeded = ownSucceeded;
        this.otherSucceeded = otherSucceeded;
        this.otherFinished = otherFinished;
        this.manager = manager;
        this.otherResult = otherResult;
        this.kind = kind;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResponse result, List purchases) {
        this.ownFinished.element = true;
        if (result.responseCode == 0) {
            this.ownResult.element = purchases;
            this.ownSucceeded.element = true;
        } else {
            Logger.warn();
        }
        if (this.kind == 0) {
            BillingManager.processPurchaseQuery(this.ownSucceeded, this.ownFinished, this.otherSucceeded, this.otherFinished, this.manager, this.otherResult, this.ownResult);
        } else {
            BillingManager.processPurchaseQuery(this.otherSucceeded, this.otherFinished, this.ownSucceeded, this.ownFinished, this.manager, this.ownResult, this.otherResult);
        }
    }
}
