/*
 * Finds the byte position for a target time by an interpolating search between a floor and a
 * ceiling position. startSearch must run first: it converts the time through the BinarySearcher's
 * converter and stores a SearchState that spans the searcher's range. continueSearch moves the
 * input to each estimate, lets inputReader classify the data there and narrows the range until it
 * ends. It returns 0 when the input already stands at the wanted position, or 1 after storing a
 * position in positionHolder for the caller to seek to.
 */
package unnamed;

public final class TimestampSeeker {
    /**
     * Null whenever no search is in progress. Every finishing branch of continueSearch clears it
     * and calls inputReader.onReset().
     */
    public SearchState searchState;
    public final ItemFactory inputReader;
    public final int minSearchSpan;
    public final BinarySearcher timestampSearcher;

    public TimestampSeeker(TimestampConverter converter, ItemFactory inputReader, long startPosition, long endPosition, long startTimestamp, long endTimestamp, long bytesPerUs, int minSearchSpan) {
        this.inputReader = inputReader;
        this.minSearchSpan = minSearchSpan;
        timestampSearcher = new BinarySearcher(converter, startPosition, endPosition, startTimestamp, endTimestamp, bytesPerUs);
    }

    /**
     * Reports 0 when the input already stands at the requested position. Otherwise it stores that
     * position in positionHolder and returns 1 so the caller repositions the input. Here
     * seekTimeUs carries a byte position.
     */
    public static final int finishSeek(ExtractorInput input, long seekTimeUs, PositionHolder positionHolder) {
        if (seekTimeUs == input.position) {
            return 0;
        }
        positionHolder.position = seekTimeUs;
        return 1;
    }

    /**
     * Combines four bytes, most significant first; masking with 0xFF stops negative bytes from
     * sign-extending. For example, bytes 0x00 0x00 0x01 0x02 give 258.
     */
    public static int readIntBigEndian(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFF) << 24 | (bytes[offset + 1] & 0xFF) << 16 | (bytes[offset + 2] & 0xFF) << 8 | (bytes[offset + 3] & 0xFF);
    }

    public final void startSearch(long timeUs) {
        SearchState searchState = this.searchState;
        // Keeps an unfinished search for the same time so repeated calls do not restart it. A new
        // search starts with floor timestamp 0 at the searcher's start position.
        if (searchState == null || searchState.seekTimeUs != timeUs) {
            BinarySearcher searcher = timestampSearcher;
            long targetTimestamp = searcher.converter.convertTimestamp(timeUs);
            long endTimestamp = searcher.endTimestamp;
            long startPosition = searcher.startPosition;
            long endPosition = searcher.endPosition;
            long bytesPerUs = searcher.bytesPerUs;

            SearchState newState = new SearchState(0);
            newState.seekTimeUs = timeUs;
            newState.targetTimestamp = targetTimestamp;
            newState.floorTimestamp = 0L;
            newState.ceilingTimestamp = endTimestamp;
            newState.floorPosition = startPosition;
            newState.ceilingPosition = endPosition;
            newState.bytesPerUs = bytesPerUs;
            newState.nextSearchPosition = SearchState.estimatePosition(targetTimestamp, 0L, endTimestamp, startPosition, endPosition, bytesPerUs);
            this.searchState = newState;
        }
    }

    public final int continueSearch(ExtractorInput input, PositionHolder positionHolder) {
        while (true) {
            SeekPoint seekPoint;
            SearchState state = this.searchState;
            // Throws NullPointerException if startSearch has not set a state.
            state.getClass();

            long lowerPosition = state.floorPosition;
            long upperPosition = state.ceilingPosition;
            long estimatedPosition = state.nextSearchPosition;

            long searchRange = upperPosition - lowerPosition;
            long minSearchRange = minSearchSpan;
            ItemFactory inputReader = this.inputReader;

            // Stops once the range is no wider than minSearchSpan and settles on the floor. For
            // example, floor 1000, ceiling 1400 and span 500 end the search at 1000.
            if (searchRange <= minSearchRange) {
                this.searchState = null;
                inputReader.onReset();
                return finishSeek(input, lowerPosition, positionHolder);
            }

            long offset = estimatedPosition - input.position;
            boolean skipFullyResult;

            // Skip in place only when the target lies at most 256 KiB ahead
            if (offset < 0 || offset > 262144L) {
                skipFullyResult = false;
            } else {
                input.skipFully((int) offset, false);
                skipFullyResult = true;
            }

            if (skipFullyResult) {
                // Resets peeking so that inputReader starts reading at the position just reached.
                input.peekPosition = 0;
                seekPoint = inputReader.create(input, state.targetTimestamp);
                int type = seekPoint.type;
                long timestamp = seekPoint.timestamp;
                long position = seekPoint.position;

                // Code -3 ends the search at the estimate, -2 raises the floor, -1 lowers the
                // ceiling, and any other code ends it at the returned position. Each narrowing
                // step recomputes the estimate and runs the loop again.
                if (type == -3) {
                    this.searchState = null;
                    inputReader.onReset();
                    return finishSeek(input, estimatedPosition, positionHolder);
                }
                if (type == -2) {
                    state.floorTimestamp = timestamp;
                    state.floorPosition = position;
                    state.nextSearchPosition = SearchState.estimatePosition(state.targetTimestamp, timestamp, state.ceilingTimestamp, position, state.ceilingPosition, state.bytesPerUs);
                } else if (type != -1) {
                    long delta = position - input.position;
                    // Skips forward in place when the result lies up to 256 KiB ahead, so that
                    // finishSeek can report 0 if the input then stands there.
                    if (delta >= 0 && delta <= 262144L) {
                        input.skipFully((int) delta, false);
                    }
                    this.searchState = null;
                    inputReader.onReset();
                    return finishSeek(input, position, positionHolder);
                } else {
                    state.ceilingTimestamp = timestamp;
                    state.ceilingPosition = position;
                    state.nextSearchPosition = SearchState.estimatePosition(state.targetTimestamp, state.floorTimestamp, timestamp, state.floorPosition, position, state.bytesPerUs);
                }
            } else {
                // The estimate is behind the input or too far ahead, so the caller must seek.
                // searchState is kept, so the next call resumes the search from the estimate.
                return finishSeek(input, estimatedPosition, positionHolder);
            }
        }
    }
}
