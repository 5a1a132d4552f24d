package unnamed;

/** One step of a pinch: the density, the focus in pixels, the step's scale factor and the layout. */
public final class ScaleEvent {
    public final float density;
    public final float focusX;
    public final float focusY;
    public final float scaleFactor;
    public final ChartLayout layout;

    public ScaleEvent(float density, float focusX, float focusY, float scaleFactor, ChartLayout layout) {
        this.density = density;
        this.focusX = focusX;
        this.focusY = focusY;
        this.scaleFactor = scaleFactor;
        this.layout = layout;
    }
}
