/*
 * Checks connectivity and hands measurement batches to a background scheduler, both through the
 * PlayerService that host is cast to. uploadBatch turns the request URL into a URL object and
 * serializes the payload. It then enqueues a BatchUploadRunnable that carries the app id, the
 * bytes, the headers and the callback, so the network work happens in that runnable and not here.
 * Both public methods first call ensureStarted, and uploadBatch also calls ensureInitialized
 * before it touches the tracker or the scheduler.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

public final class BatchUploadTask extends BaseUploadTask {
    public final byte kind;

    public BatchUploadTask(UploadHost host, byte kind) {
        super(host);
        this.kind = kind;
    }

    private final void prepareHook() {
    }

    private final void releaseHook() {
    }

    @Override
    public final void onStart() {
        byte kind = this.kind;
    }

    /**
     * Returns false when the connectivity service is unavailable, when reading the active network
     * throws SecurityException, or when no active network is connected.
     */
    public final boolean hasNetworkConnection() {
        ensureStarted();
        ConnectivityManager connectivityManager = (ConnectivityManager) ((PlayerService) host).context.getSystemService("connectivity");
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            try {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (SecurityException e) {
            }
        }
        return networkInfo != null && networkInfo.isConnected();
    }

    public final void uploadBatch(String appId, UploadRequest uploadRequest, BatchPayload batchPayload, UploadCallback batchUploadCallback) {
        String url = uploadRequest.url;
        PlayerService playerService = (PlayerService) host;
        ensureInitialized();
        ensureStarted();
        try {
            // URI parsing rejects malformed syntax, and toURL throws IllegalArgumentException for
            // a relative URI. Both cases fall into the catch below, so the batch is dropped with a
            // warning.
            URL parsedUrl = new URI(url).toURL();
            tracker.markStart();
            byte[] asByteArray = batchPayload.toBytes();
            PlayerSession playerSession = playerService.scheduler;
            PlayerService.checkNotNull(playerSession);
            Map headers = uploadRequest.headers;
            // A null header map is replaced by an empty one, so the runnable always receives a
            // map.
            playerSession.enqueue(new BatchUploadRunnable(this, appId, parsedUrl, asByteArray, headers == null ? Collections.EMPTY_MAP : headers, batchUploadCallback));
        } catch (IllegalArgumentException | MalformedURLException | URISyntaxException e) {
            LogBackend logBackend = playerService.logBackend;
            PlayerService.checkNotNull(logBackend);
            logBackend.logger.warn(LogBackend.formatAppId(appId), url, "Failed to parse URL. Not uploading MeasurementBatch. appId");
        }
    }
}
