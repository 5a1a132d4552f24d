package unnamed;

/**
 * The tick grids of the editors for a time signature, finest first: step, beat, bar, 2, 4 and 8
 * bars. In 4/4 with subdivision 4 that is 6, 24, 96, 192, 384 and 768 ticks.
 */
public final class GridInfo {
    public final int baseTicks;
    public final Object levelMultipliers;
    public final int beatLevel = 1;
    public final int level = 1;
    public final int gridTicks;
    /** The coarsest level (8 bars). */
    public final int lastIndex = 5;
    /** The ticks of a bar: a pattern grows by whole bars. */
    public final int baseWidth;

    public GridInfo(ClockState clock) {
        this.baseTicks = clock.ticksPerStep;
        int bar = clock.subdivision * clock.numerator;
        this.levelMultipliers = new int[]{1, clock.subdivision, bar, bar * 2, bar * 4, bar * 8};
        this.gridTicks = clock.ticksPerStep;
        this.baseWidth = clock.ticksPerStep * bar;
    }

    public final int ticksForLevel(int level) {
        int[] multipliers = (int[]) this.levelMultipliers;
        return this.baseTicks * multipliers[Math.max(0, Math.min(level, multipliers.length - 1))];
    }
}
