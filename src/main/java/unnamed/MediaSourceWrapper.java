/*
 * Wraps one child media source and shows a placeholder timeline until the child reports a real
 * one, so a period can be requested before the child is prepared. A period requested too early is
 * kept as the single pendingPeriod. Its child period is created only after
 * onChildSourceInfoRefreshed has a timeline and a resolved start position. The first real timeline
 * supplies window and period uids that replace the placeholder uids. createPeriod and
 * mapChildPeriodId translate period ids between the two in opposite directions.
 */
package unnamed;

import android.util.Pair;

public final class MediaSourceWrapper extends CompositeSourceBase {
    public final boolean lazyPreparation;
    public final MediaSourceHandle mediaSource;
    public MaskingPeriod pendingPeriod;
    public final PeriodHolder period;
    public boolean sourcePrepared;
    public boolean hasRealTimeline;
    public boolean hasTimeline;
    public MaskedTimeline timeline;
    public final Window2 window;

    public MediaSourceWrapper(final MediaSourceHandle mediaSource, final boolean b) {
        super();
        this.mediaSource = mediaSource;
        boolean e = false;
        // With lazy preparation, the child is only checked here through checkSingleWindow;
        // preparing it waits for the first createPeriod.
        if (b) {
            mediaSource.checkSingleWindow();
            e = true;
        }
        this.lazyPreparation = e;
        this.window = new Window2();
        this.period = new PeriodHolder();
        mediaSource.checkInitialTimeline();
        // Until the child reports, the timeline is a placeholder built from the media item, with
        // placeholder window and period uids.
        this.timeline = new MaskedTimeline(new InitialPlaceholderTimeline(mediaSource.getMediaItem()), Window2.SINGLE_WINDOW_UID, MaskedTimeline.PLACEHOLDER_UID);
    }

    @Override
    public final void updateMediaItem(final MediaItemData mediaItem) {
        if (this.hasRealTimeline) {
            final MaskedTimeline timeline = this.timeline;
            final WrappedTimeline b = timeline.timeline;
            MediaItemUpdatedTimeline wrappedTimeline;
            // An existing MediaItemUpdatedTimeline is unwrapped first, so repeated updates replace
            // the media item instead of nesting wrappers.
            if (b instanceof MediaItemUpdatedTimeline) {
                wrappedTimeline = new MediaItemUpdatedTimeline(((MediaItemUpdatedTimeline)b).timeline, mediaItem);
            }
            else {
                wrappedTimeline = new MediaItemUpdatedTimeline(b, mediaItem);
            }
            // The replaced uids are carried over, so period ids map the same way after the media
            // item changes.
            final Object c = timeline.replacedWindowUid;
            final Object d = timeline.replacedPeriodUid;
            this.timeline = new MaskedTimeline(wrappedTimeline, c, d);
        }
        else {
            this.timeline = new MaskedTimeline(new InitialPlaceholderTimeline(mediaItem), Window2.SINGLE_WINDOW_UID, MaskedTimeline.PLACEHOLDER_UID);
        }
        this.mediaSource.updateMediaItem(mediaItem);
    }

    @Override
    public final void releasePeriod(final MediaPeriodHandle mediaPeriod) {
        final MaskingPeriod maskingPeriod = (MaskingPeriod)mediaPeriod;
        final MediaPeriodHandle w = maskingPeriod.childPeriod;
        if (w != null) {
            final MediaSourceHandle v = maskingPeriod.source;
            v.getClass();
            v.releasePeriod(w);
        }
        // Releasing the pending period drops it, so a later timeline refresh does not create a
        // child period for it.
        if (mediaPeriod == this.pendingPeriod) {
            this.pendingPeriod = null;
        }
    }

    @Override
    public final void checkInitialTimeline() {
        this.mediaSource.checkInitialTimeline();
    }

    @Override
    public final void checkSingleWindow() {
        this.mediaSource.checkSingleWindow();
    }

    @Override
    public final MediaItemData getMediaItem() {
        return this.mediaSource.getMediaItem();
    }

    @Override
    public final void prepareSourceInternal(final TransferObserver transferObserver) {
        this.handler = AtomTypes.createHandler();
        // Non-lazy sources start preparing the child here. Lazy ones defer that to createPeriod,
        // and sourcePrepared stops either path from preparing twice.
        if (!this.lazyPreparation) {
            this.sourcePrepared = true;
            this.prepareChildSource(null, this.mediaSource);
        }
    }

    @Override
    public final void releaseSourceInternal() {
        // hasRealTimeline stays set, so uid replacements from the earlier timeline still apply
        // after a re-prepare.
        this.hasTimeline = false;
        this.sourcePrepared = false;
        super.releaseSourceInternal();
    }

    @Override
    public final void onChildSourceInfoRefreshed(final Integer n, final MediaSourceHandle childSource, final WrappedTimeline wrappedTimeline) {
        PeriodId periodId = null;
        final boolean hasTimeline = this.hasTimeline;
        final PeriodHolder period = this.period;
        // Later refreshes keep the existing uid replacements and only re-clamp the pending
        // period's position against the new timeline.
        if (hasTimeline) {
            final MaskedTimeline timeline = this.timeline;
            this.timeline = new MaskedTimeline(wrappedTimeline, timeline.replacedWindowUid, timeline.replacedPeriodUid);
            final MaskingPeriod pendingPeriod = this.pendingPeriod;
            if (pendingPeriod != null) {
                this.updatePeriodPosition(pendingPeriod.positionOverride);
            }
        }
        else if (wrappedTimeline.isEmpty()) {
            MaskedTimeline timeline;
            // An empty timeline has no window or period to take uids from, so placeholder uids
            // stay unless a real timeline was seen before.
            if (this.hasRealTimeline) {
                final MaskedTimeline timeline2 = this.timeline;
                timeline = new MaskedTimeline(wrappedTimeline, timeline2.replacedWindowUid, timeline2.replacedPeriodUid);
            }
            else {
                timeline = new MaskedTimeline(wrappedTimeline, Window2.SINGLE_WINDOW_UID, MaskedTimeline.PLACEHOLDER_UID);
            }
            this.timeline = timeline;
        }
        else {
            final Window2 object = this.window;
            // First non-empty timeline: the uid of window 0 can become the replacement for the
            // placeholder window uid.
            wrappedTimeline.getWindow(0, object, 0L);
            final Object a = object.uid;
            final MaskingPeriod pendingPeriod2 = this.pendingPeriod;
            long n2 = 0L;
            // A pending period asks for its preparePosition; without one, position 0 is resolved.
            if (pendingPeriod2 != null) {
                final long t = pendingPeriod2.preparePosition;
                this.timeline.getPeriodByUid(pendingPeriod2.periodId.periodUid, period);
                this.timeline.getWindow(0, object, 0L);
                n2 = t;
                if (t == 0L) {
                    n2 = 0L;
                }
            }
            // Resolves the requested position into a period uid (first) and a position within that
            // period (second).
            final Pair m = wrappedTimeline.getPeriodPosition(object, period, 0, n2);
            final Object first = m.first;
            final long longValue = (long)m.second;
            MaskedTimeline timeline3;
            if (this.hasRealTimeline) {
                final MaskedTimeline timeline4 = this.timeline;
                timeline3 = new MaskedTimeline(wrappedTimeline, timeline4.replacedWindowUid, timeline4.replacedPeriodUid);
            }
            else {
                // The resolved period uid is recorded as the uid that replaces the placeholder
                // period uid.
                timeline3 = new MaskedTimeline(wrappedTimeline, a, first);
            }
            this.timeline = timeline3;
            final MaskingPeriod pendingPeriod3 = this.pendingPeriod;
            if (pendingPeriod3 != null) {
                // If the new timeline contains the pending period's uid, its position is clamped
                // and it gets a period id with the placeholder uid swapped for the real one.
                // Otherwise periodId stays null and no child period is created here.
                if (this.updatePeriodPosition(longValue)) {
                    final PeriodId s = pendingPeriod3.periodId;
                    final Object a2 = s.periodUid;
                    if (this.timeline.replacedPeriodUid != null && a2.equals(MaskedTimeline.PLACEHOLDER_UID)) {
                        periodId = s.withPeriodUid(this.timeline.replacedPeriodUid);
                    }
                    else {
                        periodId = s.withPeriodUid(a2);
                    }
                }
            }
        }
        this.hasRealTimeline = true;
        this.hasTimeline = true;
        // Flags and the published timeline are updated before the pending period's child period is
        // created.
        this.refreshSourceInfo(this.timeline);
        if (periodId != null) {
            this.pendingPeriod.createPeriod(periodId);
        }
    }

    @Override
    public final void onChildSourceReleased(final Integer n) {
    }

    @Override
    public final PeriodId mapChildPeriodId(final Integer n, final PeriodId periodId) {
        final Object d = this.timeline.replacedPeriodUid;
        final Object a = periodId.periodUid;
        PeriodId mapped;
        // Inverse of the mapping in createPeriod: the child's replacing period uid is reported
        // outward as the placeholder uid, and other uids pass through.
        if (d != null && d.equals(a)) {
            mapped = periodId.withPeriodUid(MaskedTimeline.PLACEHOLDER_UID);
        }
        else {
            mapped = periodId.withPeriodUid(a);
        }
        return mapped;
    }

    @Override
    public final void onChildPosition(final Integer n, final long pendingContentPositionMs) {
    }

    @Override
    public final MaskingPeriod createPeriod(final PeriodId periodId, final BufferAllocator allocator, final long n) {
        final MaskingPeriod pendingPeriod = new MaskingPeriod(periodId, allocator, n);
        // A new MaskingPeriod must not have a source yet before it is attached to this one.
        Preconditions2.checkState(pendingPeriod.source == null);
        final MediaSourceHandle mediaSource = this.mediaSource;
        pendingPeriod.source = mediaSource;
        // With a timeline known, the child period is created at once, after the placeholder uid is
        // mapped to the real one.
        if (this.hasTimeline) {
            Object a = periodId.periodUid;
            if (this.timeline.replacedPeriodUid != null && a.equals(MaskedTimeline.PLACEHOLDER_UID)) {
                a = this.timeline.replacedPeriodUid;
            }
            pendingPeriod.createPeriod(periodId.withPeriodUid(a));
        }
        else {
            // Otherwise the period waits as pendingPeriod, replacing any earlier pending one. The
            // first such call prepares the child if preparation was deferred.
            this.pendingPeriod = pendingPeriod;
            if (!this.sourcePrepared) {
                this.sourcePrepared = true;
                this.prepareChildSource(null, mediaSource);
            }
        }
        return pendingPeriod;
    }

    public final boolean updatePeriodPosition(final long n) {
        final MaskingPeriod pendingPeriod = this.pendingPeriod;
        final int e = this.timeline.getIndexOfPeriod(pendingPeriod.periodId.periodUid);
        // Returns false, leaving positionOverride unchanged, when the timeline lacks the pending
        // period's uid.
        if (e == -1) {
            return false;
        }
        this.timeline.getPeriod(e, this.period, false);
        final long d = this.period.duration;
        long max;
        // A duration equal to Long.MIN_VALUE + 1 leaves the position unclamped. Otherwise, for
        // example, duration 10000 with n 12000 gives 9999, and duration 0 gives max(0, -1) = 0.
        if (d == -9223372036854775807L) {
            max = n;
        }
        else {
            max = n;
            if (n >= d) {
                max = Math.max(0L, d + -1L);
            }
        }
        pendingPeriod.positionOverride = max;
        return true;
    }
}
