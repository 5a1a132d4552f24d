/*
 * Builds the paywall settings from three remote config keys, each with its own fallback, and
 * returns a whole default config if reading fails; the client comes from a lazy made in the
 * constructor and unwrapped by getPrefs.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;

/**
 * The paywall settings from remote config (GrooveboxController.paywallMetadataHolder). The remote
 * config instance is fetched on first use.
 */
public final class PaywallConfigProvider {
    /**
     * Holds the kotlin Lazy of the client, typed Object, so getPrefs casts it back.
     */
    public Object value;

    public PaywallConfigProvider() {
        this.value = LazyKt.lazy(() -> RemoteConfigClient.getInstance());
    }

    public final PaywallConfig getPaywallConfig() {
        PaywallMode paywallMode = PaywallMode.STANDARD_ALL;
        PaywallConfig paywallConfig;
        try {
            RemoteConfigClient prefs = getPrefs();
            String modeName = prefs.getString("paywall_mode");
            Object parsed;
            try {
                // valueOf throws for any name that is not exactly a constant, case included; that
                // failure becomes STANDARD_ALL below.
                parsed = PaywallMode.valueOf(modeName);
            } catch (Throwable th) {
                parsed = ResultKt.createFailure(th);
            }
            if (parsed instanceof Result.Failure) {
                parsed = paywallMode;
            }
            PaywallMode mode = (PaywallMode) parsed;
            boolean enabled = getPrefs().getBoolean("paywall_has_discount");
            String badgeText = getPrefs().getString("paywall_promo_badge_text");
            // An empty badge text ends up as "SPECIAL OFFER".
            String str = badgeText.length() <= 0 ? null : badgeText;
            if (str == null) {
                str = "SPECIAL OFFER";
            }
            paywallConfig = new PaywallConfig(mode, enabled, str);
        } catch (Exception unused) {
            Object[] args = new Object[0];
            Logger.debug(args);
            // Unlike the success path, this default carries a null badge and no discount.
            paywallConfig = new PaywallConfig(paywallMode, false, null);
        }
        return paywallConfig;
    }

    public final RemoteConfigClient getPrefs() {
        RemoteConfigClient prefsStore = (RemoteConfigClient) ((Lazy) this.value).getValue();
        prefsStore.getClass();
        return prefsStore;
    }
}
