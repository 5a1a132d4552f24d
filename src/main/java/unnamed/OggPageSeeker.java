/*
 * Finds the last granule of an Ogg stream and seeks to the page holding a requested granule,
 * working as a state machine over repeated read calls. Each read returns one of three kinds of
 * value: a non-negative byte position, -(granule + 2) once the target page is reached, or -1 when
 * idle. The state byte runs from 0 (jump near the end) through 1 (scan to the last page), 2
 * (bisection) and 3 (page-by-page walk) to 4 (idle); seek resets it to 2. getSeekMap offers a map
 * only once lastGranule is non-zero.
 */
package unnamed;

import java.io.EOFException;

public final class OggPageSeeker implements PageSeeker {
    public long endGranule;
    public final long endOffset;
    public long firstPagePosition;
    /**
     * Either given to the constructor or found by the scan in states 0 and 1; zero yields no seek
     * map and makes seek clamp every target to 0.
     */
    public long lastGranule;
    public final PageStreamReader input;
    public final long startOffset;

    public final PageHeaderReader pageReader;
    public long searchEnd;
    /**
     * searchStart and searchEnd bound the byte window still left to bisect, while startGranule and
     * endGranule hold the granules at its two ends.
     */
    public long searchStart;
    public byte state;
    public long startGranule;
    public long targetGranule;

    public OggPageSeeker(
            PageStreamReader input, long startOffset, long endOffset, long payloadLength, long lastGranule, boolean hasGranule) {
        boolean validRange = true;
        // Requires 0 <= startOffset < endOffset; an empty or reversed range fails the state check.
        if (startOffset < 0L || endOffset <= startOffset) {
            validRange = false;
        }
        UiUtils.checkState(validRange);

        this.input = input;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        // The last page is scanned for only when payloadLength differs from the byte range and no
        // granule was supplied. For example, a payloadLength equal to endOffset - startOffset
        // skips the scan even when hasGranule is false.
        if (payloadLength != endOffset - startOffset && !hasGranule) {
            this.state = (byte) 0; // last page still has to be read
        } else {
            this.lastGranule = lastGranule;
            this.state = (byte) 4; // nothing left to do
        }
        this.pageReader = new PageHeaderReader();
    }

    @Override
    public TickSource getSeekMap() {
        if (this.lastGranule != 0) {
            return new GranuleSeekMap(this);
        }
        return null;
    }

    @Override
    public long read(PageInput extractorInput) throws EOFException {
        long headerPosition;
        switch (this.state) {
            case 0: // remember the position and jump close to the end to find the last page
                this.firstPagePosition = extractorInput.position;
                this.state = (byte) 1;

                // When that point lies past the first page, read jumps to a fixed distance before
                // endOffset; with endOffset 1,000,000 it returns 934,693. For shorter streams the
                // break scans from the current position within this same call.
                long lastPageSearchPosition = this.endOffset - 65307L;
                if (lastPageSearchPosition > this.firstPagePosition) {
                    return lastPageSearchPosition;
                }
                break;

            case 1: // read the last page
                break;

            case 2: // bisect towards the page holding the target granule
                long searchStartPos = this.searchStart;
                long searchEndPos = this.searchEnd;

                search:
                {
                    // An empty window means bisection is finished, and -1 sends control on to the
                    // walk in state 3.
                    if (searchStartPos == searchEndPos) {
                        headerPosition = -1;
                    } else {
                        long currentPos = extractorInput.position;

                        // If no page starts before searchEnd, read returns searchStart so the next
                        // read begins there, unless the input already sits at searchStart, which
                        // is reported as a failure.
                        if (!this.pageReader.skipToNextPage(extractorInput, searchEndPos)) {
                            headerPosition = this.searchStart;
                            if (headerPosition == currentPos) {
                                Unreachable.fail("No ogg page can be found.");
                                return 0L;
                            }
                        } else {
                            this.pageReader.populate(extractorInput, false);
                            extractorInput.peekOffset = 0;

                            long granuleTarget = this.targetGranule;
                            long granuleBase = this.pageReader.granule;
                            long granuleOffset = granuleTarget - granuleBase;

                            int pageSize = this.pageReader.headerSize + this.pageReader.bodySize;

                            // A page at or before the target but fewer than 72000 granules short
                            // ends bisection, and state 3 finishes from there. A page further back
                            // raises searchStart past itself, while a page past the target pulls
                            // searchEnd back to its own start.
                            if (granuleOffset >= 0) {
                                if (granuleOffset < 72000) {
                                    headerPosition = -1;
                                    break search;
                                }
                                this.searchStart = extractorInput.position + pageSize;
                                this.startGranule = granuleBase;
                            } else {
                                this.searchEnd = currentPos;
                                this.endGranule = granuleBase;
                            }

                            long rangeEnd = this.searchEnd;
                            headerPosition = this.searchStart;
                            long range = rangeEnd - headerPosition;
                            // A window under 100000 bytes collapses onto searchStart, which is
                            // returned now, so the next call moves on to state 3.
                            if (range < 100000) {
                                this.searchEnd = headerPosition;
                            } else {
                                // Interpolates by granule within the window, stepping back one
                                // page (two if the page is past the target), then clamps the
                                // result to [searchStart, searchEnd - 1]. Example: window
                                // 0..1,000,000, granules 0..500,000, target 250,000, page at 0
                                // with granule 0 and size 4000. searchStart becomes 4000, range
                                // 996,000, and the seek is 0 - 4000 + 250,000 * 996,000 / 500,000
                                // = 494,000.
                                long seekPos = extractorInput.position - (long) pageSize * (granuleOffset <= 0 ? 2L : 1L)
                                        + granuleOffset * range / (this.endGranule - this.startGranule);
                                headerPosition = Math.max(headerPosition, Math.min(seekPos, rangeEnd - 1L));
                            }
                        }
                    }
                }

                if (headerPosition != -1) {
                    return headerPosition;
                }

                this.state = 3;
                // Fall through

            case 3: // skip forward page by page until the target granule is passed
                while (true) {
                    this.pageReader.skipToNextPage(extractorInput, -1L);
                    this.pageReader.populate(extractorInput, false);

                    // The first page past the target ends the walk. For non-negative granules
                    // -(startGranule + 2) is always below -1, so it cannot be confused with the
                    // idle result; startGranule 240,000 returns -240,002.
                    if (this.pageReader.granule > this.targetGranule) {
                        extractorInput.peekOffset = 0;
                        this.state = 4;
                        return -(this.startGranule + 2L);
                    }

                    extractorInput.skip(this.pageReader.headerSize + this.pageReader.bodySize, false);
                    this.searchStart = extractorInput.position;
                    this.startGranule = this.pageReader.granule;
                }

            default:
                return -1;
        }
        // Clearing the reader first keeps fields from an earlier page out of the last-page scan.
        pageReader.flags = 0;
        pageReader.granule = 0L;
        pageReader.sequenceNumber = 0;
        pageReader.headerSize = 0;
        pageReader.bodySize = 0;
        
        if (!pageReader.skipToNextPage(extractorInput, -1L)) {
            throw new EOFException();
        }
        
        pageReader.populate(extractorInput, false);
        extractorInput.skip(pageReader.headerSize + pageReader.bodySize, false);
        
        long lastPageGranule;
        
        while (true) {
            lastPageGranule = pageReader.granule;
            // The scan stops at a page with flag bit 4 set, at no further page, at endOffset, at a
            // page that populate rejects, or when skipping a page runs out of input.
            // lastPageGranule then holds the granule of the last page skipped in full.
            if ((pageReader.flags & 4) != 4) {
                boolean canAccess = pageReader.skipToNextPage(extractorInput, -1L);
                if (canAccess && extractorInput.position < this.endOffset) {
                    if (pageReader.populate(extractorInput, true)) {
                        int pageSize = pageReader.headerSize + pageReader.bodySize;
                        
                        try {
                            extractorInput.skip(pageSize, false);
                        } catch (EOFException ignored) {
                            break;
                        }
                        continue;
                    }
                }
            }
            break;
        }

        this.lastGranule = lastPageGranule;
        this.state = 4;
        // Returning the first page position sends reading back to the start, and state 4 makes
        // later reads return -1 until seek is called.
        return firstPagePosition;
    }

    @Override
    public void seek(long position) {
        // Clamps the target into [0, lastGranule - 1]; with lastGranule 500,000, a request for
        // 900,000 becomes 499,999 and -5 becomes 0. The search window and its granule bounds then
        // reset to cover the whole stream.
        this.targetGranule = Math.max(0L, Math.min(position, this.lastGranule - 1L));
        this.state = (byte) 2;
        this.searchStart = this.startOffset;
        this.searchEnd = this.endOffset;
        this.startGranule = 0L;
        this.endGranule = this.lastGranule;
    }
}
