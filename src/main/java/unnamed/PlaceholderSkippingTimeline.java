/*
 * Wraps a timeline; getPeriod looks up each period's window and flags the returned period as a
 * placeholder.
 */
package unnamed;

public final class PlaceholderSkippingTimeline extends ForwardingTimeline {
    public final Window window = new Window();

    @Override
    public final PeriodHolder getPeriod(int periodIndex, PeriodHolder outPeriod, boolean includePlaceholders) {
        PeriodHolder result = timeline.getPeriod(periodIndex, outPeriod, includePlaceholders);
        // One Window held in a field is reused as the output object on every call.
        Window window = timeline.getWindow(result.windowIndex, this.window, 0L);
        if (window.isPlaceholder()) {
            AdPlaybackState adPlaybackState = AdPlaybackState.NONE;
            // A placeholder window resets the period from outPeriod's values with the flag true.
            result.set(outPeriod.id, outPeriod.uid, outPeriod.windowIndex,
                       outPeriod.durationUs, true);
        } else {
            result.isPlaceholder = true;
        }
        return result;
    }

    public PlaceholderSkippingTimeline(PlayerHolder holder, WrappedTimeline timeline) {
        super(timeline);
    }
}
