package unnamed;

/**
 * An oscillator type as a synth type knob or selector shows it. The synth has ten types over the
 * parameter's 0..1 (the preset panel's random types are their middles); the tree names none of
 * them, so a type shows its number.
 */
public final class PitchFormats {
    public static final int TYPE_COUNT = 10;
    public final int index;
    public final String text;

    public PitchFormats(int index) {
        this.index = index;
        this.text = "Type " + (index + 1);
    }

    public static PitchFormats format(float value) {
        return new PitchFormats(Math.max(0, Math.min((int) (value * 9.99f), TYPE_COUNT - 1)));
    }

    /** The parameter's value for type index: the middle of its range. */
    public static float valueOf(int index) {
        return (2 * index + 1) / 19.98f;
    }
}
