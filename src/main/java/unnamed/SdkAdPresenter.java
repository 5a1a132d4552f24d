/*
 * Connects an ad to a measurement session and reports load and impression events to the ad's
 * container. Both onImpression and release first check whether the impression tracker is enabled
 * and has an active session; if so, they only notify or cancel the tracker. Otherwise they call
 * loadSdk until it succeeds, and onImpression then sends "onSdkImpression". loadSdk builds the
 * session, registers the views, starts the session, sets loaded and sends "onSdkLoaded". All three
 * methods lock this instance, so loadSdk can be entered again from the others.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public final class SdkAdPresenter implements Releasable, ImpressionListener {

    public final Context context;

    public final VideoListener adContainer;

    public final AdCallback adResponse;

    public final AdSize adSize;

    public final ImpressionTracker impressionTracker;

    public SdkSession sdkSession;
    public boolean loaded;

    public SdkAdPresenter(Context context, VideoListener adContainer, AdCallback adResponse, AdSize adSize, ImpressionTracker impressionTracker) {
        this.context = context;
        this.adContainer = adContainer;
        this.adResponse = adResponse;
        this.adSize = adSize;
        this.impressionTracker = impressionTracker;
    }

    @Override
    public final synchronized void onImpression() {
        boolean trackerActive = false;
        // The tracker's session is read under the tracker's own lock, nested inside this object's
        // lock.
        if (((Boolean) AdsConfig.INSTANCE.flags.get(ConfigFlags.IMPRESSION_TRACKER_ENABLED)).booleanValue()) {
            synchronized (this.impressionTracker) {
                trackerActive = this.impressionTracker.activeSession != null;
            }
        }
        if (trackerActive) {
            this.impressionTracker.notifyImpression();
            return;
        }

        if (!this.loaded) {
            // loaded becomes true only after a full load, so every failed or skipped load is
            // attempted again on the next call.
            loadSdk();
        }
        if (this.adResponse.enabled && this.sdkSession != null) {
            VideoListener adFrame = this.adContainer;
            if (adFrame != null) {
                adFrame.sendEvent("onSdkImpression", new BuildTag(0));
            }
        }
    }

    public final synchronized void loadSdk() {
        // With the ad disabled, no container, or helper unavailability below, loaded stays false.
        if (!this.adResponse.enabled || this.adContainer == null) {
            return;
        }
        Context ctx = this.context;
        boolean detected = AppContext.instance.omidHelper.isAvailable(ctx);
        if (!detected) {
            return;
        }

        // Format version like "<major>.<minor>"
        int major = this.adSize.major;
        // Produces text such as "3.1" for major 3 and minor 1; the capacity is sized to fit it
        // exactly.
        int minor = this.adSize.minor;
        StringBuilder sb = new StringBuilder(String.valueOf(major).length() + 1 + String.valueOf(minor).length());
        sb.append(major).append(".").append(minor);
        String version = sb.toString();

        FormatDescriptor searchInput = this.adResponse.format;
        String requestedPlatform = null;
        // Kind 2 leaves the script language null; every other kind uses "javascript".
        switch (searchInput.getKind() - 1) {
            case 1:
                break;
            default:
                requestedPlatform = "javascript";
                break;
        }

        int displayMode;
        int orientationParam;
        // Kind 1 gives mode 2 with parameter 3; other kinds give 3 and 1 when orientation is 1,
        // and 1 and 1 otherwise.
        if (searchInput.getKind() == 1) {
            displayMode = 2;
            orientationParam = 3;
        } else {
            if (this.adResponse.orientation == 1) {
                displayMode = 3;
                orientationParam = 1;
            } else {
                displayMode = 1;
                orientationParam = 1;
            }
        }

        VideoListener container = this.adContainer;
        String uri = version;
        String scriptLang = requestedPlatform;

        SdkSession sdkSession = OmidHelper.createSession(displayMode, orientationParam, container.getWebView(), uri, scriptLang, this.adResponse.baseUrl);
        // Stored before the null check, so a failed creation clears any earlier session.
        this.sdkSession = sdkSession;
        if (sdkSession == null) {
            return;
        }

        SessionHandle webView = sdkSession.handle;
        // With the flag on, the web view and each media view are registered; with it off, only the
        // ad view is registered.
        if (((Boolean) AdsConfig.INSTANCE.flags.get(ConfigFlags.REGISTER_MEDIA_VIEWS)).booleanValue()) {
            OmidHelper.registerView(webView, container.getWebView());
            ArrayList<View> mediaViews = container.getMediaViews();
            for (View mediaView : mediaViews) {
                AppContext.instance.omidHelper.execute(new ReceiverDispatchTask(webView, mediaView, (byte) 0));
            }
        } else {
            OmidHelper.registerView(webView, container.getAdView());
        }
        // The session is handed to the container before it is started, and loaded is set only
        // after start.
        container.setSdkSession(this.sdkSession);
        AppContext.instance.omidHelper.startSession(webView);

        this.loaded = true;
        container.sendEvent("onSdkLoaded", new BuildTag(0));
    }

    @Override
    public final synchronized void release() {
        boolean trackerActive = false;
        if (((Boolean) AdsConfig.INSTANCE.flags.get(ConfigFlags.IMPRESSION_TRACKER_ENABLED)).booleanValue()) {
            synchronized (this.impressionTracker) {
                trackerActive = this.impressionTracker.activeSession != null;
            }
        }
        if (trackerActive) {
            // While the tracker is active, release only cancels the pending impression and does
            // not load anything.
            this.impressionTracker.cancelImpression();
            return;
        }
        if (!this.loaded) {
            loadSdk();
        }
    }
}
