/*
 * Lifecycle observer for an AuroraSurfaceView in which the kind byte selects the handler: 0 pushes
 * slider values, 1 pushes slider names, and any other kind reacts to a redraw event.
 */
package unnamed;

import android.os.SystemClock;

import androidx.lifecycle.Observer;

import com.sellavo.seqvence.editors.fragment_aurora.sliders.AuroraSurfaceView;

import java.util.List;

import kotlin.Unit;

public final class AuroraSurfaceCallback implements Observer {
    public final byte kind;
    public final AuroraSurfaceView view;

    public AuroraSurfaceCallback(AuroraSurfaceView auroraSurfaceView, byte kind) {
        this.kind = kind;
        this.view = auroraSurfaceView;
    }

    private final Object handleSliderValues(Object obj) {
        float[] values = (float[]) obj;
        // getClass works as a null check and throws NullPointerException for a null array.
        values.getClass();
        int index = 0;
        // With ten values, indices 0 to 7 set sliders and the last two values are dropped.
        for (float value : values) {
            int next = index + 1;
            // Only the first eight sliders are updated
            if (index >= 0 && index < 8) {
                int sliderCount = AuroraSurfaceView.SLIDER_COUNT;
                this.view.setSliderValue(index, value, false, false, 0.0F);
            }
            index = next;
        }
        return Unit.INSTANCE;
    }

    private final Object handleSliderNames(Object obj) {
        List names = (List) obj;
        names.getClass();
        this.view.setSliderNames(names);
        return Unit.INSTANCE;
    }

    private final Object handleRedrawEvent(Object event) {
        // Only non-null content triggers the update, and the timestamp write is queued through
        // glView.queueEvent rather than done directly on the observer's thread.
        if ((Integer) ((Event) event).getContent() != null) {
            AuroraSurfaceView view = this.view;
            view.glView.queueEvent(() -> view.renderer.lastFrameTime = SystemClock.uptimeMillis());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void onChanged(Object obj) {
        byte kind = this.kind;
        switch (kind) {
            case 0:
                handleSliderValues(obj);
                return;
            case 1:
                handleSliderNames(obj);
                return;
            default:
                handleRedrawEvent(obj);
        }
    }
}
