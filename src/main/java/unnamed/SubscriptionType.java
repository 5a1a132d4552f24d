package unnamed;

/** The plans the paywall offers; the order is the one SubscriptionPricing maps to product ids. */
public enum SubscriptionType {
    MONTHLY_SUBSCRIPTION,
    YEARLY_SUBSCRIPTION,
    ONETIME_PAYMENT
}
