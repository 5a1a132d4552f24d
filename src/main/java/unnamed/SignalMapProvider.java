/*
 * Builds parameter maps for a request. The primary map holds only a "t" entry with a new
 * Throwable. The other three maps start from the cache store's maps and pass through fillSignals,
 * which adds the version under "v", a fresh Throwable under "t" and a signal string under "int".
 * The signal comes from the "gs" future, or from the "ai" future if gs yields nothing, and is "E"
 * when neither yields a value. Each wait is bounded by its own timeout from the transfer request.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class SignalMapProvider implements MapProvider {
    public final String version;
    public final CacheStore sourceProvider;
    public final Context context;
    public final long gsTimeoutMillis;
    public final long aiTimeoutMillis;

    public SignalMapProvider(Context context, TransferRequest transferRequest, CacheStore sourceProvider) {
        this.context = context;
        this.version = transferRequest.getVersionName();
        this.gsTimeoutMillis = transferRequest.getGsTimeoutMillis();
        this.aiTimeoutMillis = transferRequest.getAiTimeoutMillis();
        this.sourceProvider = sourceProvider;
    }

    public final void fillSignals(HashMap sourceMap) {
        final String errNotEmbedded = "E";
        // "E" stays in place unless a lookup below succeeds, and it also serves as the test for
        // the fallback.
        String requestSignals = errNotEmbedded;
        sourceMap.put("v", version);
        sourceMap.put("t", new Throwable());
        try {
            Future signalFetcher = (RenderResult) sourceMap.get("gs");
            // From API 31 on, an unfinished gs future is skipped rather than awaited; below 31 the
            // wait is bounded by gsTimeoutMillis.
            if (signalFetcher != null && (Build.VERSION.SDK_INT < 31 || signalFetcher.isDone())) {
                SignalsProto signals = (SignalsProto) signalFetcher.get(gsTimeoutMillis, TimeUnit.MILLISECONDS);
                // A signal string of one character or fewer is ignored, and "ai" is tried instead.
                if (signals != null && signals.getSignalString().length() > 1) {
                    requestSignals = signals.getSignalString();
                }
            }
        } catch (ClassCastException | InterruptedException | ExecutionException | TimeoutException e) {
        }
        // If the "gs" signals were unavailable, fall back to "ai":
        if (requestSignals.equals(errNotEmbedded)) {
            try {
                Future pooledFuture = (RenderResult) sourceMap.get("ai");
                if (pooledFuture != null) {
                    // This wait is bounded by aiTimeoutMillis; a null or empty result leaves "E".
                    // For example, when gs is unfinished on API 33 and ai returns "abc", "int"
                    // becomes "abc".
                    String fetchedSignalString = (String) pooledFuture.get(aiTimeoutMillis, TimeUnit.MILLISECONDS);
                        if (!MiscUtils.isNullOrEmpty(fetchedSignalString)) {
                            requestSignals = fetchedSignalString;
                        }
                }
            } catch (InterruptedException | ExecutionException | ClassCastException | TimeoutException e) {
            }
        }
        sourceMap.put("int", requestSignals);
    }

    @Override
    public final HashMap getPrimaryMap() {
        HashMap emptyMap = new HashMap();
        // Unlike the other maps, this one gets no version or signal entries.
        emptyMap.put("t", new Throwable());
        return emptyMap;
    }

    @Override
    public final HashMap getSecondaryMap() {
        HashMap baseMap = sourceProvider.buildMap();
        fillSignals(baseMap);
        return baseMap;
    }

    @Override
    public final HashMap getTertiaryMap() {
        // Passes the stored context and null to the store, then fills the map like the other
        // variants.
        HashMap baseMap = sourceProvider.buildMapForContext(context, null);
        fillSignals(baseMap);
        return baseMap;
    }

    @Override
    public final HashMap getQuaternaryMap() {
        HashMap baseMap = sourceProvider.buildExtendedMap();
        fillSignals(baseMap);
        return baseMap;
    }
}
