package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Keeps the premium flag in the "billing_manager" preferences. productDetailsMap and
 * purchasesByProduct are guarded by synchronizing on the map itself; keep that for any new access.
 */
public final class BillingManager implements sd0 {
    public final Context appContext;
    public final SharedPreferences prefs;
    public final LinkedHashMap productDetailsMap;
    public final LinkedHashMap purchasesByProduct;
    public final qj2 premiumFlow;
    public final qj2 pendingPremiumFlow;
    public final x23 premiumState;
    public final x23 pendingPremiumState;
    public final nx2 purchaseChannel;
    public final qj2 purchaseFlow;
    public Set subscriptionIds;
    public Set inAppIds;
    public volatile boolean connecting;
    public mn billingClient;

    public BillingManager(Context context, TaggedDispatcher dispatcher) {
        this.appContext = context.getApplicationContext();
        this.prefs = this.appContext.getSharedPreferences("billing_manager", 0);

        // The cached flag seeds the state so premium is known before any billing connection.
        Boolean premium = this.prefs.getBoolean("premium", false);
        this.premiumState = new x23(premium);
        this.premiumFlow = new qj2(this.premiumState, (byte) 1);
        this.pendingPremiumState = new x23(Boolean.FALSE);
        this.pendingPremiumFlow = new qj2(this.pendingPremiumState, (byte) 1);
        this.purchaseChannel = vf1.a(1);
        this.purchaseFlow = new qj2(this.purchaseChannel, (byte) 0);
        // Both id sets start empty. Until they are assigned, product queries and purchase restores
        // do nothing.
        this.inAppIds = this.subscriptionIds = um0.s;
        this.productDetailsMap = new LinkedHashMap<>();
        this.purchasesByProduct = new LinkedHashMap<>();
        nf2.A.x.a(this);
    }

    @Override
    public final void onStart(kt1 owner) {
        zv4.v(new Object[0]);
        this.restorePurchases();
    }

    public final void connect() {
        mn client = this.billingClient;
        if (client != null && client.c()) {
            zv4.v(new Object[0]);
            return;
        }
        if (this.connecting) {
            zv4.v(new Object[0]);
            return;
        }
        if (client == null) {
            zv4.v(new Object[0]);
            Context context = this.appContext;
            ln builder = new ln(context);
            builder.c = this;
            builder.a = new ud1((byte) 16);
            builder.d = true;
            if (context == null) {
                TaggedDispatcher.invalidArgument("Please provide a valid Context.");
                return;
            }
            if (builder.c == null) {
                TaggedDispatcher.invalidArgument("Please provide a valid listener for purchases updates.");
                return;
            }
            if (builder.a == null) {
                TaggedDispatcher.invalidArgument("Pending purchases for one-time products must be supported.");
                return;
            }
            ud1 pendingPurchases = builder.a;
            mn newClient;
            if (builder.c != null) {
                BillingManager listener = builder.c;
                newClient = builder.a() ? new yc5(pendingPurchases, context, listener, builder) : new mn(pendingPurchases, context, listener, builder);
            } else {
                newClient = builder.a() ? new yc5(pendingPurchases, context, builder) : new mn(pendingPurchases, context, builder);
            }
            this.billingClient = newClient;
        }

        mn current = this.billingClient;
        if (current == null) {
            return;
        }
        // An already-ready client gets product details and a restore right away; no new connection
        // is started.
        if (current.c()) {
            zv4.v(new Object[0]);
            this.queryAllProductDetails();
            this.restorePurchases();
            return;
        }
        if (this.connecting) {
            zv4.v(new Object[0]);
            return;
        }
        zv4.v(new Object[0]);
        // Set before starting the connection so a repeated connect() returns at the earlier checks
        // instead of starting a second one.
        this.connecting = true;
        current.f(new DelegatingCallbacks(this));
    }

    /**
     * Code 0 processes the list, 1 is logged as a cancellation only, and any other code is logged
     * with its message. A null list is treated as empty.
     */
    public final void onPurchasesUpdated(wn billingResult, List purchases) {
        int code = billingResult.a;
        String message = billingResult.c;

        if (purchases != null) {
            purchases.size();
        }
        zv4.v(new Object[0]);

        if (code != 0) {
            if (code == 1) {
                SequencerUtils.logAnalyticsEvent("billing_purchase_cancelled", sm0.s);
                return;
            }
            kb2[] params = new kb2[]{new kb2("code", Integer.valueOf(code)), new kb2("message", message)};
            SequencerUtils.logAnalyticsEvent("billing_purchase_error", iy1.J(params));
            zv4.K();
            return;
        }

        for (hi2 purchase : (List<hi2>) (purchases == null ? rm0.s : purchases)) {
            ArrayList products = purchase.c();
            purchase.a();
            products.toString();
            zv4.v(new Object[0]);
            // Only purchases in state 1 are handled; any other state is skipped without touching
            // stored state.
            if (purchase.a() == 1) {
                // Unknown products and bad signatures are rejected before the map, the premium
                // flag or the channel is touched.
                if (!this.hasKnownProduct(purchase)) {
                    purchase.c().toString();
                    zv4.K();
                    continue;
                }
                if (!this.verifySignature(purchase)) {
                    purchase.c().toString();
                    zv4.w();
                    continue;
                }
                synchronized (this.purchasesByProduct) {
                    for (Object product : purchase.c()) {
                        String productId = (String) product;
                        if (this.isKnownProduct(productId)) {
                            // The success event fires only the first time a product id enters the
                            // map, not on repeat updates.
                            if (!this.purchasesByProduct.containsKey(productId)) {
                                zv4.E(new Object[0]);
                                Map event = Collections.singletonMap("product_id", productId);
                                SequencerUtils.logAnalyticsEvent("billing_purchase_success", event);
                            }
                            this.purchasesByProduct.put(productId, purchase);
                        }
                    }
                }
                // Order: record the purchase, set premium, acknowledge, then emit on the purchase
                // channel.
                this.setPremium(true);
                this.acknowledgePurchase(purchase);
                this.purchaseChannel.h0(purchase);
            }
        }
    }

    public final void queryAllProductDetails() {
        mn client = this.billingClient;
        if (client != null && client.c()) {
            this.queryProductDetails(this.subscriptionIds, "subs");
            this.queryProductDetails(this.inAppIds, "inapp");
        }
    }

    public final void queryProductDetails(Set productIds, String productType) {
        if (!productIds.isEmpty()) {
            ArrayList products = new ArrayList<>(qx.P(productIds, 10));
            for (String productId : (Set<String>) productIds) {
                qi2 productBuilder = new qi2();
                productBuilder.s = productId;
                productBuilder.t = productType;
                // A "first_party" type or a null id aborts the whole query; nothing is sent.
                if (!"first_party".equals(productType)) {
                    if (productBuilder.s != null) {
                        products.add(new ri2(productBuilder));
                        continue;
                    }
                    TaggedDispatcher.invalidArgument("Product id must be provided.");
                    return;
                }
                TaggedDispatcher.invalidArgument("Serialized doc id must be provided for first party products.");
                return;
            }

            zv4 paramsBuilder = new zv4((byte) 17, false);
            if (products.isEmpty()) {
                TaggedDispatcher.invalidArgument("Product list cannot be empty.");
                return;
            }
            HashSet productTypes = new HashSet<>();
            for (Object product : products) {
                ri2 item = (ri2) product;
                // "play_pass_subs" is left out of the type check. All items here are built with
                // the same productType, so the set never holds more than one type.
                if (!"play_pass_subs".equals(item.b)) {
                    productTypes.add(item.b);
                }
            }
            if (productTypes.size() > 1) {
                TaggedDispatcher.invalidArgument("All products should be of the same product type.");
                return;
            }
            if ((paramsBuilder.t = f05.j(products)) == null) {
                TaggedDispatcher.invalidArgument("Product list must be set to a non empty list.");
                return;
            }
            mt5 params = new mt5(paramsBuilder);
            mn client = this.billingClient;
            if (client != null) {
                client.e(params, new ProductDetailsCallback(productType, this));
            }
        }
    }

    /**
     * If the client is missing or not ready, this defers to connect(). connect() calls back here
     * when it finds the client ready.
     */
    public final void restorePurchases() {
        Objects.toString(this.billingClient);
        zv4.v(new Object[0]);
        mn client = this.billingClient;
        if (client == null) {
            zv4.v();
            this.connect();
            return;
        }
        if (!client.c()) {
            zv4.v();
            this.connect();
            return;
        }

        boolean noSubscriptions = this.subscriptionIds.isEmpty();
        boolean noInApp = this.inAppIds.isEmpty();
        zv4.v();
        // With both id sets empty, nothing is queried and the premium state is left as it is.
        if (!noSubscriptions || !noInApp) {
            // A type with no configured ids starts with both its flags already true and an empty
            // result list. The other type's completion alone can then satisfy the both-done check
            // in processPurchaseQuery.
            hl2 subsAcknowledgedPurchases = new hl2();
            subsAcknowledgedPurchases.s = noSubscriptions;
            hl2 inAppAcknowledgedPurchases = new hl2();
            inAppAcknowledgedPurchases.s = noInApp;
            hl2 subsFinished = new hl2();
            subsFinished.s = noSubscriptions;
            hl2 inAppFinished = new hl2();
            inAppFinished.s = noInApp;
            jl2 subsPurchases = new jl2();
            subsPurchases.s = rm0.s;
            jl2 inAppResult = new jl2();
            inAppResult.s = rm0.s;

            if (!noSubscriptions) {
                // Both listeners share the same holder objects, so whichever query finishes last
                // sees the other type's result.
                PurchaseQuery subsListener = new PurchaseQuery(subsPurchases, subsFinished, subsAcknowledgedPurchases, inAppAcknowledgedPurchases, inAppFinished, this, inAppResult, (byte) 0);
                // If the call returns null, the listener is invoked here with the client's error,
                // so the waiting check still runs for this type.
                if (mn.h(new ow3(client, subsListener, "subs"), 30000L, new kl6(client, subsListener, (byte) 11), client.i(), client.g()) == null) {
                    wn error = client.l();
                    client.t(25, 9, error);
                    fy4 defaults = f05.t;
                    subsListener.a(error, y45.w);
                }
            }

            if (!noInApp) {
                PurchaseQuery inAppListener = new PurchaseQuery(inAppResult, inAppFinished, inAppAcknowledgedPurchases, subsAcknowledgedPurchases, subsFinished, this, subsPurchases, (byte) 1);
                if (mn.h(new ow3(client, inAppListener, "inapp"), 30000L, new kl6(client, inAppListener, (byte) 11), client.i(), client.g()) == null) {
                    wn error = client.l();
                    client.t(25, 9, error);
                    fy4 defaults = f05.t;
                    inAppListener.a(error, y45.w);
                }
            }
        }
    }

    // Unmasks the embedded public key before checking the purchase signature.
    public final boolean verifySignature(hi2 purchase) {
        String originalJson = purchase.a;
        String signature = purchase.b;

        try {
            byte[] keyBytes = Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAs0RuZa+U9JC8rXsgU46xi2XFR35WDTPzGm22H+odemLajZNzgNgr0HIKFdwUA7F32EhawFJnZElVIm8NJN9NfodW9eZxMs2/8zbS8qJNqDtHyhf2FYELdKVtXW8nS+cFkUk5crwDEpXKuqINKUQtcfgN/AAF1xst41p8soX5SjTKOKuZF9timbce56LWemEOe9s3CqgCF4ueS3JBABL+IQM0e8J33adJEU/vxz/el6lq4RUg43CqAX0HttqVXYTyDQJFiyDrinHmEPRXT1WGwbNZPGeTur5sIQXlS2kQ8yi44bm4UqdHcEq9nwmEkGEKwFtsN3SPFKDocGnwb19iXwIDAQAB", 0);
            // placeholder mask
            byte[] key = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
            byte[] xorKey = keyBytes.clone();

            for (int i = 44; i < keyBytes.length - 6; ++i) {
                xorKey[i] = (byte) (keyBytes[i] ^ key[i % 8]);
            }

            // The key is re-encoded with flag 2 (NO_WRAP), so the string has no line breaks. Only
            // an IOException maps to false; other exceptions, such as a malformed Base64 literal,
            // propagate.
            return Closeables.verify(Base64.encodeToString(xorKey, 2), originalJson, signature);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns the formatted price of the first phase priced at 0 micros in the selected offer.
     * Returns null if details are not loaded, there is no offer, or no phase is free.
     */
    public final String getFormattedPrice(String productId) {
        yf2 details;
        synchronized (this.productDetailsMap) {
            details = (yf2) this.productDetailsMap.get(productId);
        }

        if (details != null) {
            xf2 offer = selectOffer(details);
            if (offer != null) {
                wf2 freePhase = null;
                for (Object phase : offer.b.a) {
                    if (((wf2) phase).b == 0L) {
                        freePhase = (wf2) phase;
                        break;
                    }
                }
                if (freePhase != null) {
                    return freePhase.d;
                }
                return null;
            }
        }
        return null;
    }

    public final boolean isPremium() {
        return (Boolean) this.premiumState.getValue();
    }

    /**
     * The argument is not read. The state only ever moves from false to true, with the persisted
     * flag written at the same time. Once true, it is neither reset nor rewritten.
     */
    public final void setPremium(boolean value) {
        if (!this.isPremium()) {
            this.premiumState.b0(null, Boolean.TRUE);
            this.prefs.edit().putBoolean("premium", true).apply();
        }
    }

    public final void acknowledgePurchase(hi2 purchase) {
        // A missing "acknowledged" key counts as true, so only purchases explicitly marked false
        // are acknowledged.
        if (!purchase.c.optBoolean("acknowledged", true)) {
            o43.N0(10, purchase.b());
            zv4.v(new Object[0]);
            mn client = this.billingClient;
            if (client != null) {
                String purchaseToken = purchase.b();
                if (purchaseToken != null) {
                    cn6 params = new cn6((byte) 3);
                    params.t = purchaseToken;
                    client.a(params, new TaggedDispatcher((byte) 5));
                    return;
                }
                // A null token sends no request.
                TaggedDispatcher.invalidArgument("Purchase token must be set");
            }
        }
    }

    // Prefers the first offer that has a free pricing phase, otherwise the last offer.
    public static xf2 selectOffer(yf2 details) {
        ArrayList offers = details.h;
        if (offers != null) {
            xf2 selected = null;
            outer:
            for (Object offer : offers) {
                // Offers without phases are skipped in the search for a free phase.
                ArrayList phases = ((xf2) offer).b.a;
                if (phases.isEmpty()) {
                    continue;
                }
                for (Object phase : phases) {
                    if (((wf2) phase).b == 0L) {
                        selected = (xf2) offer;
                        break outer;
                    }
                }
            }
            if (selected != null) {
                return selected;
            }
        }
        if (offers != null) {
            return (xf2) px.Z(offers);
        }
        return null;
    }

    /**
     * This is the selected offer's first phase, which need not be the free one.
     */
    public static wf2 firstPricingPhase(yf2 details) {
        xf2 offerDetails = selectOffer(details);
        return offerDetails != null ? (wf2) px.g0(offerDetails.b.a) : null;
    }

    /**
     * Ids not in subscriptionIds, unknown ones included, are read as one-time products. Null until
     * details for the id are loaded.
     */
    public final String getCurrencyCode(String productId) {
        yf2 details;
        synchronized (this.productDetailsMap) {
            details = (yf2) this.productDetailsMap.get(productId);
        }

        if (details != null) {
            if (this.subscriptionIds.contains(productId)) {
                wf2 phase = firstPricingPhase(details);
                if (phase != null) {
                    return phase.a;
                }
            } else {
                vf2 info = details.a();
                if (info != null) {
                    return info.a;
                }
            }
        }
        return null;
    }

    /**
     * Amounts are in micros: 1990000 means 1.99 in the returned currency.
     */
    public final Long getPriceAmountMicros(String productId) {
        yf2 details;
        synchronized (this.productDetailsMap) {
            details = (yf2) this.productDetailsMap.get(productId);
        }

        if (details != null) {
            if (this.subscriptionIds.contains(productId)) {
                wf2 phase = firstPricingPhase(details);
                if (phase != null) {
                    return phase.b;
                }
            } else {
                vf2 info = details.a();
                if (info != null) {
                    return info.b;
                }
            }
        }
        return null;
    }

    public final String getBillingPeriod(String productId) {
        yf2 details;
        synchronized (this.productDetailsMap) {
            details = (yf2) this.productDetailsMap.get(productId);
        }

        if (details != null) {
            if (this.subscriptionIds.contains(productId)) {
                wf2 phase = firstPricingPhase(details);
                if (phase != null) {
                    return phase.c;
                }
            } else {
                vf2 info = details.a();
                if (info != null) {
                    return info.c;
                }
            }
        }
        return null;
    }

    public final boolean isKnownProduct(String productId) {
        return subscriptionIds.contains(productId) || inAppIds.contains(productId);
    }

    /**
     * True when at least one product id is configured; an empty list gives false.
     */
    public final boolean hasKnownProduct(hi2 purchase) {
        ArrayList products = purchase.c();
        if (!products.isEmpty()) {
            for (Object product : products) {
                if (this.isKnownProduct((String) product)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs only once both pairs of flags are true; otherwise nothing changes. The product map is
     * rebuilt from scratch, so purchases no longer returned are dropped. In-app purchases are
     * added before subscriptions; a later purchase for the same product id overwrites an earlier
     * one.
     */
    public static final void processPurchaseQuery(hl2 subsAcknowledgedPurchases,
                                                  hl2 subsResult,
                                                  hl2 inAppAcknowledgedPurchases,
                                                  hl2 inAppResult,
                                                  BillingManager manager,
                                                  jl2 inAppPurchases,
                                                  jl2 subsPurchases) {
        if (subsAcknowledgedPurchases.s && subsResult.s) {
            zv4.v(new Object[0]);
            if (inAppAcknowledgedPurchases.s && inAppResult.s) {
                nu1 builder = en1.l();
                builder.addAll((Collection) inAppPurchases.s);
                builder.addAll((Collection) subsPurchases.s);
                nu1 purchases = en1.c(builder);
                purchases.b();
                zv4.v();

                ArrayList validPurchases = new ArrayList<>();
                lu1 iterator = (lu1) purchases.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    hi2 bp = (hi2) item;
                    boolean purchased = bp.a() == 1;
                    boolean knownProduct = manager.hasKnownProduct(bp);
                    boolean verifySignature = manager.verifySignature(bp);
                    if (!purchased || !knownProduct || !verifySignature) {
                        ArrayList productIds = bp.c();
                        bp.a();
                        productIds.toString();
                        zv4.v(new Object[0]);
                    }

                    if (purchased && knownProduct && verifySignature) {
                        validPurchases.add(item);
                    }
                }

                validPurchases.size();
                zv4.v(new Object[0]);
                synchronized (manager.purchasesByProduct) {
                    manager.purchasesByProduct.clear();
                    for (Object element : validPurchases) {
                        hi2 purchase = (hi2) element;
                        for (Object product : purchase.c()) {
                            String productId = (String) product;
                            if (manager.isKnownProduct(productId)) {
                                zv4.v(new Object[0]);
                                manager.purchasesByProduct.put(productId, purchase);
                            }
                        }
                    }
                }

                // Acknowledgment happens after the map is rebuilt, only for purchases that passed
                // all three checks.
                for (Object element : validPurchases) {
                    manager.acknowledgePurchase((hi2) element);
                }

                manager.setPremium(!validPurchases.isEmpty());
                return;
            }
            zv4.K();
        }
    }
}
