package unnamed;

/**
 * A sample's trims and envelope as the waveform's envelope view draws them: the fractions trimmed
 * from the start and from the end, and the attack and release as per-frame rates (an attack of 1
 * rises at once, a release below 5e-6 holds).
 */
public final class EnvelopeData {
    public final float startFraction;
    public final float endFraction;
    public final float attack;
    public final float release;

    public EnvelopeData(float startFraction, float endFraction, float attack, float release) {
        this.startFraction = startFraction;
        this.endFraction = endFraction;
        this.attack = attack;
        this.release = release;
    }

    /** Trims only: the envelope rises at once and holds. */
    public EnvelopeData(float startFraction, float endFraction) {
        this(startFraction, endFraction, 1.0F, 0.0F);
    }
}
