package unnamed;

/**
 * Schedule frames of the ticks startStep .. endStep - 1: frames[i] is the frame of tick
 * startStep + i, for i below count.
 */
public final class FrameBlock {
    public long[] frames;
    public int startStep;
    public int endStep;
    public int count;
}
