/*
 * Lazily creates one shared controller and starts or stops ProcessingLoop as a boolean callback
 * reports.
 */
package unnamed;

import android.os.Handler;

public final class FrameRateController implements BooleanCallback {
    public static FrameRateController instance;
    public float scale;
    public VolumeObserver helper;
    public StateSink sink;

    public static FrameRateController getInstance() {
        // Creation is unsynchronized; a new controller starts with scale 0, and helper and sink
        // stay null here.
        if (instance == null) {
            FrameRateController controller = new FrameRateController();
            controller.scale = 0.0f;
            instance = controller;
        }
        return instance;
    }

    @Override
    public final void onResult(boolean z) {
        if (z) {
            ProcessingLoop.INSTANCE.getClass();
            ProcessingLoop.start();
            return;
        }
        // On false, pending loopRunnable posts are removed and the handler cleared, so a second
        // false finds null and does nothing.
        ProcessingLoop.INSTANCE.getClass();
        Handler handler = ProcessingLoop.handler;
        if (handler != null) {
            handler.removeCallbacks(ProcessingLoop.loopRunnable);
            ProcessingLoop.handler = null;
        }
    }
}
