package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;

/**
 * Each method casts value to the one type it needs, so an instance supports only the methods that
 * match how it was built. Any other call throws ClassCastException.
 */
public final class MultiWrapper {
    public Object value;

    // The tag selects which backing value this instance wraps.
    public MultiWrapper(byte b) {
        // Tag 18 backs getPrefs and getPaywallConfig.
        switch (b) {
            case 18:
                ServiceSupplier serviceSupplier = new ServiceSupplier((byte) 1);
                this.value = LazyKt.lazy(serviceSupplier::invoke);
                break;
        }
    }

    public MultiWrapper(Object obj, boolean tag) {
        this.value = obj;
    }

    public final void registerListener(ProgressListener progressListener) {
        ((AutomationTrackViewModel) this.value).soloState.subscribe(progressListener);
    }

    public final PaywallConfig getPaywallConfig() {
        PaywallMode paywallMode = PaywallMode.STANDARD_ALL;
        PaywallConfig paywallConfig;
        try {
            RemoteConfigClient prefs = getPrefs();
            String modeName = prefs.getString("paywall_mode");
            Object parsed;
            // A null or unknown mode name makes valueOf throw, and the mode falls back to
            // STANDARD_ALL.
            try {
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
            // Empty badge text becomes "SPECIAL OFFER". A null string throws here and ends in the
            // disabled fallback below.
            String str = badgeText.length() <= 0 ? null : badgeText;
            if (str == null) {
                str = "SPECIAL OFFER";
            }
            paywallConfig = new PaywallConfig(mode, enabled, str);
        } catch (Exception unused) {
            Object[] args = new Object[0];
            Logger.debug(args);
            paywallConfig = new PaywallConfig(paywallMode, false, null);
        }
        return paywallConfig;
    }

    public final RemoteConfigClient getPrefs() {
        RemoteConfigClient prefsStore = (RemoteConfigClient) ((Lazy) this.value).getValue();
        // Throws NullPointerException if the lazy value resolved to null.
        prefsStore.getClass();
        return prefsStore;
    }

    public final void registerCallback(EventCallback eventCallback) {
        ((AutomationTrackViewModel) this.value).enabledState.subscribe(eventCallback);
    }
}
