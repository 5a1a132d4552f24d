/*
 * Records a video's active-view state and reports it to a listener. onVideoUpdate writes the
 * enabled flag, an elapsed-realtime timestamp and the event into the shared ConfigEntry. Once
 * sentActive is true, each update also calls notifyActiveView, which serializes that entry and, if
 * a listener is set, posts an ActiveViewNotifier on the executor. A JSONException is logged and
 * not thrown.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoActiveViewTracker implements VideoAdListener {

    public final Executor executor;
    public VideoListener listener;
    public boolean sentActive = false;
    public final JsonBuilder serializer;
    public final ConfigEntry state = new ConfigEntry();
    public boolean paused = false;
    public final Clock clock;

    public VideoActiveViewTracker(Executor executor, JsonBuilder serializer, Clock clock) {
        this.executor = executor;
        this.serializer = serializer;
        this.clock = clock;
    }

    public final void notifyActiveView() {
        try {
            // Serialization runs even when no listener is set, so a JSONException is logged in
            // that case too.
            JSONObject builder = this.serializer.build(this.state);
            VideoListener videoListener = this.listener;
            if (videoListener != null) {
                this.executor.execute(new ActiveViewNotifier(this, builder, (byte) 27));
            }
        } catch (JSONException e) {
            ErrorLog.log("Failed to call video active view js", e);
        }
    }

    @Override
    public final void onVideoUpdate(VideoEvent event) {
        // paused forces false whatever the event reports.
        boolean enabled = this.paused ? false : event.enabled;
        ConfigEntry config = this.state;
        config.isEnabled = enabled;
        this.clock.getClass();
        // elapsedRealtime counts from boot and does not jump when the wall clock changes.
        config.timestamp = SystemClock.elapsedRealtime();
        config.owner = event;
        if (this.sentActive) {
            notifyActiveView();
        }
    }
}
