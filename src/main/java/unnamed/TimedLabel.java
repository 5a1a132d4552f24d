/*
 * Immutable text label tied to start and end times in milliseconds, stored exactly as given.
 */
package unnamed;

public final class TimedLabel {

    public final long startMs;
    public final long endMs;
    public final String label;

    public TimedLabel(long startMs, long endMs, String label) {
        this.label = label;
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
