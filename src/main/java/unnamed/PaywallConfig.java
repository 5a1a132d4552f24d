package unnamed;

/** The paywall settings read from remote config: variant, discount and promo badge text. */
public final class PaywallConfig {
    public final PaywallMode mode;
    public final boolean hasDiscount;
    public final String promoBadgeText;

    public PaywallConfig(PaywallMode mode, boolean hasDiscount, String promoBadgeText) {
        this.mode = mode;
        this.hasDiscount = hasDiscount;
        this.promoBadgeText = promoBadgeText;
    }
}
