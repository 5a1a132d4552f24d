package unnamed;

/** The sample gate's answer: Unlocked or LockedSample. */
public abstract class SampleAccessResult {
}
