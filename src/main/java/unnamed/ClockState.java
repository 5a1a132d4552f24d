package unnamed;

/**
 * The project's time signature and the tick grid it gives. A whole note is 96 ticks, so a quarter
 * note beat is 24 ticks, 4/4 with subdivision 4 gives 6 ticks per step and 96 per bar, and 6/8
 * with subdivision 2 gives 12 per beat, 6 per step and 72 per bar.
 */
public final class ClockState {
    public final int numerator;
    public final int denominator;
    public final int subdivision;
    public final int ticksPerBeat;
    public final int ticksPerStep;
    public final int barLength;

    public ClockState(int numerator, int denominator, int subdivision) {
        this.numerator = numerator;
        this.denominator = denominator;
        this.subdivision = subdivision;
        this.ticksPerBeat = 96 / denominator;
        this.ticksPerStep = this.ticksPerBeat / subdivision;
        this.barLength = numerator * this.ticksPerBeat;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ClockState)) {
            return false;
        }
        ClockState clock = (ClockState) other;
        return numerator == clock.numerator && denominator == clock.denominator && subdivision == clock.subdivision;
    }

    @Override
    public int hashCode() {
        return (numerator * 31 + denominator) * 31 + subdivision;
    }
}
