package unnamed;

/** A bar number of the piano roll's header band and where it is drawn (pixels). */
public final class RulerLabel {
    public final float x;
    public final float y;
    public final String text;

    public RulerLabel(float x, float y, String text) {
        this.x = x;
        this.y = y;
        this.text = text;
    }
}
