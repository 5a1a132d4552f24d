package unnamed;

/** One animation frame of the notes view: its layout and the screen density. */
public final class ZoomEvent {
    public final ChartLayout layout;
    public final float density;

    public ZoomEvent(ChartLayout layout, float density) {
        this.layout = layout;
        this.density = density;
    }
}
