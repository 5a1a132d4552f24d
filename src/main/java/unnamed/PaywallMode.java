package unnamed;

/** Which paywall variant is shown (remote config key "paywall_mode"). */
public enum PaywallMode {
    STANDARD_ALL,
    LIFETIME_ONLY_PROMO
}
