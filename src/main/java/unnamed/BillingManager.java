/*
 * Keeps a persisted premium flag in step with the store billing client: it owns one
 * BillingConnection, queries product details and owned purchases, and exposes the result as a
 * StateFlow. Control enters through the process lifecycle's onStart, which calls restorePurchases;
 * that falls back to connect when there is no ready client, and connect, once the client is ready,
 * queries product details and restores purchases. New purchases arrive through onPurchasesUpdated,
 * and restored ones are merged by processPurchaseQuery once the flags for both the subscription
 * and in-app queries are set. Both paths accept a purchase only in state 1, for a product id in
 * subscriptionIds or inAppIds, with a signature that passes verifySignature; they then record it
 * in purchasesByProduct and acknowledge it. The two maps are shared across callbacks and locked on
 * themselves wherever they are read or written.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class BillingManager implements DefaultLifecycleObserver, PurchasesUpdatedListener {
    /**
     * The application context, so the long-lived manager does not keep the caller's own context.
     */
    public final Context appContext;
    public final SharedPreferences prefs;
    /**
     * Product id to ProductInfo, read by the price and trial getters; each access in this class
     * locks on the map itself.
     */
    public final LinkedHashMap productDetailsMap;
    /**
     * Product id to the Purchase that covers it. onPurchasesUpdated adds entries, while
     * processPurchaseQuery clears the map and refills it, both under a lock on the map.
     */
    public final LinkedHashMap purchasesByProduct;
    public final StateFlow premiumFlow;
    public final StateFlow pendingPremiumFlow;
    /**
     * Seeded from the stored "premium" preference so the last known state is visible before any
     * query returns; in this class only setPremium changes it.
     */
    public final MutableStateFlow premiumState;
    public final MutableStateFlow pendingPremiumState;
    /**
     * Holds one buffered purchase; onPurchasesUpdated offers each accepted purchase, and
     * purchaseFlow hands each element to a single collector.
     */
    public final Channel purchaseChannel;
    public final Flow purchaseFlow;
    /**
     * Product ids this manager accepts. Both start empty; while they are, every purchase is
     * rejected as unknown and restorePurchases sends no query.
     */
    public Set subscriptionIds;
    public Set inAppIds;
    /**
     * Set before startConnection so that a second connect call does not start another connection
     * while one is pending; volatile so the write is seen by any thread calling connect.
     */
    public volatile boolean connecting;
    public BillingConnection billingClient;
    /** The main screen's view model's handler, handed each purchase update too. */
    public PurchaseUpdateHandler purchaseUpdates;

    public BillingManager(Context context, TaggedDispatcher dispatcher) {
        this.appContext = context.getApplicationContext();
        this.prefs = this.appContext.getSharedPreferences("billing_manager", 0);

        Boolean premium = this.prefs.getBoolean("premium", false);
        this.premiumState = StateFlowKt.MutableStateFlow(premium);
        this.premiumFlow = FlowKt.asStateFlow(this.premiumState);
        this.pendingPremiumState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.pendingPremiumFlow = FlowKt.asStateFlow(this.pendingPremiumState);
        this.purchaseChannel = ChannelKt.Channel(1, BufferOverflow.SUSPEND, null);
        this.purchaseFlow = FlowKt.receiveAsFlow(this.purchaseChannel);
        // Both fields start as the same empty set; assigning a new set to one does not change the
        // other.
        this.inAppIds = this.subscriptionIds = Collections.emptySet();
        this.productDetailsMap = new LinkedHashMap<>();
        this.purchasesByProduct = new LinkedHashMap<>();
        // Once registered, onStart runs each time the app comes to the foreground, and right away
        // if the process is already started; Lifecycle requires addObserver to be called on the
        // main thread.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        Logger.debug(new Object[0]);
        // Each return to the foreground re-reads owned purchases, so the premium flag follows the
        // store's current list.
        this.restorePurchases();
    }

    /**
     * Creates the client on first use, then either uses a ready client or starts one connection. A
     * ready client or a pending connection makes the call return at once, so repeated calls are
     * harmless.
     */
    public final void connect() {
        BillingConnection client = this.billingClient;
        if (client != null && client.isReady()) {
            Logger.debug(new Object[0]);
            return;
        }
        if (this.connecting) {
            Logger.debug(new Object[0]);
            return;
        }
        // The client is built only once; later calls reuse it even while it is disconnected, and
        // autoServiceReconnection is switched on for it.
        if (client == null) {
            Logger.debug(new Object[0]);
            Context context = this.appContext;
            BillingClientBuilder builder = new BillingClientBuilder(context);
            builder.listener = this;
            builder.pendingPurchases = new PendingPurchasesConfig(16);
            builder.autoServiceReconnection = true;
            // Each missing builder value makes throwIllegalArgument throw, so no client is stored.
            if (context == null) {
                TaggedDispatcher.throwIllegalArgument("Please provide a valid Context.");
                return;
            }
            if (builder.listener == null) {
                TaggedDispatcher.throwIllegalArgument("Please provide a valid listener for purchases updates.");
                return;
            }
            if (builder.pendingPurchases == null) {
                TaggedDispatcher.throwIllegalArgument("Pending purchases for one-time products must be supported.");
                return;
            }
            PendingPurchasesConfig pendingPurchases = builder.pendingPurchases;
            BillingConnection newClient;
            // builder.listener was set to this above, so the client reports purchases back to
            // onPurchasesUpdated; useExtendedClient picks the subclass.
            if (builder.listener != null) {
                PurchasesUpdatedListener listener = builder.listener;
                newClient = builder.useExtendedClient() ? new ExtendedBillingConnection(pendingPurchases, context, listener) : new BillingConnection(pendingPurchases, context, listener);
            } else {
                newClient = builder.useExtendedClient() ? new ExtendedBillingConnection(pendingPurchases, context) : new BillingConnection(pendingPurchases, context);
            }
            this.billingClient = newClient;
        }

        // Read again because the block above may just have created the client.
        BillingConnection current = this.billingClient;
        if (current == null) {
            return;
        }
        // Connect on a ready client reloads details and purchases; restorePurchases will not call
        // connect back, because the client is ready.
        if (current.isReady()) {
            Logger.debug(new Object[0]);
            this.queryAllProductDetails();
            this.restorePurchases();
            return;
        }
        if (this.connecting) {
            Logger.debug(new Object[0]);
            return;
        }
        Logger.debug(new Object[0]);
        this.connecting = true;
        // BillingConnectionListener gets this manager so the connection result can be passed back
        // to it.
        current.startConnection(new BillingConnectionListener(this));
    }

    @Override
    public final void onPurchasesUpdated(BillingResponse billingResult, List purchases) {
        int code = billingResult.responseCode;
        String message = billingResult.debugMessage;

        if (purchases != null) {
            purchases.size();
        }
        Logger.debug(new Object[0]);
        // The handler sees every result, cancellations and errors included, before any filtering
        // here.
        if (this.purchaseUpdates != null) {
            this.purchaseUpdates.onPurchasesUpdated(billingResult, purchases);
        }

        // Code 1 is logged as a cancellation; any other nonzero code is logged as an error with
        // its code and message. No purchase is processed in either case.
        if (code != 0) {
            if (code == 1) {
                Analytics.logAnalyticsEvent("billing_purchase_cancelled", Collections.emptyMap());
                return;
            }
            Pair[] params = new Pair[]{new Pair("code", Integer.valueOf(code)), new Pair("message", message)};
            Analytics.logAnalyticsEvent("billing_purchase_error", MapsKt.mapOf(params));
            Logger.warn();
            return;
        }

        // A null list is treated as empty.
        for (Purchase purchase : (purchases == null ? Collections.<Purchase>emptyList() : purchases)) {
            ArrayList products = purchase.getProducts();
            purchase.getPurchaseState();
            products.toString();
            Logger.debug(new Object[0]);
            if (purchase.getPurchaseState() == 1) {
                // A purchase for no known product, or one whose signature fails, is skipped
                // without touching the premium flag.
                if (!this.hasKnownProduct(purchase)) {
                    purchase.getProducts().toString();
                    Logger.warn();
                    continue;
                }
                if (!this.verifySignature(purchase)) {
                    purchase.getProducts().toString();
                    Logger.error();
                    continue;
                }
                // Only product ids in the known sets are stored. The success event fires the first
                // time a product id is seen; a repeat update replaces the stored purchase without
                // a second event.
                synchronized (this.purchasesByProduct) {
                    for (Object product : purchase.getProducts()) {
                        String productId = (String) product;
                        if (this.isKnownProduct(productId)) {
                            if (!this.purchasesByProduct.containsKey(productId)) {
                                Logger.info(new Object[0]);
                                Map event = Collections.singletonMap("product_id", productId);
                                Analytics.logAnalyticsEvent("billing_purchase_success", event);
                            }
                            this.purchasesByProduct.put(productId, purchase);
                        }
                    }
                }
                // Premium is set before acknowledging, and the purchase is then offered to the
                // channel; offer does not suspend, which suits this non-suspending callback.
                this.setPremium(true);
                this.acknowledgePurchase(purchase);
                this.purchaseChannel.offer(purchase);
            }
        }
    }

    /**
     * Sends up to two requests, subscriptions first, and only on a ready client; an empty id set
     * is skipped inside queryProductDetails.
     */
    public final void queryAllProductDetails() {
        BillingConnection client = this.billingClient;
        if (client != null && client.isReady()) {
            this.queryProductDetails(this.subscriptionIds, "subs");
            this.queryProductDetails(this.inAppIds, "inapp");
        }
    }

    /**
     * Builds one ProductQuery per id and sends a single asynchronous request; for an empty set it
     * does nothing.
     */
    public final void queryProductDetails(Set productIds, String productType) {
        if (!productIds.isEmpty()) {
            ArrayList products = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(productIds, 10));
            for (String productId : (Set<String>) productIds) {
                ProductQueryBuilder productBuilder = new ProductQueryBuilder();
                productBuilder.productId = productId;
                productBuilder.productType = productType;
                // The type "first_party" needs a serialized doc id, which this method never sets,
                // so that type throws; any other type needs a non-null product id.
                if (!"first_party".equals(productType)) {
                    if (productBuilder.productId != null) {
                        products.add(new ProductQuery(productBuilder));
                        continue;
                    }
                    TaggedDispatcher.throwIllegalArgument("Product id must be provided.");
                    return;
                }
                TaggedDispatcher.throwIllegalArgument("Serialized doc id must be provided for first party products.");
                return;
            }

            ProductDetailsQueryBuilder paramsBuilder = new ProductDetailsQueryBuilder();
            if (products.isEmpty()) {
                TaggedDispatcher.throwIllegalArgument("Product list cannot be empty.");
                return;
            }
            // Entries of type "play_pass_subs" are left out; since every entry here shares
            // productType, the set holds at most one type.
            HashSet productTypes = new HashSet<>();
            for (Object product : products) {
                ProductQuery item = (ProductQuery) product;
                if (!"play_pass_subs".equals(item.productType)) {
                    productTypes.add(item.productType);
                }
            }
            if (productTypes.size() > 1) {
                TaggedDispatcher.throwIllegalArgument("All products should be of the same product type.");
                return;
            }
            // List.copyOf stores an unmodifiable copy, so later changes to products do not reach
            // the request.
            if ((paramsBuilder.products = List.copyOf(products)) == null) {
                TaggedDispatcher.throwIllegalArgument("Product list must be set to a non empty list.");
                return;
            }
            ProductDetailsQuery params = new ProductDetailsQuery(paramsBuilder);
            BillingConnection client = this.billingClient;
            if (client != null) {
                // The callback gets the product type and this manager; with no client the request
                // is dropped.
                client.queryProductDetailsAsync(params, new ProductDetailsCallback(productType, this));
            }
        }
    }

    /**
     * Queries owned subscriptions and in-app purchases in parallel and lets processPurchaseQuery
     * merge them. Without a ready client it calls connect instead, and connect calls back here
     * once the client is ready.
     */
    public final void restorePurchases() {
        Objects.toString(this.billingClient);
        Logger.debug(new Object[0]);
        BillingConnection client = this.billingClient;
        if (client == null) {
            Logger.trace();
            this.connect();
            return;
        }
        if (!client.isReady()) {
            Logger.trace();
            this.connect();
            return;
        }

        // With both id sets empty nothing is queried, and the premium flag keeps its current
        // value.
        boolean noSubscriptions = this.subscriptionIds.isEmpty();
        boolean noInApp = this.inAppIds.isEmpty();
        Logger.trace();
        if (!noSubscriptions || !noInApp) {
            // Shared between the two listeners. The flags for a type with no ids start true, so
            // the merge never waits for a query that is not sent, and its purchase list stays
            // empty.
            Ref.BooleanRef subsAcknowledgedPurchases = new Ref.BooleanRef();
            subsAcknowledgedPurchases.element = noSubscriptions;
            Ref.BooleanRef inAppAcknowledgedPurchases = new Ref.BooleanRef();
            inAppAcknowledgedPurchases.element = noInApp;
            Ref.BooleanRef subsFinished = new Ref.BooleanRef();
            subsFinished.element = noSubscriptions;
            Ref.BooleanRef inAppFinished = new Ref.BooleanRef();
            inAppFinished.element = noInApp;
            Ref.ObjectRef subsPurchases = new Ref.ObjectRef();
            subsPurchases.element = Collections.emptyList();
            Ref.ObjectRef inAppResult = new Ref.ObjectRef();
            inAppResult.element = Collections.emptyList();

            if (!noSubscriptions) {
                // The two listeners take the same references with the subscription and in-app
                // roles swapped, and differ by their final byte, 0 for subscriptions and 1 for
                // in-app.
                PurchaseQuery subsListener = new PurchaseQuery(subsPurchases, subsFinished, subsAcknowledgedPurchases, inAppAcknowledgedPurchases, inAppFinished, this, inAppResult, (byte) 0);
                client.queryPurchasesAsync("subs", subsListener);
            }

            if (!noInApp) {
                PurchaseQuery inAppListener = new PurchaseQuery(inAppResult, inAppFinished, inAppAcknowledgedPurchases, subsAcknowledgedPurchases, subsFinished, this, subsPurchases, (byte) 1);
                client.queryPurchasesAsync("inapp", inAppListener);
            }
        }
    }

    // Unmasks the embedded public key before checking the purchase signature.
    public final boolean verifySignature(Purchase purchase) {
        String originalJson = purchase.originalJson;
        String signature = purchase.signature;

        try {
            // Flag 0 decodes standard Base64.
            byte[] keyBytes = Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAs0RuZa+U9JC8rXsgU46xi2XFR35WDTPzGm22H+odemLajZNzgNgr0HIKFdwUA7F32EhawFJnZElVIm8NJN9NfodW9eZxMs2/8zbS8qJNqDtHyhf2FYELdKVtXW8nS+cFkUk5crwDEpXKuqINKUQtcfgN/AAF1xst41p8soX5SjTKOKuZF9timbce56LWemEOe9s3CqgCF4ueS3JBABL+IQM0e8J33adJEU/vxz/el6lq4RUg43CqAX0HttqVXYTyDQJFiyDrinHmEPRXT1WGwbNZPGeTur5sIQXlS2kQ8yi44bm4UqdHcEq9nwmEkGEKwFtsN3SPFKDocGnwb19iXwIDAQAB", 0);
            // placeholder mask
            byte[] key = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
            // The loop writes into a copy, so keyBytes stays as decoded.
            byte[] xorKey = keyBytes.clone();

            // Bytes 44 through length-7 are XORed with key[i % 8]; the first 44 bytes and the last
            // 6 are copied unchanged. For example, byte 44 uses key[4] and byte 51 uses key[3].
            for (int i = 44; i < keyBytes.length - 6; ++i) {
                xorKey[i] = (byte) (keyBytes[i] ^ key[i % 8]);
            }

            // Flag 2 encodes without line breaks; the key text, JSON and signature go to
            // Closeables.verify, and an IOException counts as a failed check.
            return Closeables.verify(Base64.encodeToString(xorKey, 2), originalJson, signature);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns the billing period (e.g. "P3D") of the first phase priced at 0 micros in the
     * selected offer, that is the free trial. Returns null if details are not loaded, there is no
     * offer, or no phase is free.
     */
    public final String getTrialPeriod(String productId) {
        ProductInfo details;
        synchronized (this.productDetailsMap) {
            details = (ProductInfo) this.productDetailsMap.get(productId);
        }

        if (details != null) {
            // selectOffer can fall back to an offer with no free phase, and then this returns
            // null.
            SubscriptionOffer offer = selectOffer(details);
            if (offer != null) {
                PricingPhase freePhase = null;
                for (Object phase : offer.pricingPhases) {
                    if (((PricingPhase) phase).priceAmountMicros == 0L) {
                        freePhase = (PricingPhase) phase;
                        break;
                    }
                }
                if (freePhase != null) {
                    return freePhase.billingPeriod;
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
     * The persisted flag is written together with the state, and only when the value changes.
     */
    public final void setPremium(boolean value) {
        // The StateFlow changes at once; apply writes the preference in the background.
        if (this.isPremium() != value) {
            this.premiumState.setValue(value);
            this.prefs.edit().putBoolean("premium", value).apply();
        }
    }

    /**
     * Acknowledges a purchase that is not yet acknowledged, through the current client; the result
     * is only logged, and nothing retries it.
     */
    public final void acknowledgePurchase(Purchase purchase) {
        // A missing "acknowledged" key counts as acknowledged, so only an explicit false triggers
        // the call.
        if (!purchase.json.optBoolean("acknowledged", true)) {
            StringsKt.take(purchase.getPurchaseToken(), 10);
            Logger.debug(new Object[0]);
            BillingConnection client = this.billingClient;
            if (client != null) {
                String purchaseToken = purchase.getPurchaseToken();
                if (purchaseToken != null) {
                    AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();
                    params.purchaseToken = purchaseToken;
                    client.acknowledgePurchase(params, result -> Logger.debug(new Object[0]));
                    return;
                }
                // A null purchase token throws instead of sending the request.
                TaggedDispatcher.throwIllegalArgument("Purchase token must be set");
            }
        }
    }

    // Prefers the first offer that has a free pricing phase, otherwise the last offer.
    public static SubscriptionOffer selectOffer(ProductInfo details) {
        // For example, with offers [A paid, B free then paid, C paid] B is chosen; with [A, C] it
        // is C. Offers without phases are skipped.
        ArrayList offers = details.subscriptionOffers;
        if (offers != null) {
            SubscriptionOffer selected = null;
            outer:
            for (Object offer : offers) {
                ArrayList phases = ((SubscriptionOffer) offer).pricingPhases;
                if (phases.isEmpty()) {
                    continue;
                }
                for (Object phase : phases) {
                    if (((PricingPhase) phase).priceAmountMicros == 0L) {
                        selected = (SubscriptionOffer) offer;
                        break outer;
                    }
                }
            }
            if (selected != null) {
                return selected;
            }
        }
        // A null list gives null, and an empty list also gives null through lastOrNull.
        if (offers != null) {
            return (SubscriptionOffer) CollectionsKt.lastOrNull(offers);
        }
        return null;
    }

    /**
     * For an offer whose phases are [free, paid], this is the free phase, so the subscription
     * getters below report its zero price.
     */
    public static PricingPhase firstPricingPhase(ProductInfo details) {
        SubscriptionOffer offerDetails = selectOffer(details);
        return offerDetails != null ? (PricingPhase) CollectionsKt.firstOrNull(offerDetails.pricingPhases) : null;
    }

    /**
     * Subscriptions report the first phase of the selected offer; other products report their
     * one-time offer. Missing details or offer give null.
     */
    public final String getDisplayPrice(String productId) {
        ProductInfo details;
        synchronized (this.productDetailsMap) {
            details = (ProductInfo) this.productDetailsMap.get(productId);
        }

        if (details != null) {
            if (this.subscriptionIds.contains(productId)) {
                PricingPhase phase = firstPricingPhase(details);
                if (phase != null) {
                    return phase.formattedPrice;
                }
            } else {
                OneTimeOffer info = details.getOneTimeOffer();
                if (info != null) {
                    return info.formattedPrice;
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as getDisplayPrice, returning the amount in micros.
     */
    public final Long getPriceAmountMicros(String productId) {
        ProductInfo details;
        synchronized (this.productDetailsMap) {
            details = (ProductInfo) this.productDetailsMap.get(productId);
        }

        if (details != null) {
            if (this.subscriptionIds.contains(productId)) {
                PricingPhase phase = firstPricingPhase(details);
                if (phase != null) {
                    return phase.priceAmountMicros;
                }
            } else {
                OneTimeOffer info = details.getOneTimeOffer();
                if (info != null) {
                    return info.priceAmountMicros;
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as getDisplayPrice, returning the currency code.
     */
    public final String getCurrencyCode(String productId) {
        ProductInfo details;
        synchronized (this.productDetailsMap) {
            details = (ProductInfo) this.productDetailsMap.get(productId);
        }

        if (details != null) {
            if (this.subscriptionIds.contains(productId)) {
                PricingPhase phase = firstPricingPhase(details);
                if (phase != null) {
                    return phase.priceCurrencyCode;
                }
            } else {
                OneTimeOffer info = details.getOneTimeOffer();
                if (info != null) {
                    return info.priceCurrencyCode;
                }
            }
        }
        return null;
    }

    public final boolean isKnownProduct(String productId) {
        return subscriptionIds.contains(productId) || inAppIds.contains(productId);
    }

    /**
     * True if any of the purchase's product ids is known; an empty product list gives false.
     */
    public final boolean hasKnownProduct(Purchase purchase) {
        ArrayList products = purchase.getProducts();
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
     * Runs the merge only when both done flags for both query types are set: it keeps purchases in
     * state 1 for a known product with a valid signature, rebuilds purchasesByProduct from them,
     * acknowledges them, and sets premium.
     */
    public static final void processPurchaseQuery(Ref.BooleanRef subsAcknowledgedPurchases,
                                                  Ref.BooleanRef subsResult,
                                                  Ref.BooleanRef inAppAcknowledgedPurchases,
                                                  Ref.BooleanRef inAppResult,
                                                  BillingManager manager,
                                                  Ref.ObjectRef inAppPurchases,
                                                  Ref.ObjectRef subsPurchases) {
        if (subsAcknowledgedPurchases.element && subsResult.element) {
            Logger.debug(new Object[0]);
            if (inAppAcknowledgedPurchases.element && inAppResult.element) {
                // In-app purchases come first, then subscriptions; a type that was not queried
                // adds its empty list.
                ArrayList builder = new ArrayList<>();
                builder.addAll((Collection) inAppPurchases.element);
                builder.addAll((Collection) subsPurchases.element);
                List purchases = Collections.unmodifiableList(builder);
                purchases.size();
                Logger.trace();

                ArrayList validPurchases = new ArrayList<>();
                Iterator iterator = purchases.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    Purchase bp = (Purchase) item;
                    boolean purchased = bp.getPurchaseState() == 1;
                    boolean knownProduct = manager.hasKnownProduct(bp);
                    boolean verifySignature = manager.verifySignature(bp);
                    if (!purchased || !knownProduct || !verifySignature) {
                        ArrayList productIds = bp.getProducts();
                        bp.getPurchaseState();
                        productIds.toString();
                        Logger.debug(new Object[0]);
                    }

                    if (purchased && knownProduct && verifySignature) {
                        validPurchases.add(item);
                    }
                }

                validPurchases.size();
                Logger.debug(new Object[0]);
                // The map is cleared first, so products missing from this restore lose their
                // entry; when two purchases share a product id, the later one wins.
                synchronized (manager.purchasesByProduct) {
                    manager.purchasesByProduct.clear();
                    for (Object element : validPurchases) {
                        Purchase purchase = (Purchase) element;
                        for (Object product : purchase.getProducts()) {
                            String productId = (String) product;
                            if (manager.isKnownProduct(productId)) {
                                Logger.debug(new Object[0]);
                                manager.purchasesByProduct.put(productId, purchase);
                            }
                        }
                    }
                }

                for (Object element : validPurchases) {
                    manager.acknowledgePurchase((Purchase) element);
                }

                // Premium is true only if a valid purchase exists, so a restore that finds none
                // turns premium off.
                manager.setPremium(!validPurchases.isEmpty());
                return;
            }
            // Reached when only one of the two flag pairs is set; nothing is merged yet.
            Logger.warn();
        }
    }
}
