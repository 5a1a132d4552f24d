/*
 * Edits the note events of one pattern buffer, found by editContext.patId, as a view model for a
 * piano-roll screen. Insert, delete, move, transpose, resize and repeat each work on copies of the
 * events, write the result back with replaceEntries between a TraceBuilder's begin and end, and
 * push that builder to commandBus. When the new length differs from the buffer's blockSize, the
 * matching CombPattern is resized too. The constructor registers with the command bus, the
 * playback clock and the playback engine, and onCleared unregisters them. The UI learns of changes
 * only through the MutableLiveData fields. unitWidth and zoomLevel, set by updateZoom, are the
 * snapping quantum that the insert, move and resize paths share.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;

/**
 * The piano roll's view model: the pattern's note buffer (the one the grid plays) edited by taps and
 * drags, each edit one undo step of the app's history (CommandBus).
 */
public final class PianoRollEditor extends ViewModel implements ChangeObserver, EditorDelegate {

    /**
     * Square of side 80 × density around the last touch, set by updateHoverRect; clearSelection
     * sets it back to null.
     */
    public RectF hoverRect;

    /**
     * Set to false by clearSelection.
     */
    public boolean hasHover;

    /**
     * Chooses whether applyHeightScale reserves part of the body height as right margin or sets
     * that margin to zero.
     */
    public boolean heightScaled;

    /**
     * Chooses whether applyWidthScale uses the caller's factor as bottom margin or sets it to
     * zero.
     */
    public boolean widthScaled;

    public Integer pendingIndex;

    /**
     * Must be assigned before applyHeightScale, applyWidthScale or updateZoom runs, because
     * getSceneTransform throws while it is null.
     */
    public ChartLayout sceneTransform;

    public float[] touchPoint;

    /**
     * The velocity undo step that is open between beginVelocityEdit and endVelocityEdit; null at
     * any other time.
     */
    public TraceBuilder velocityEdit;

    /**
     * Copied into lastNoteTick by recordNoteOn for each key it sounds.
     */
    public long lastTimestamp;

    /** Passes of the key-release loop (WaveformPoller); every fourth refreshes the selection. */
    public int pendingTick;

    public int gestureState;

    /**
     * Receives Unit on each invalidateView; observers redraw on it. setValue must run on the main
     * thread.
     */
    public final MutableLiveData invalidator = new MutableLiveData();

    /**
     * Holds the RegionSelection values posted by queueRectSelect.
     */
    public final MutableLiveData rectSelectQueue = new MutableLiveData();

    /**
     * Holds Event-wrapped rectangles posted by queueRect.
     */
    public final MutableLiveData rectQueue = new MutableLiveData();

    public final int[] pointerBounds = new int[4];

    /**
     * Key row used in drum patterns; setVelocityAt only touches note-ons on this key. Starts at
     * -1.
     */
    public int activePointer = -1;

    /**
     * Holds Event-wrapped keys, already clamped by setPlayhead.
     */
    public final MutableLiveData cursorQueue = new MutableLiveData();

    /**
     * Selection model, owned by this editor: selectedNotes, the per-key noteTracker and the shape.
     * It calls back into invalidateView through its owner.
     */
    public final LayoutContainer selectionState;

    /**
     * Fraction of the body rect height that applyHeightScale uses as right margin.
     */
    public final float heightFactor;

    public int hoverIndex;

    /**
     * Grid level index whose tick count becomes unitWidth; updateZoom sets it, and getGridMetrics
     * only reads levels 0 and 1 from it.
     */
    public int zoomLevel;

    /**
     * Label grid level chosen by the second search in updateZoom.
     */
    public int zoomIndex;

    /**
     * One slot per MIDI key 0–127: 1 while the latest ready event for this pattern's destination
     * was a note-on, otherwise 0.
     */
    public final int[] pressedKeys;

    /**
     * Per key, the lastTimestamp at which recordNoteOn last sounded it; -1 means it has never been
     * sounded.
     */
    public final long[] lastNoteTick;

    /**
     * 8-byte scratch buffer handed to sendMidiMessage on every recordNoteOn.
     */
    public final byte[] eventData;

    public final Playback playbackObservable;

    public final FrameEventDispatcher clipObservable;

    public final ClockState gridModel;

    /**
     * Maps a grid level index to its tick count for the shared clock.
     */
    public final GridInfo timeScale;

    /**
     * Snapping quantum in ticks for insert, move and resize. The tick snapping divides by it, so
     * it must be positive.
     */
    public int unitWidth;

    /**
     * Tick count of level max(beatLevel + 1, zoomLevel); updateZoom keeps it current.
     */
    public int visibleTicks;

    /**
     * Pattern this editor works on: buffer id (patId), key range noteStart to noteStart +
     * noteRange − 1, MIDI destination, CombTrack/CombPattern indexes and the drum flag.
     */
    public final PatternDisplayInfo editContext;

    /** The length of the last resized single note, the next inserted note's length; -1 for none. */
    public int lastNoteLength = -1;

    public final DragSession toolController;

    public final GestureListener touchHandler;

    /**
     * Fields are set up first and observers are registered next; resetSelection runs last, after
     * editContext and the registrations exist.
     */
    public PianoRollEditor(int trackIndex, int patternIndex) {
        this.selectionState = new LayoutContainer(this);
        this.heightFactor = 0.3F;
        this.hoverIndex = -1;
        this.zoomLevel = 1;
        this.zoomIndex = 2;
        // Filling with 0 matches Java's default for int arrays; the tick array below needs the
        // explicit -1 fill.
        int[] keys = new int[128];
        for (int key = 0; key < 128; key++) {
            keys[key] = 0;
        }
        this.pressedKeys = keys;
        long[] ticks = new long[128];
        for (int key = 0; key < 128; key++) {
            ticks[key] = -1L;
        }
        this.lastNoteTick = ticks;
        this.eventData = new byte[8];

        // Callbacks given to the DragSession below.
        DelegatingWrapper4 touchCallbacks = new DelegatingWrapper4(this, (byte) 11);

        // These three come from the GrooveboxController singleton, which must already be set up
        // when the editor is built.
        this.playbackObservable = GrooveboxController.get().playbackEngine;
        this.clipObservable = GrooveboxController.get().playbackClock;
        this.gridModel = GrooveboxController.get().sequencerState.clock;
        this.timeScale = new GridInfo(this.gridModel);

        // Until updateZoom first runs, snapping uses zoom level 1 and visibleTicks uses the beat
        // level.
        this.unitWidth = this.timeScale.ticksForLevel(this.zoomLevel);

        this.visibleTicks = this.timeScale.ticksForLevel(this.timeScale.beatLevel);
        this.editContext = SequencerUtils.getPatternDisplayInfoOrThrow(trackIndex, patternIndex, 0);

        this.toolController = new DragSession(
                touchCallbacks, this.editContext, this.timeScale, this.selectionState);

        this.touchHandler = new TouchRouter(this);

        // These three registrations are undone in onCleared; skipping it leaves this editor
        // notified after disposal.
        GrooveboxController.get().commandBus.registerObserver(this);
        this.clipObservable.registerObserver(this);
        this.playbackObservable.registerObserver(this);

        // Builds the initial selection from the pattern as it stands now.
        this.resetSelection();
    }

    /**
     * Does nothing until the transform is marked dirty. Example: with a body rect 500 px high and
     * a factor of 0.3, rightMargin becomes 150.
     */
    public final void applyHeightScale() {
        if (!this.getSceneTransform().dirty) return;
        if (this.heightScaled) {
            RectF viewport = new RectF();
            this.getSceneTransform().computeBodyRect(viewport);
            this.getSceneTransform().rightMargin = viewport.height() * this.heightFactor;
            return;
        }
        this.getSceneTransform().rightMargin = 0.0f;
    }

    /**
     * Like applyHeightScale, this only acts when the transform is dirty; the caller's factor
     * becomes the bottom margin as it is.
     */
    public final void applyWidthScale(float defaultFactor) {
        if (!this.getSceneTransform().dirty) return;
        if (this.widthScaled) {
            this.getSceneTransform().bottomMargin = defaultFactor;
            return;
        }
        this.getSceneTransform().bottomMargin = 0.0f;
    }

    /**
     * Builds a rect-select command from the given bounds array and dispatches it
     * through rectSelectQueue when notes are selected.
     */
    public final void queueRectSelect(float[] bounds) {
        // The float-to-int casts truncate toward zero, so 10.9 becomes 10 and -0.5 becomes 0.
        Rect r = new Rect((int) bounds[0], (int) bounds[1], (int) bounds[2],
                (int) bounds[3]);
        // Nothing is posted when the selection is empty.
        if (this.selectionState.selectedNotes.size() > 0) {
            List cols = java.util.Arrays.asList(new Integer[]{0, 3});
            RegionSelection sc = new RegionSelection(r, cols, true);
            this.rectSelectQueue.setValue(sc);
        }
    }

    public final void updateHoverRect(GestureContext point) {
        // Example: at density 2.5 the radius is 100 px, so the square is 200 px wide, centred on
        // the current touch.
        float radius = 40.0f * point.screenDensity;
        float x = point.currX;
        float y = point.currY;
        this.hoverRect = new RectF(x - radius, y - radius, x + radius, y + radius);
        this.invalidateView();
    }

    public final void resetSelection() {
        this.selectionState.reset();
    }

    @Override
    public final void onModelChanged(Observable c, int res2, Object extra) {
        // The branches are chosen by which observable fired; codes other than the ones handled are
        // ignored.
        if (c == GrooveboxController.get().commandBus) {
            // On a change of the undo history (code 5) the selection is dropped, then rebuilt from
            // the current pattern.
            if (res2 == 5) {
                this.clearSelection();
                this.resetSelection();
                return;
            }
        } else if (c == this.playbackObservable) {
            if (res2 == 4) {
                this.invalidateView();
                return;
            }
        } else {
            // Clip frame with ready events (code 1): the key-state table is rebuilt from scratch
            // on every such frame.
            FrameEventDispatcher ms = this.clipObservable;
            if (c == ms && res2 == 1) {
                ArrayList events = ms.readyEvents;
                if (events != null) {
                    int[] states = this.pressedKeys;
                    // Every key is cleared first, so a key only stays lit if this frame reports it
                    // again.
                    java.util.Arrays.fill(states, 0);
                    int max = events.size();
                    boolean notifyView = false;
                    int ii = 0;
                    while (ii < max) {
                        Object item = events.get(ii);
                        ii++;
                        Mp4Atom event = (Mp4Atom) item;
                        // Only MIDI events addressed to this pattern's destination count toward
                        // the table.
                        if (event.address == this.editContext.destId && event instanceof MidiEvent) {
                            int nstates = states.length;
                            MidiEvent mevent = (MidiEvent) event;
                            int key = mevent.track;
                            // Keys outside 0–127 are skipped. Within one frame the last event for
                            // a key wins: opcode 144 sets it to 1, and any other opcode sets it to
                            // 0.
                            if (key >= 0 && key < nstates) {
                                if (mevent.opcode == 144) {
                                    states[key] = 1;
                                } else {
                                    states[key] = 0;
                                }
                                notifyView = true;
                            }
                        }
                    }
                    // A redraw is requested only when at least one event matched.
                    if (notifyView) {
                        this.invalidateView();
                    }
                }
            }
        }
    }

    // Lifecycle cleanup of the view model, called when the host fragment is gone for good.
    @Override
    public final void onCleared() {
        // Undoes the constructor's three registrations, so no further onModelChanged calls reach a
        // disposed editor.
        GrooveboxController.get().commandBus.unregisterObserver(this);
        this.clipObservable.unregisterObserver(this);
        this.playbackObservable.unregisterObserver(this);
    }

    /**
     * Clamps the given key into the pattern's key range, optionally sounds it,
     * and posts it to the cursor queue.
     */
    public final void setPlayhead(float key, boolean sound) {
        PatternDisplayInfo pi = this.editContext;
        // The cast truncates, then the key is clamped to the pattern's rows. Example: noteStart 36
        // and noteRange 24 allow 36–59, so a key of 70.4 becomes 59.
        int clamped = Math.min(Math.max((int) key, pi.noteStart), pi.noteStart + pi.noteRange - 1);
        if (sound) {
            this.recordNoteOn(clamped);
        }
        this.cursorQueue.setValue(new Event(clamped));
    }

    public final void clearSelection() {
        this.hoverRect = null;
        this.hasHover = false;
        LayoutContainer sel = this.selectionState;
        // Empties each per-key list of the selection tracker without replacing the array.
        List[] buckets = (List[]) sel.noteTracker.wrapped;
        for (List bucket : buckets) {
            bucket.clear();
        }
        sel.shape = NoSlots.INSTANCE;
        SortedRecordBuffer current = sel.currentPattern();
        // If the pattern buffer is gone, the method returns without rebuilding or redrawing.
        if (current == null) {
            return;
        }
        sel.rebuild(current);
        sel.owner.invalidateView();
    }

    public final void insertNote(float px, float py, int duration) {
        // The selection is cleared even when no note ends up inserted.
        this.clearSelection();
        PatternDisplayInfo pi = this.editContext;
        int clipId = pi.patId;
        SortedRecordBuffer track = GrooveboxController.get().sequencerState.patterns.findBuffer(clipId);
        if (track == null) {
            return;
        }
        int unit = this.unitWidth;
        int firstPitch = pi.noteStart;
        int numPitches = pi.noteRange;
        GridInfo grid = this.timeScale;
        int nextBeat = grid.ticksForLevel(grid.beatLevel + 1);
        List snapshot = track.copyEntries();
        ArrayList encoded = new ArrayList<>(snapshot);
        // Snaps the tick down to the unit and never below 0. Example: unit 24 and px 61.7 give 61
        // / 24 × 24 = 48; px -5 gives 0.
        int snappedPx = Math.max((int) px / unit * unit, 0);
        int snappedPy = Math.min(Math.max((int) py, firstPitch), firstPitch + numPitches - 1);
        NoteEvent existing = null;
        int iptr = 0;
        int iend = encoded.size();
        while (iptr < iend) {
            NoteEvent e = (NoteEvent) encoded.get(iptr++);
            // Any event, on or off, already at this tick and key blocks the insert; the outcome
            // stays NoChangeResult and no undo step is made.
            if (e.time == snappedPx && e.note == snappedPy) {
                existing = e;
                break;
            }
        }

        Object outcome = NoChangeResult.INSTANCE;

        if (existing == null) {
            // first later event on the same key limits the new note's length
            NoteEvent next = null;
            iptr = 0;
            iend = encoded.size();
            // The copied list is in tick order, so the first match is the nearest later event on
            // this key.
            while (iptr < iend) {
                NoteEvent e = (NoteEvent) encoded.get(iptr++);
                if (e.note == snappedPy && e.time > snappedPx) {
                    next = e;
                    break;
                }
            }
            result:
            {
                if (next != null) {
                    int nextTick = next.time;
                    // A following event within 2 ticks leaves no room, so the insert is skipped.
                    if (nextTick <= snappedPx + 2) {
                        // too close to the following note, so don't insert a note
                        break result;
                    }
                    // The length is cut to fit the gap. Example: a note at 48 with the next event
                    // at 60 and a requested duration of 24 gets 12, with its note-off at 59.
                    duration = Math.min(duration, nextTick - snappedPx);
                }

                // New note-on with velocity 120. Its note-off comes duration − 1 ticks later, so a
                // note covers exactly duration ticks.
                NoteEvent note = new NoteEvent(snappedPx, 144, snappedPy, 120, 0);
                NoteEvent off = new NoteEvent(snappedPx + duration - 1, 128, snappedPy, 0, 0);
                insertSorted(encoded, note);
                insertSorted(encoded, off);
                // Compares each adjacent pair of events to check that the whole list is sorted by
                // tick.
                List pairs = kotlin.collections.CollectionsKt.zipWithNext(encoded);
                // the events must stay ordered by tick
                boolean ordered = true;
                Iterator iterator = pairs.iterator();
                while (iterator.hasNext()) {
                    kotlin.Pair pair = (kotlin.Pair) iterator.next();
                    NoteEvent first = (NoteEvent) pair.getFirst();
                    NoteEvent second = (NoteEvent) pair.getSecond();
                    if (first.time > second.time) {
                        ordered = false;
                        break;
                    }
                }
                if (!ordered) {
                    // Thrown when the list was not in tick order; nothing has been written to the
                    // buffer at this point.
                    throw new IllegalStateException("Check failed.");
                }
                // The pattern length becomes the next multiple of nextBeat strictly above the
                // note-off, but never less than the current length. Example: nextBeat 96 and a
                // note-off at 59 give 96; a note-off at 96 gives 192.
                int insertTick = Math.max(track.blockSize, ((off.time / nextBeat) + 1) * nextBeat);

                outcome = new InsertResult(encoded, insertTick, snappedPy);
            }
        }
        if (outcome instanceof InsertResult) {
            int origClipLength = track.blockSize;
            InsertResult ires = (InsertResult) outcome;
            int newClipLength = ires.length;
            boolean resized = origClipLength != newClipLength;
            TraceBuilder de = new TraceBuilder("Insert note");

            // Every write between begin and end belongs to the single step pushed to commandBus
            // afterwards.
            de.begin();
            track.replaceEntries(ires.events);
            // Only the pattern's length in the arrangement changes here; the buffer already holds
            // the new events.
            if (resized) {
                // find pattern
                CombTrack ct = GrooveboxController.get().sequencerState.trackManager.getTrackAt(pi.combTrackIndex);
                if (ct != null) {
                    CombPattern cp = ct.getPattern(pi.combPatternIndex);
                    if (cp != null) {
                        cp.setLength(newClipLength);
                    }
                }
                GrooveboxController.get().sequencerState.trackManager.refreshMarkers();
            }
            // The new key is sounded as audible feedback.
            this.recordNoteOn(ires.key);
            GrooveboxController.get().sequencerState.trackManager.notifyTracksLoaded();
            de.end();
            GrooveboxController.get().commandBus.push(de);
            this.resetSelection();
            this.invalidateView();
        }
    }

    public final void deleteSelectedNotes() {
        PatternDisplayInfo pi = this.editContext;
        int clipId = pi.patId;
        SortedRecordBuffer track = GrooveboxController.get().sequencerState.patterns.findBuffer(clipId);
        if (track == null) {
            return;
        }

        // Only the note-ons of the selection are used, as (tick, key) snapshots, to mark which
        // notes to delete.
        ArrayList eligible = this.selectionState.selectedNotes;
        ArrayList requestedNotes = new ArrayList<>();
        int idx = 0;
        int max = eligible.size();
        while (idx < max) {
            NoteEvent e = (NoteEvent) eligible.get(idx++);
            if (e.status == 144) {
                requestedNotes.add(new NoteSnapshot(e.time, e.note));
            }
        }

        ArrayList trimmedNotes = new ArrayList<>();
        ArrayList tableData = track.entries;
        // A fresh tracker with 128 per-key lists, used only to look up the selected positions.
        NoteTracker usedEvents = new NoteTracker();
        List[] buckets = new List[128];
        for (int key = 0; key < 128; key++) {
            buckets[key] = new ArrayList<>();
        }
        usedEvents.wrapped = buckets;
        usedEvents.fillBuckets(requestedNotes);

        idx = 0;
        max = tableData.size();
        while (idx < max) {
            NoteEvent event0 = (NoteEvent) tableData.get(idx++);
            if (event0.status == 144) {
                int offi = tableData.indexOf(event0) + 1;
                int offend = tableData.size();
                NoteEvent event1 = null;
                // Finds the first later note-off on the same key, which is the end of this note.
                while (offi < offend) {
                    NoteEvent e = (NoteEvent) tableData.get(offi);
                    if (e.note == event0.note && e.status == 128) {
                        event1 = e;
                        break;
                    }
                    offi++;
                }
                // keep every note that was not selected
                if (event1 != null && !usedEvents.containsAt(event0.time, event0.note)) {
                    trimmedNotes.add(event0);
                    trimmedNotes.add(event1);
                }
            }
        }

        if (trimmedNotes.size() > 1) {
            trimmedNotes.sort(EVENT_ORDER);
        }

        // The undo step is pushed even when nothing was selected.
        TraceBuilder de = new TraceBuilder("Delete notes");

        de.begin();
        track.replaceEntries(trimmedNotes);
        // Runs after replaceEntries so the rebuilt selection reads the trimmed pattern.
        this.clearSelection();

        this.invalidateView();

        GrooveboxController.get().sequencerState.trackManager.notifyTracksLoaded();
        de.end();
        GrooveboxController.get().commandBus.push(de);
    }

    public final void addTrailingGap() {
        int clipLength = this.getClipLength();
        int hup;
        // A clip length of 0 or less (or -1 when the buffer is missing) counts as one step.
        if (clipLength > 0) {
            ClockState ccs = GrooveboxController.get().sequencerState.clock;
            int ticksPerStep = ccs.ticksPerStep;
            if (ticksPerStep > 0) {
                // Rounds the length up to whole steps, at least 1. Example: 100 ticks at 24 ticks
                // per step gives 5.
                hup = Math.max(1, (clipLength + ticksPerStep - 1) / ticksPerStep);
            } else {
                hup = 1;
            }
        } else {
            hup = 1;
        }
        // One extra step. With the example above that is 6 steps, so the pattern becomes 144 ticks
        // long.
        int steps = hup + 1;

        ClockState ccs = GrooveboxController.get().sequencerState.clock;
        int ticksPerStep = ccs.ticksPerStep;
        if (ticksPerStep > 0) {
            int curClipSize = this.getClipLength();
            // Only the CombPattern length changes; the note buffer itself is not rewritten.
            if (curClipSize > 0) {
                PatternDisplayInfo pi = this.editContext;
                TraceBuilder cr = new TraceBuilder("Resize pattern");
                cr.begin();
                CombTrack ct = GrooveboxController.get().sequencerState.trackManager.getTrackAt(pi.combTrackIndex);
                CombPattern cp = ct != null ? ct.getPattern(pi.combPatternIndex) : null;
                if (cp != null) {
                    cp.setLength(steps * ticksPerStep);
                }
                GrooveboxController.get().sequencerState.trackManager.refreshMarkers();
                GrooveboxController.get().sequencerState.trackManager.notifyTracksLoaded();
                cr.end();
                GrooveboxController.get().commandBus.push(cr);
            }
        }
    }

    /**
     * Used by pasteNotes: the given notes are added as copies and their originals stay in place.
     */
    public final void moveNotes(ArrayList notes, float px, float py) {
        moveNotes(notes, px, py, false);
    }

    /** Moves the selected notes by the drag offset (ticks, rows up): they leave their old places. */
    public final void applyMove(float dx, float dy) {
        moveNotes(new ArrayList(this.selectionState.selectedNotes), dx, dy, true);
    }

    /**
     * Works on copied pairs throughout, so the buffer's own events only change when replaceEntries
     * runs.
     */
    private void moveNotes(ArrayList notes, float px, float py, boolean removeOriginals) {
        PatternDisplayInfo pi = this.editContext;
        int clipId = pi.patId;
        SortedRecordBuffer track = GrooveboxController.get().sequencerState.patterns.findBuffer(clipId);
        if (track == null) {
            return;
        }
        int unit = this.unitWidth;
        int firstPitch = pi.noteStart;
        int numPitches = pi.noteRange;
        GridInfo grid = this.timeScale;
        int nextBeat = grid.ticksForLevel(grid.beatLevel + 1);

        ArrayList preMoveNotes = toPairs(track.entries);
        ArrayList processedNotes = new ArrayList<>(preMoveNotes);
        ArrayList clones = toPairs(notes);
        if (removeOriginals) {
            // Drops the pairs equal to the moved notes (same start tick, key and end tick) so they
            // do not stay behind at their old place.
            processedNotes.removeAll(toPairs(notes));
        }
        Object outcome = NoChangeResult.INSTANCE;
        if (!clones.isEmpty()) {
            int[] ab = boundsOf(clones);
            if (ab != null) {
                // Snaps the tick shift toward zero. A negative shift is limited so that the
                // earliest note stays at tick 0 or later. Example: first tick 48, px -100 and unit
                // 24 give -96, limited to -48.
                int tickOffset = (int) px / unit * unit;
                if (tickOffset < 0) {
                    tickOffset = Math.max(tickOffset, -ab[0]);
                }
                int keyOffset = (int) py;
                // The key shift is limited so the notes stay within the pattern's rows. Example:
                // top row 59, highest moved key 57 and py 5 give +2. A py of -0.5 truncates to 0.
                if (py >= 0.0F) {
                    keyOffset = Math.min(keyOffset, firstPitch + numPitches - 1 - ab[3]);
                } else {
                    keyOffset = Math.max(keyOffset, -(ab[1] - firstPitch));
                }
                for (int ix = 0, nx = clones.size(); ix < nx; ++ix) {
                    NoteBounds cur = (NoteBounds) clones.get(ix);
                    NoteEvent start = cur.start;
                    start.time += tickOffset;
                    start.note += keyOffset;
                    NoteEvent end = cur.end;
                    end.time += tickOffset;
                    end.note += keyOffset;
                }
                // existing notes overlapped by the moved ones are dropped
                Set removeSet = new LinkedHashSet<>();
                for (int ix0 = 0, nx0 = clones.size(); ix0 < nx0; ++ix0) {
                    NoteBounds cur = (NoteBounds) clones.get(ix0);
                    for (int ix1 = 0, nx1 = processedNotes.size(); ix1 < nx1; ++ix1) {
                        NoteBounds other = (NoteBounds) processedNotes.get(ix1);
                        // Overlap is inclusive, so a note that only touches a moved note at its
                        // end tick is removed as well.
                        if (cur.overlaps(other)) {
                            removeSet.add(other);
                        }
                    }
                }
                processedNotes.removeAll(removeSet);
                int[] newBounds = boundsOf(clones);
                if (newBounds != null) {
                    // Same length rule as insertNote: the next nextBeat multiple above the last
                    // moved note-off, never below the current length.
                    int newClipLength = ((newBounds[2] / nextBeat) + 1) * nextBeat;
                    newClipLength = Math.max(track.blockSize, newClipLength);
                    ArrayList outputData = new ArrayList<>();
                    for (int ix = 0, nx = clones.size(); ix < nx; ++ix) {
                        NoteBounds cur = (NoteBounds) clones.get(ix);
                        outputData.add(cur.start);
                        outputData.add(cur.end);
                    }
                    if (outputData.size() > 1) {
                        outputData.sort(EVENT_ORDER);
                    }
                    ArrayList notesProcessed = new ArrayList<>();
                    for (int ix = 0, nx = processedNotes.size(); ix < nx; ++ix) {
                        NoteBounds cur = (NoteBounds) processedNotes.get(ix);
                        notesProcessed.add(cur.start);
                        notesProcessed.add(cur.end);
                    }
                    if (notesProcessed.size() > 1) {
                        notesProcessed.sort(EVENT_ORDER);
                    }
                    ArrayList positions = new ArrayList<>();
                    for (int ix = 0, nx = outputData.size(); ix < nx; ++ix) {
                        NoteEvent cur = (NoteEvent) outputData.get(ix);
                        if (cur.status == 144) {
                            positions.add(new NoteSnapshot(cur.time, cur.note));
                        }
                    }
                    outcome = new MoveResult(outputData, notesProcessed, newBounds,
                            positions, newClipLength);
                }
            }
        }
        if (outcome instanceof MoveResult) {
            int origClipLength = track.blockSize;
            MoveResult mres = (MoveResult) outcome;
            int newClipLength = mres.length;
            boolean resized = origClipLength != newClipLength;
            TraceBuilder op = new TraceBuilder("Insert notes");

            op.begin();
            ArrayList tmpList = new ArrayList<>();
            tmpList.addAll(mres.moved);
            // The moved and remaining events are merged and re-sorted so that the buffer stays in
            // tick order.
            tmpList.addAll(mres.remaining);
            if (tmpList.size() > 1) {
                tmpList.sort(EVENT_ORDER);
            }
            track.replaceEntries(tmpList);
            if (resized) {
                // find pattern
                CombTrack ct = GrooveboxController.get().sequencerState.trackManager.getTrackAt(pi.combTrackIndex);
                if (ct != null) {
                    CombPattern cp = ct.getPattern(pi.combPatternIndex);
                    if (cp != null) {
                        cp.setLength(newClipLength);
                    }
                }
                GrooveboxController.get().sequencerState.trackManager.refreshMarkers();
            }
            GrooveboxController.get().sequencerState.trackManager.notifyTracksLoaded();
            op.end();
            GrooveboxController.get().commandBus.push(op);
            // The selection is set to the bounds the moved notes now cover.
            this.selectionState.applyBounds(mres.bounds);
        }
    }

    /**
     * Moves the selected notes, or every note of the pattern when nothing is selected, by the
     * semitones (kept within the pattern's key range): one undo step.
     */
    public final void transposeSelection(int semitones) {
        ArrayList notes = new ArrayList(this.selectionState.selectedNotes);
        if (notes.isEmpty()) {
            // With nothing selected, every event of the buffer is moved.
            SortedRecordBuffer track = GrooveboxController.get().sequencerState.patterns.findBuffer(this.editContext.patId);
            if (track == null) {
                return;
            }
            notes.addAll(track.entries);
        }
        // Because of the clamp in moveNotes, the notes may move by fewer semitones than requested;
        // a redraw follows either way.
        moveNotes(notes, 0.0f, (float) semitones, true);
        this.invalidateView();
    }

    public final void editNotes(float dragX, float dragY) {
        PatternDisplayInfo pi = this.editContext;
        int clipId = pi.patId;
        SortedRecordBuffer track = GrooveboxController.get().sequencerState.patterns.findBuffer(clipId);
        if (track == null) return;
        LayoutContainer sl = this.selectionState;
        NoteTracker usedEvents = sl.noteTracker;
        int unit = this.unitWidth;
        int firstPitch = pi.noteStart;
        int numPitches = pi.noteRange;
        GridInfo grid = this.timeScale;
        // Returns null when no selected note is found, which fails the instanceof check, so
        // nothing is written.
        Object er = resizeSelected(track, usedEvents, dragX, dragY, unit, firstPitch, numPitches,
                grid.ticksForLevel(grid.beatLevel + 1));
        if (er instanceof EditSuccess) {
            int origClipLength = track.blockSize;
            EditSuccess res = (EditSuccess) er;
            int newClipLength = res.length;
            boolean resized = origClipLength != newClipLength;
            TraceBuilder op = new TraceBuilder("Modify notes");

            op.begin();
            ArrayList tmpList = new ArrayList<>();
            tmpList.addAll(res.moved);
            tmpList.addAll(res.remaining);
            if (tmpList.size() > 1) {
                tmpList.sort(EVENT_ORDER);
            }
            track.replaceEntries(tmpList);
            if (resized) {
                // find pattern
                CombTrack ct = GrooveboxController.get().sequencerState.trackManager.getTrackAt(pi.combTrackIndex);
                if (ct != null) {
                    CombPattern cp = ct.getPattern(pi.combPatternIndex);
                    if (cp != null) {
                        cp.setLength(newClipLength);
                    }
                }
                GrooveboxController.get().sequencerState.trackManager.refreshMarkers();
            }
            GrooveboxController.get().sequencerState.trackManager.notifyTracksLoaded();
            op.end();
            GrooveboxController.get().commandBus.push(op);
            // As after a move, the selection is set to the edited notes' bounds.
            sl.applyBounds(res.bounds);
        }
    }

    public final void beginVelocityEdit() {
        PatternDisplayInfo pi = this.editContext;
        // Opens the undo step that setVelocityAt's changes fall into; a second call replaces any
        // step still open.
        this.velocityEdit = new TraceBuilder("Change velocity");
        this.velocityEdit.begin();
    }

    public final void endVelocityEdit() {
        CommandBus history = GrooveboxController.get().commandBus;
        TraceBuilder pendingOperation = this.velocityEdit;
        // A step is only ended and pushed if beginVelocityEdit opened one; the field is cleared
        // either way.
        if (pendingOperation != null) {
            pendingOperation.end();
            history.push(pendingOperation);
            this.resetSelection();
        }
        this.velocityEdit = null;
    }

    /**
     * Sets the velocity of the note-on nearest the tick, within slop ticks: of the selected notes
     * when notes are selected, of the highlighted row (activePointer) in a drum pattern.
     */
    public final void setVelocityAt(float tick, int velocity, float slop) {
        SortedRecordBuffer track = GrooveboxController.get().sequencerState.patterns.findBuffer(this.editContext.patId);
        if (track == null) {
            return;
        }
        ArrayList selected = this.selectionState.selectedNotes;
        NoteEvent nearest = null;
        // The buffer is sorted, so when two note-ons are equally near, the earlier one in the list
        // is kept.
        for (Object item : track.entries) {
            NoteEvent event = (NoteEvent) item;
            // Example: tick 100 and slop 10 with note-ons at 92 and 106 pick 106, since 6 < 8.
            if (event.status == 144 && Math.abs(event.time - tick) <= slop && (selected.isEmpty() || this.selectionState.noteTracker.containsAt(event.time, event.note))
                    && (!this.editContext.isDrumsPattern || event.note == this.activePointer)
                    && (nearest == null || Math.abs(event.time - tick) < Math.abs(nearest.time - tick))) {
                nearest = event;
            }
        }
        if (nearest != null && nearest.velocity != velocity) {
            // The buffer's own event is changed in place; the history only sees it through the
            // open velocityEdit step.
            nearest.velocity = velocity;
            GrooveboxController.get().sequencerState.trackManager.notifyTracksLoaded();
            this.invalidateView();
        }
    }

    public final void repeatPattern() {
        PatternDisplayInfo pi = this.editContext;
        int clipId = pi.patId;
        SortedRecordBuffer track = GrooveboxController.get().sequencerState.patterns.findBuffer(clipId);
        if (track == null) return;

        ArrayList tableData = track.entries;
        Object outcome;
        // An empty pattern or one of length 0 is left unchanged.
        if (!tableData.isEmpty() && track.blockSize != 0) {
            ArrayList newNotes = new ArrayList<>();
            newNotes.addAll(tableData);
            int initialClipLength = track.blockSize;
            for (int ix = 0, nx = tableData.size(); ix < nx; ++ix) {
                NoteEvent cur = (NoteEvent) tableData.get(ix);
                // The copy of each event is shifted by one full pattern length. The originals stay
                // in the list as the same objects.
                newNotes.add(new NoteEvent(
                        cur.time + initialClipLength,
                        cur.status,
                        cur.note,
                        cur.velocity,
                        cur.flags));
            }
            // Doubles the length. Example: 384 ticks become 768, and each event at t gets a copy
            // at t + 384.
            outcome = new RepeatResult(track.blockSize << 1, newNotes);
        } else {
            outcome = NoChangeResult.INSTANCE;
        }
        if (outcome instanceof RepeatResult) {
            int origClipLength = track.blockSize;
            TraceBuilder op = new TraceBuilder("Repeat Pattern");

            op.begin();
            RepeatResult res = (RepeatResult) outcome;
            int newClipLength = res.length;
            track.replaceEntries(res.events);
            if (newClipLength != origClipLength) {
                // find pattern
                CombTrack ct = GrooveboxController.get().sequencerState.trackManager.getTrackAt(pi.combTrackIndex);
                if (ct != null) {
                    CombPattern cp = ct.getPattern(pi.combPatternIndex);
                    if (cp != null) {
                        cp.setLength(newClipLength);
                    }
                }
                GrooveboxController.get().sequencerState.trackManager.refreshMarkers();
            }
            GrooveboxController.get().sequencerState.trackManager.notifyTracksLoaded();
            op.end();
            GrooveboxController.get().commandBus.push(op);
            // The selection is dropped and rebuilt from the doubled pattern.
            this.clearSelection();
            this.resetSelection();
            this.invalidateView();
        }
    }

    /** The tick step the editor snaps to now: the step, or the beat when zoomed out. */
    public final int getGridMetrics() {
        // Only levels 0 and 1 are used here. A 6-tick step with multiplier 4 gives 24 ticks.
        int beatIndex = Math.min(this.zoomLevel, 1);
        GridInfo grid = this.timeScale;
        int base = grid.baseTicks;
        // Casts the level table to int[] and takes the multiplier for the capped level.
        int multiplier = ((int[]) grid.levelMultipliers)[beatIndex];
        return base * multiplier;
    }

    public final int[] getEnvelopeValues() {
        MacroKey selection = this.selectionState.shape;
        // NoSlots or MacroRange give null, and NotesRect gives its bounds; any other shape reaches
        // Unreachable.fail.
        if (!(selection instanceof MacroRange) && !selection.equals(NoSlots.INSTANCE)) {
            if (selection instanceof NotesRect) {
                return ((NotesRect) selection).bounds;
            }
            Unreachable.fail();
            return null;
        }
        return null;
    }

    public final int getClipLength() {
        int trackId = this.editContext.patId;
        SortedRecordBuffer buffer = GrooveboxController.get().sequencerState.patterns.findBuffer(trackId);
        if (buffer != null) {
            return buffer.blockSize;
        }
        // -1 means there is no buffer for this pattern; callers treat a length of 0 or less as
        // empty.
        return -1;
    }

    public final ChartLayout getSceneTransform() {
        ChartLayout sceneTransform = this.sceneTransform;
        if (sceneTransform == null) {
            MiscUtils2.throwUninitialized("sceneTransformation");
            // Makes sure the method never returns null when the field is unset.
            throw null;
        }
        return sceneTransform;
    }

    public final void updateZoom(float defaultFactor) {
        if (!this.getSceneTransform().dirty) return;
        // Ticks per screen unit at the current horizontal scale.
        float zoomFactor = 1.0f / this.getSceneTransform().scaleX();
        GridInfo grid = this.timeScale;
        int[] levels = (int[]) grid.levelMultipliers;
        int maxX = levels.length;
        ArrayList<Float> thresholds = new ArrayList<>(maxX);
        int labelLevel = 0;
        for (int ix = 0; ix < maxX; ++ix) {
            thresholds.add(12.0f);
        }
        // Setting indexes 0 and 1 here, and 4 and 5 below, requires the level table to have at
        // least six entries.
        thresholds.set(0, 36.0f);
        thresholds.set(1, 8.0f);
        // smallest level whose on-screen width reaches its threshold
        int gridMetric;
        // Takes the first level whose width (ticks × zoomFactor / defaultFactor) reaches its
        // threshold, or the last level when none does. Example: scaleX 2 and defaultFactor 1 give
        // 3 for a 6-tick level 0 (under 36) and 12 for a 24-tick level 1 (at least 8), so level 1
        // is chosen.
        for (gridMetric = 0; gridMetric < levels.length
                && !(grid.ticksForLevel(gridMetric) * zoomFactor / defaultFactor >= thresholds.get(gridMetric)); gridMetric++) {
        }
        this.zoomLevel = Math.min(gridMetric, levels.length - 1);
        this.unitWidth = grid.ticksForLevel(this.zoomLevel);
        this.visibleTicks = grid.ticksForLevel(Math.max(grid.beatLevel + 1, this.zoomLevel));

        Float labelThreshold = 32.0f;
        float labelZoomFactor = 1.0f / this.getSceneTransform().scaleX();
        int[] labelLevels = (int[]) grid.levelMultipliers;
        int labelCount = labelLevels.length;
        ArrayList<Float> labelThresholds = new ArrayList<>(labelCount);
        for (int ix = 0; ix < labelCount; ++ix) {
            labelThresholds.add(48.0f);
        }
        // Label levels 4 and 5 need only 32 units of width instead of 48.
        labelThresholds.set(4, labelThreshold);
        labelThresholds.set(5, labelThreshold);
        for (; labelLevel < labelLevels.length
                && !(grid.ticksForLevel(labelLevel) * labelZoomFactor / defaultFactor >= labelThresholds.get(labelLevel)); labelLevel++) {
        }
        this.zoomIndex = Math.min(labelLevel, labelLevels.length - 1);
        this.invalidateView();
    }

    /** Re-fits the velocity band to the view and the grid level to the zoom, for the screen density. */
    public final void updateDensity(float density) {
        this.applyHeightScale();
        this.updateZoom(density);
    }

    public final void invalidateView() {
        // Any observer of invalidator redraws on this value.
        this.invalidator.setValue(Unit.INSTANCE);
    }

    /**
     * Decodes serialized note events and inserts them, shifted so that their
     * first tick lands at the given position.
     */
    public final void pasteNotes(byte[] byData, float px, float py, boolean allowGaps) {
        ArrayList notes = new ArrayList<>();
        // Layout: a 4-byte header, a 4-byte count, then 11 bytes per event (int tick, short
        // status, and bytes for key, velocity and flags). Example: 2 events take 30 bytes. A count
        // larger than the data makes ByteBuffer throw BufferUnderflowException.
        ByteBuffer bb = ByteBuffer.wrap(byData).order(ByteOrder.LITTLE_ENDIAN);
        notes.clear();
        bb.getInt(); // leading header value, not used
        int numItems = bb.getInt();
        for (int ix = 0; ix < numItems; ++ix) {
            int tick = bb.getInt();
            short status = bb.getShort();
            byte note = bb.get();
            byte velocity = bb.get();
            byte channel = bb.get();
            notes.add(new NoteEvent(tick, status, note, velocity, channel));
        }
        int[] boundsList;
        // Drum and melodic patterns get their bounds from different helpers; entry 0 is used as
        // the first tick and entry 1 as the lowest key.
        if (this.editContext.isDrumsPattern) {
            boundsList = StringUtils.computeBounds(6, notes);
        } else {
            boundsList = StringUtils.computeBoundsWithEnds(notes);
        }
        // Nothing decodable means nothing is pasted.
        if (boundsList == null) return;

        // Shifts the paste so its first tick lands at px. The keys only shift when allowGaps is
        // set; otherwise the notes keep their keys. Notes already in the pattern are kept, except
        // those the pasted notes overlap.
        this.moveNotes(notes, px - boundsList[0], allowGaps ? py - boundsList[1] : 0.0f);
    }

    public final void recordNoteOn(int pitch) {
        // Keys outside 0–127 are ignored and neither recorded nor sounded.
        if (pitch < 0 || pitch >= this.lastNoteTick.length) return;
        this.lastNoteTick[pitch] = this.lastTimestamp;
        // Sends a note-on (status 144) for the key to the pattern's destination.
        Preconditions2.sendMidiMessage(this.editContext.destId, pitch, 144,
                this.eventData, 127);
    }

    public final void queueRect(RectF rect) {
        this.rectQueue.setValue(new Event(rect));
    }

    public final void moveSelection(float[] touchDown) {
        float dx = touchDown[0];
        float dy = touchDown[1];
        // The first two entries of the array are passed on as the drag offset.
        this.selectionState.applyEdit(EditAction.MOVE, dx, dy);
    }

    public final void resizeSelection(float[] touchDown) {
        float dx = touchDown[0];
        float dy = touchDown[1];
        this.selectionState.applyEdit(EditAction.RESIZE, dx, dy);
    }

    /** Note events by tick; at one tick a note-off comes before a note-on. */
    static final java.util.Comparator<Object> EVENT_ORDER = (a, b) -> {
        NoteEvent first = (NoteEvent) a;
        NoteEvent second = (NoteEvent) b;
        int byTime = Integer.compare(first.time, second.time);
        // Since 128 < 144, a note-off sorts before a note-on at the same tick. List.sort is
        // stable, so events equal under this rule keep their order.
        return byTime != 0 ? byTime : Integer.compare(first.status, second.status);
    };

    /** Inserts the event after every event at or before its tick (after offs at its tick too). */
    static void insertSorted(List events, NoteEvent event) {
        int index = 0;
        // Linear scan; the list must already be in EVENT_ORDER for the result to stay sorted.
        while (index < events.size() && EVENT_ORDER.compare(events.get(index), event) <= 0) {
            index++;
        }
        events.add(index, event);
    }

    /**
     * Copies of the notes of an event list, each note-on with the first later note-off of its key;
     * a note-on without one is dropped.
     */
    static ArrayList toPairs(List events) {
        ArrayList pairs = new ArrayList();
        for (int i = 0; i < events.size(); i++) {
            NoteEvent on = (NoteEvent) events.get(i);
            if (on.status != 144) {
                continue;
            }
            for (int j = i + 1; j < events.size(); j++) {
                NoteEvent off = (NoteEvent) events.get(j);
                if (off.status == 128 && off.note == on.note) {
                    // Copies both events, so shifting the pair never changes the caller's list.
                    pairs.add(new NoteBounds(copy(on), copy(off)));
                    break;
                }
            }
        }
        return pairs;
    }

    static NoteEvent copy(NoteEvent event) {
        // Fresh event with the same fields, so edits to the copy leave the buffer's events
        // untouched.
        return new NoteEvent(event.time, event.status, event.note, event.velocity, event.flags);
    }

    /** [first tick, lowest key, last tick, highest key] of the notes, or null for none. */
    static int[] boundsOf(List pairs) {
        if (pairs.isEmpty()) {
            return null;
        }
        int[] bounds = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
        for (Object item : pairs) {
            NoteBounds pair = (NoteBounds) item;
            bounds[0] = Math.min(bounds[0], pair.start.time);
            bounds[1] = Math.min(bounds[1], pair.start.note);
            bounds[2] = Math.max(bounds[2], pair.end.time);
            // The highest key is taken from the note-ons; entry 2 is the last note-off tick.
            bounds[3] = Math.max(bounds[3], pair.start.note);
        }
        return bounds;
    }

    /**
     * Lengthens or shortens the selected notes (those the tracker holds) by the snapped drag; a
     * note keeps at least one unit. Null when nothing is selected.
     */
    static Object resizeSelected(SortedRecordBuffer track, NoteTracker selected, float dragX, float dragY, int unit, int firstPitch, int numPitches, int nextBeat) {
        // The drag is snapped toward zero in whole units. Example: unit 24 and dragX -100 give
        // -96.
        int delta = (int) dragX / unit * unit;
        ArrayList moved = new ArrayList();
        ArrayList remaining = new ArrayList();
        for (Object item : toPairs(track.entries)) {
            NoteBounds pair = (NoteBounds) item;
            if (selected.containsAt(pair.start.time, pair.start.note)) {
                // A note never ends before start + unit − 1. Example: start 48, end 71 and delta
                // -96 keep the end at 71.
                pair.end.time = Math.max(pair.start.time + unit - 1, pair.end.time + delta);
                moved.add(pair);
            } else {
                // Unselected notes pass through as pairs; since toPairs drops them, note-ons
                // without a note-off vanish when the buffer is rewritten.
                remaining.add(pair.start);
                remaining.add(pair.end);
            }
        }
        int[] bounds = boundsOf(moved);
        if (bounds == null) {
            return null;
        }
        ArrayList movedEvents = new ArrayList();
        for (Object item : moved) {
            movedEvents.add(((NoteBounds) item).start);
            movedEvents.add(((NoteBounds) item).end);
        }
        // Same length rule as insertNote and moveNotes.
        int length = Math.max(track.blockSize, (bounds[2] / nextBeat + 1) * nextBeat);
        return new EditSuccess(movedEvents, remaining, bounds, length);
    }

    /** One note: its note-on and note-off. Equal when both events sit at the same tick and key. */
    static final class NoteBounds {
        final NoteEvent start;
        final NoteEvent end;

        NoteBounds(NoteEvent start, NoteEvent end) {
            this.start = start;
            this.end = end;
        }

        /** Same key and the tick spans meet. */
        boolean overlaps(NoteBounds other) {
            // Both ends count. Example: spans 48–71 and 71–95 on one key overlap, but 48–71 and
            // 72–95 do not.
            return start.note == other.start.note && start.time <= other.end.time && other.start.time <= end.time;
        }

        @Override
        public boolean equals(Object other) {
            // Velocity and the note-off's key are ignored; the hashCode below uses the same three
            // fields, so removeAll and LinkedHashSet agree with this test.
            return other instanceof NoteBounds && ((NoteBounds) other).start.time == start.time
                    && ((NoteBounds) other).start.note == start.note && ((NoteBounds) other).end.time == end.time;
        }

        @Override
        public int hashCode() {
            return (start.time * 31 + start.note) * 31 + end.time;
        }
    }

    /** An edit that changes nothing: no buffer write, no undo step. */
    static final class NoChangeResult {
        static final NoChangeResult INSTANCE = new NoChangeResult();
    }

    /**
     * The full new event list, the new pattern length, and the key to sound once the insert is
     * written.
     */
    static final class InsertResult {
        final ArrayList events;
        final int length;
        final int key;

        InsertResult(ArrayList events, int length, int key) {
            this.events = events;
            this.length = length;
            this.key = key;
        }
    }

    /**
     * Moved and remaining events, each sorted; the bounds passed to the selection; the note-on
     * positions; and the new pattern length.
     */
    static final class MoveResult {
        final ArrayList moved;
        final ArrayList remaining;
        final int[] bounds;
        final ArrayList positions;
        final int length;

        MoveResult(ArrayList moved, ArrayList remaining, int[] bounds, ArrayList positions, int length) {
            this.moved = moved;
            this.remaining = remaining;
            this.bounds = bounds;
            this.positions = positions;
            this.length = length;
        }
    }

    /**
     * Resized and untouched events, the resized notes' bounds, and the new pattern length.
     */
    static final class EditSuccess {
        final ArrayList moved;
        final ArrayList remaining;
        final int[] bounds;
        final int length;

        EditSuccess(ArrayList moved, ArrayList remaining, int[] bounds, int length) {
            this.moved = moved;
            this.remaining = remaining;
            this.bounds = bounds;
            this.length = length;
        }
    }

    /**
     * The doubled length and the original events followed by their shifted copies.
     */
    static final class RepeatResult {
        final int length;
        final ArrayList events;

        RepeatResult(int length, ArrayList events) {
            this.length = length;
            this.events = events;
        }
    }
}
