/*
 * Seeds the remote-config client's defaults with an unknown mode name, a discount flag and an
 * empty badge text. It then checks that the provider maps the unknown mode to STANDARD_ALL, keeps
 * the flag, and replaces the empty badge with "SPECIAL OFFER".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** The paywall settings read from remote config, with the stand-in serving the defaults set. */
public class PaywallConfigProviderTest {

    @Test
    public void unknownModeAndEmptyBadgeFallBack() {
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("paywall_mode", "NO_SUCH_MODE");
        defaults.put("paywall_has_discount", Boolean.TRUE);
        defaults.put("paywall_promo_badge_text", "");
        // The returned task is not awaited; the provider call below relies on the defaults being
        // readable as soon as this returns.
        RemoteConfigClient.getInstance().setDefaultsAsync(defaults);

        PaywallConfig config = new PaywallConfigProvider().getPaywallConfig();

        assertEquals(PaywallMode.STANDARD_ALL, config.mode);
        assertTrue(config.hasDiscount);
        assertEquals("SPECIAL OFFER", config.promoBadgeText);
    }
}
