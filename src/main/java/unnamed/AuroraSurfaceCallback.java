package unnamed;

import com.sellavo.seqvence.editors.fragment_aurora.sliders.AuroraSurfaceView;

import java.util.List;

/**
 * Kind 0 handles slider values and kind 1 handles slider names. Any other kind handles redraw
 * events.
 */
public final class AuroraSurfaceCallback implements ValueHandler {
    public final byte kind;
    public final AuroraSurfaceView view;

    public AuroraSurfaceCallback(AuroraSurfaceView auroraSurfaceView, byte kind) {
        this.kind = kind;
        this.view = auroraSurfaceView;
    }

    private final Object handleSliderValues(Object obj) {
        float[] values = (float[]) obj;
        // A null array fails here with NullPointerException before any slider changes.
        values.getClass();
        int index = 0;
        // With ten values, sliders 0 to 7 are set and the last two values are skipped.
        for (float value : values) {
            int next = index + 1;
            // Only the first eight sliders are updated
            if (index >= 0 && index < 8) {
                int sliderCount = AuroraSurfaceView.SLIDER_COUNT;
                this.view.setSliderValue(index, value, false, false, 0.0F);
            }
            index = next;
        }
        return VoidResult.INSTANCE;
    }

    private final Object handleSliderNames(Object obj) {
        List names = (List) obj;
        names.getClass();
        this.view.setSliderNames(names);
        return VoidResult.INSTANCE;
    }

    private final Object handleRedrawEvent(Object event) {
        // Nothing is queued when the event content is null. Otherwise the redraw runs through
        // glView's event queue, not on the caller's thread.
        if ((Integer) ((Event) event).getContent() != null) {
            this.view.glView.queueEvent(new DispatchRunnable(this.view, (byte) 5));
        }
        return VoidResult.INSTANCE;
    }

    @Override
    public final Object apply(Object obj) {
        byte kind = this.kind;
        switch (kind) {
            case 0:
                return handleSliderValues(obj);
            case 1:
                return handleSliderNames(obj);
            default:
                return handleRedrawEvent(obj);
        }
    }
}
