package upgrade;

import unnamed.PaywallFragment;

/**
 * The upgrade page of ActivityUpgrade, the older name of the paywall: its plans, bought through
 * the billing service (the stand-in answers unpaid). Its arguments are the paywall's
 * (arg_paywall_mode, arg_paywall_has_discount, arg_paywall_promo_badge_text), all optional.
 */
public class UpgradeFragment extends PaywallFragment {
}
