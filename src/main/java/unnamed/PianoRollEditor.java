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

public final class PianoRollEditor extends BaseViewModel implements ChangeObserver {

    public RectF hoverRect;

    public boolean hasHover;

    public boolean heightScaled;

    public boolean widthScaled;

    public Integer pendingIndex;

    public Matrix sceneTransform;

    public float[] touchPoint;

    public UndoEdit velocityEdit;

    public long lastTimestamp;

    public int gestureState;

    public final EventChannel invalidator = new EventChannel();

    public final RectSelectQueue rectSelectQueue = new RectSelectQueue();

    public final EventChannel rectQueue = new EventChannel();

    public final int[] pointerBounds = new int[4];

    public int activePointer = -1;

    public final EventChannel cursorQueue = new EventChannel();

    public final LayoutContainer selectionState;

    public final float heightFactor;

    public int hoverIndex;

    public int zoomLevel;

    public int zoomIndex;

    /**
     * 1 while the latest MIDI batch holds the key down, otherwise 0.
     */
    public final int[] pressedKeys;

    /**
     * -1 until recordNoteOn sounds the key.
     */
    public final long[] lastNoteTick;

    public final byte[] eventData;

    public final SequencerSettings playbackObservable;

    public final FrameEventDispatcher clipObservable;

    public final ClockState gridModel;

    public final GridInfo timeScale;

    public int unitWidth;

    public int visibleTicks;

    public final PatternDisplayInfo patternInfo;

    public final GestureHandler gestureHandler;

    public final DragSession toolController;

    public final GestureListener touchHandler;

    public PianoRollEditor(int trackIndex, int patternIndex) {
        Editor suppliers = new Editor(this, (byte) 11);
        LayoutContainer selection = new LayoutContainer(0);
        selection.callback = suppliers;
        selection.items = new ArrayList<>();
        selection.selectedNotes = new ArrayList<>();
        selection.shape = NoSlots.INSTANCE;
        selection.dragState = IdleDragState.INSTANCE;
        DragInfo dragInfo = new DragInfo();
        dragInfo.action = EditAction.NONE;
        dragInfo.startX = 0.0F;
        dragInfo.startY = 0.0F;
        selection.dragInfo = dragInfo;
        selection.noteTracker = new NoteTracker((byte) 20);
        this.selectionState = selection;
        this.heightFactor = 0.3F;
        this.hoverIndex = -1;
        this.zoomLevel = 1;
        this.zoomIndex = 2;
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

        DelegatingWrapper4 touchCallbacks = new DelegatingWrapper4(this, (byte) 11);

        this.playbackObservable = AppContainer.getInstance().playback;
        this.clipObservable = AppContainer.getInstance().midiInput;
        this.gridModel = AppContainer.getInstance().project.clock;
        this.timeScale = new GridInfo(this.gridModel);

        // The initial unit width and visible ticks follow zoomLevel 1 and the beat level until
        // updateZoom runs.
        this.unitWidth = this.timeScale.ticksForLevel(this.zoomLevel);

        this.visibleTicks = this.timeScale.ticksForLevel(this.timeScale.beatLevel);
        this.patternInfo = SequencerUtils.getPatternDisplayInfoOrThrow(trackIndex, patternIndex, 0);

        this.gestureHandler = new GestureHandler(
                this.patternInfo.trackIndex,
                this.patternInfo.patternIndex,
                new GestureCallback(this, (byte) 0),
                new GestureCallback(this, (byte) 1),
                new GestureCallback(this, (byte) 2));

        this.toolController = new DragSession(
                touchCallbacks, this.patternInfo, this.timeScale, this.selectionState);

        if (this.patternInfo.isDrumTrack) {
            this.touchHandler = new SynthPresetBinding(this, (byte) 2);
        } else {
            this.touchHandler = new SynthPresetBinding(this, (byte) 3);
        }

        // These three registrations are undone in onDispose; skipping it leaves this editor
        // notified after disposal.
        AppContainer.getInstance().undoHistory.registerObserver(this);
        this.clipObservable.registerObserver(this);
        this.playbackObservable.registerObserver(this);

        // Runs last, after every field it may read is assigned.
        this.resetSelection();
    }

    public final void applyHeightScale() {
        // getSceneTransform throws while the transform is unset. Once set, padding changes only
        // after it is initialized.
        if (!this.getSceneTransform().initialized) return;
        if (this.heightScaled) {
            RectF viewport = new RectF();
            this.getSceneTransform().getViewport(viewport);
            // Padding is heightFactor of the viewport height: 1000 pixels gives 300.
            this.getSceneTransform().verticalPadding = viewport.height() * this.heightFactor;
            return;
        }
        this.getSceneTransform().verticalPadding = 0.0f;
    }

    public final void applyWidthScale(float defaultFactor) {
        if (!this.getSceneTransform().initialized) return;
        if (this.widthScaled) {
            this.getSceneTransform().horizontalPadding = defaultFactor;
            return;
        }
        this.getSceneTransform().horizontalPadding = 0.0f;
    }

    /**
     * Builds a rect-select command from the given bounds array and dispatches it
     * through rectSelectQueue when notes are selected.
     */
    public final void queueRectSelect(float[] bounds) {
        Rect r = new Rect((int) bounds[0], (int) bounds[1], (int) bounds[2],
                (int) bounds[3]);
        // A region command is posted only while notes are selected.
        if (((ArrayList) this.selectionState.selectedNotes).size() > 0) {
            List cols = ListUtils.listOf(new Integer[]{0, 3});
            RegionSelection sc = new RegionSelection(r, cols, true);
            this.rectSelectQueue.post(sc);
        }
    }

    public final void updateHoverRect(PointerSample point) {
        // The hover box is 40 units from the point on each side, scaled. A scale of 1.5 gives a
        // 120-wide box.
        float radius = 40.0f * point.scale;
        float x = point.x;
        float y = point.y;
        this.hoverRect = new RectF(x - radius, y - radius, x + radius, y + radius);
        this.invalidateView();
    }

    public final void resetSelection() {
        this.selectionState.reset();
    }

    @Override
    public final void onModelChanged(Observable c, int res2, Object extra) {
        if (c == AppContainer.getInstance().undoHistory) {
            // For codes 3 and 4 from the undo history, the selection is dropped, then rebuilt from
            // the current pattern.
            if (res2 == 3 || res2 == 4) {
                this.clearSelection();
                this.resetSelection();
                return;
            }
        } else if (c == this.playbackObservable) {
            // Code 4 from playback stops the gesture handler's playback.
            if (res2 == 4) {
                this.gestureHandler.stopPlayback();
                return;
            }
        } else {
            FrameEventDispatcher ms = this.clipObservable;
            if (c == ms && res2 == 1) {
                ArrayList events = ms.readyEvents;
                if (events != null) {
                    int[] states = this.pressedKeys;
                    // Pressed state is rebuilt from this batch alone. A key with no event in it
                    // reads as released.
                    ArrayUtils.fillZero(states);
                    int max = events.size();
                    boolean notifyView = false;
                    int ii = 0;
                    while (ii < max) {
                        Object item = events.get(ii);
                        ii++;
                        Mp4Atom event = (Mp4Atom) item;
                        // Only MIDI events for this pattern's instrument count. Notes outside
                        // 0..127 are skipped rather than indexing past the array.
                        if (event.address == this.patternInfo.instrumentId && event instanceof MidiEvent) {
                            int nstates = states.length;
                            MidiEvent mevent = (MidiEvent) event;
                            int key = mevent.track;
                            if (key >= 0 && key < nstates) {
                                // Status 144 is MIDI note-on. Any other status, note-off included,
                                // clears the key.
                                if (mevent.opcode == 144) {
                                    states[key] = 1;
                                } else {
                                    states[key] = 0;
                                }
                                notifyView = true;
                            }
                        }
                    }
                    // The view is redrawn only when a matching event changed a key.
                    if (notifyView) {
                        this.invalidateView();
                    }
                }
            }
        }
    }

    // Lifecycle cleanup of the view module, called when the host view is destroyed or unloaded.
    @Override
    public final void onDispose() {
        AppContainer.getInstance().undoHistory.unregisterObserver(this);
        this.clipObservable.unregisterObserver(this);
        this.playbackObservable.unregisterObserver(this);
    }

    /**
     * Clamps the given key into the pattern's key range, optionally sounds it,
     * and posts it to the cursor queue.
     */
    public final void setPlayhead(float key, boolean sound) {
        PatternDisplayInfo pi = this.patternInfo;
        // The key is truncated toward zero and clamped into the pattern's key range before it is
        // sounded or posted.
        int clamped = Math.min(Math.max((int) key, pi.lowestKey), pi.lowestKey + pi.keyCount - 1);
        if (sound) {
            this.recordNoteOn(clamped);
        }
        QueueEvent pt = new QueueEvent(clamped);
        this.cursorQueue.post(pt);
    }

    public final void clearSelection() {
        this.hoverRect = null;
        this.hasHover = false;
        LayoutContainer sel = this.selectionState;
        List[] buckets = (List[]) ((NoteTracker) sel.noteTracker).buckets;
        for (List bucket : buckets) {
            bucket.clear();
        }
        sel.shape = NoSlots.INSTANCE;
        sel.dragState = IdleDragState.INSTANCE;
        Editor callback = (Editor) sel.callback;
        SortedRecordBuffer current = callback.currentPattern();
        // Without a current pattern the selection stays cleared but is neither rebuilt nor
        // redrawn.
        if (current == null) {
            return;
        }
        sel.rebuild(current);
        ((PianoRollEditor) callback.owner).invalidateView();
    }

    public final void insertNote(float px, float py, int duration) {
        this.clearSelection();
        PatternDisplayInfo pi = this.patternInfo;
        int clipId = pi.clipId;
        SortedRecordBuffer track = ((ClipRepository) AppContainer.getInstance().project.clips.repository).getRecord(clipId);
        if (track == null) {
            return;
        }
        int unit = this.unitWidth;
        int firstPitch = pi.lowestKey;
        int numPitches = pi.keyCount;
        GridInfo grid = this.timeScale;
        int nextBeat = grid.ticksForLevel(grid.beatLevel + 1);
        List snapshot = track.getEvents();
        ArrayList encoded = new ArrayList<>(snapshot);
        // The tick snaps down to a multiple of unitWidth, and anything below zero becomes 0. With
        // px 250 and unit 96 this gives 192.
        int snappedPx = Math.max((int) px / unit * unit, 0);
        // The pitch is clamped into [lowestKey, lowestKey + keyCount - 1]. With lowestKey 36 and
        // keyCount 48 that is 36..83.
        int snappedPy = Math.min(Math.max((int) py, firstPitch), firstPitch + numPitches - 1);
        ClipEvent existing = null;
        int iptr = 0;
        int iend = encoded.size();
        while (iptr < iend) {
            ClipEvent e = (ClipEvent) encoded.get(iptr++);
            if (e.tick == snappedPx && e.note == snappedPy) {
                existing = e;
                break;
            }
        }

        Object outcome = NoChangeResult.INSTANCE;

        if (existing == null) {
            // first later event on the same key limits the new note's length
            ClipEvent next = null;
            iptr = 0;
            iend = encoded.size();
            while (iptr < iend) {
                ClipEvent e = (ClipEvent) encoded.get(iptr++);
                if (e.note == snappedPy && e.tick > snappedPx) {
                    next = e;
                    break;
                }
            }
            result:
            {
                if (next != null) {
                    int nextTick = next.tick;
                    // A following note within 2 ticks leaves outcome as NoChangeResult, so nothing
                    // is written and no undo entry is pushed.
                    if (nextTick <= snappedPx + 2) {
                        // too close to the following note, so don't insert a note
                        break result;
                    }
                    // The new note is shortened so its off never passes the next event on the same
                    // key.
                    duration = Math.min(duration, nextTick - snappedPx);
                }

                ClipEvent note = new ClipEvent(snappedPx, 144, snappedPy, 120, 0);
                // The note-off sits one tick before tick + duration. Starting at 192 with duration
                // 96, the off lands at 287, leaving tick 288 free for a following note.
                ClipEvent off = new ClipEvent(snappedPx + duration - 1, 128, snappedPy, 0, 0);
                EventListUtils.insertSorted(encoded, note);
                EventListUtils.insertSorted(encoded, off);
                List pairs = PairingUtils.zipWithNext(encoded);
                // the events must stay ordered by tick
                boolean ordered = true;
                Iterator iterator = pairs.iterator();
                while (iterator.hasNext()) {
                    ValuePair pair = (ValuePair) iterator.next();
                    ClipEvent first = (ClipEvent) pair.first;
                    ClipEvent second = (ClipEvent) pair.second;
                    if (first.tick > second.tick) {
                        ordered = false;
                        break;
                    }
                }
                Assertions.check(ordered);
                // The clip grows to the first multiple of nextBeat past the note-off and never
                // shrinks. With off at 287 and nextBeat 384 this gives 384. An off at exactly 384
                // gives 768, so an exact multiple still adds a whole span.
                int insertTick = Math.max(track.length, ((off.tick / nextBeat) + 1) * nextBeat);

                outcome = new InsertResult(encoded, insertTick, snappedPy);
            }
        }
        if (outcome instanceof InsertResult) {
            int origClipLength = track.length;
            InsertResult ires = (InsertResult) outcome;
            int newClipLength = ires.length;
            boolean resized = origClipLength != newClipLength;
            UndoEdit de = new UndoEdit(pi.instrumentId, pi.patternIndex, pi.clipId,
                    "Insert note", resized);

            // All mutations sit between begin() and commit(). The edit is pushed to the undo
            // history only after commit().
            de.begin();
            track.setEvents(ires.events);
            // The pattern length and song recalculation are touched only when the clip length
            // actually changed. A missing track or pattern skips setLength but still recalculates.
            if (resized) {
                // find pattern
                CombTrack ct = AppContainer.getInstance().project.song.findTrack(pi.trackIndex);
                if (ct != null) {
                    CombPattern cp = ct.findPattern(pi.patternIndex);
                    if (cp != null) {
                        cp.setLength(newClipLength);
                    }
                }
                AppContainer.getInstance().project.song.recalculate();
            }
            // The inserted key is sounded and stamped in lastNoteTick.
            this.recordNoteOn(ires.key);
            AppContainer.getInstance().project.song.notifyChanged();
            de.commit();
            AppContainer.getInstance().undoHistory.push(de);
            this.resetSelection();
            this.invalidateView();
        }
    }

    public final void deleteSelectedNotes() {
        PatternDisplayInfo pi = this.patternInfo;
        int clipId = pi.clipId;
        SortedRecordBuffer track = ((ClipRepository) AppContainer.getInstance().project.clips.repository).getRecord(clipId);
        if (track == null) {
            return;
        }

        ArrayList eligible = (ArrayList) this.selectionState.selectedNotes;
        ArrayList requestedNotes = new ArrayList<>();
        int idx = 0;
        int max = eligible.size();
        // Only note-ons from the selection are recorded; their note-offs are found again in the
        // track below.
        while (idx < max) {
            ClipEvent e = (ClipEvent) eligible.get(idx++);
            if (e.status == 144) {
                requestedNotes.add(new NotePosition(e.tick, e.note));
            }
        }

        ArrayList trimmedNotes = new ArrayList<>();
        ArrayList tableData = track.events;
        NoteTracker usedEvents = new NoteTracker();
        List[] buckets = new List[128];
        for (int key = 0; key < 128; key++) {
            buckets[key] = new ArrayList<>();
        }
        usedEvents.buckets = buckets;
        usedEvents.fillBuckets(requestedNotes);

        idx = 0;
        max = tableData.size();
        while (idx < max) {
            ClipEvent event0 = (ClipEvent) tableData.get(idx++);
            if (event0.status == 144) {
                int offi = tableData.indexOf(event0) + 1;
                int offend = tableData.size();
                ClipEvent event1 = null;
                // The matching note-off is the first later note-off on the same key. A note-on
                // without one is not kept, and note-offs are only kept alongside their note-on.
                while (offi < offend) {
                    ClipEvent e = (ClipEvent) tableData.get(offi);
                    if (e.note == event0.note && e.status == 128) {
                        event1 = e;
                        break;
                    }
                    offi++;
                }
                // keep every note that was not selected
                if (event1 != null && !usedEvents.containsAt(event0.tick, event0.note)) {
                    trimmedNotes.add(event0);
                    trimmedNotes.add(event1);
                }
            }
        }

        // Each off is appended right after its on, so the list is not in tick order until sorted.
        if (trimmedNotes.size() > 1) {
            CollectionUtils.sortWith(trimmedNotes,
                    new EventTickComparator((byte) 3));
        }

        UndoEdit de = new UndoEdit(pi.instrumentId, pi.patternIndex, pi.clipId,
                "Delete notes", false);

        de.begin();
        // The track is replaced by the kept notes only, so events other than paired note-ons and
        // note-offs are dropped too.
        track.setEvents(trimmedNotes);
        this.clearSelection();

        this.invalidateView();

        AppContainer.getInstance().project.song.notifyChanged();
        de.commit();
        AppContainer.getInstance().undoHistory.push(de);
    }

    public final void addTrailingGap() {
        int clipLength = this.getClipLength();
        int hup;
        if (clipLength > 0) {
            ClockState ccs = AppContainer.getInstance().project.clock;
            int ticksPerStep = ccs.ticksPerStep;
            if (ticksPerStep > 0) {
                // This takes the clip length in steps, rounded up, at least 1. For example, 1000
                // ticks at 96 per step gives 11. One more step is then added, so the clip resizes
                // to 12 × 96 = 1152.
                hup = Math.max(1, (clipLength + ticksPerStep - 1) / ticksPerStep);
            } else {
                hup = 1;
            }
        } else {
            hup = 1;
        }
        int steps = hup + 1;

        ClockState ccs = AppContainer.getInstance().project.clock;
        int ticksPerStep = ccs.ticksPerStep;
        // A clip with no positive length, including the -1 for a missing clip, or a clock without
        // a positive step size, is left unchanged.
        if (ticksPerStep > 0) {
            int curClipSize = this.getClipLength();
            if (curClipSize > 0) {
                PatternDisplayInfo pi = this.patternInfo;
                ClipResize cr = new ClipResize(pi.trackIndex, pi.patternIndex,
                        curClipSize, steps * ticksPerStep);
                cr.commit();
                AppContainer.getInstance().undoHistory.push(cr);
            }
        }
    }

    public final void moveNotes(ArrayList notes, float px, float py) {
        PatternDisplayInfo pi = this.patternInfo;
        int clipId = pi.clipId;
        SortedRecordBuffer track = ((ClipRepository) AppContainer.getInstance().project.clips.repository).getRecord(clipId);
        if (track == null) {
            return;
        }
        int unit = this.unitWidth;
        int firstPitch = pi.lowestKey;
        int numPitches = pi.keyCount;
        GridInfo grid = this.timeScale;
        int nextBeat = grid.ticksForLevel(grid.beatLevel + 1);

        ArrayList preMoveNotes = NotePairing.toPairs(track.events);
        ArrayList processedNotes = new ArrayList<>(preMoveNotes);
        ArrayList clones = NotePairing.toPairs(notes);
        Object outcome = NoChangeResult.INSTANCE;
        if (!clones.isEmpty()) {
            int[] ab = BoundsUtil.boundsOf(clones);
            if (ab != null) {
                // The tick offset snaps like an insert. A negative offset is clamped by ab[0] so
                // the earliest moved note can't start before tick 0. With ab[0] 96, an offset of
                // -192 becomes -96.
                int tickOffset = (int) px / unit * unit;
                if (tickOffset < 0) {
                    tickOffset = Math.max(tickOffset, -ab[0]);
                }
                int keyOffset = (int) py;
                // The key offset is clamped by ab[3] going up and by ab[1] going down, so every
                // moved note stays within the pattern's key range. No upper bound is put on the
                // tick offset; the clip grows instead.
                if (py >= 0.0F) {
                    keyOffset = Math.min(keyOffset, firstPitch + numPitches - 1 - ab[3]);
                } else {
                    keyOffset = Math.max(keyOffset, -(ab[1] - firstPitch));
                }
                for (int ix = 0, nx = clones.size(); ix < nx; ++ix) {
                    NoteBounds cur = (NoteBounds) clones.get(ix);
                    ClipEvent start = cur.start;
                    start.tick += tickOffset;
                    start.note += keyOffset;
                    ClipEvent end = cur.end;
                    end.tick += tickOffset;
                    end.note += keyOffset;
                }
                // existing notes overlapped by the moved ones are dropped
                Set removeSet = new LinkedHashSet<>();
                for (int ix0 = 0, nx0 = clones.size(); ix0 < nx0; ++ix0) {
                    NoteBounds cur = (NoteBounds) clones.get(ix0);
                    for (int ix1 = 0, nx1 = processedNotes.size(); ix1 < nx1; ++ix1) {
                        NoteBounds other = (NoteBounds) processedNotes.get(ix1);
                        if (cur.overlaps(other)) {
                            removeSet.add(other);
                        }
                    }
                }
                processedNotes.removeAll(removeSet);
                int[] newBounds = BoundsUtil.boundsOf(clones);
                if (newBounds != null) {
                    // This uses the same rounding as insertNote, taken from the moved notes' last
                    // tick and never below the current clip length.
                    int newClipLength = ((newBounds[2] / nextBeat) + 1) * nextBeat;
                    newClipLength = Math.max(track.length, newClipLength);
                    ArrayList outputData = new ArrayList<>();
                    for (int ix = 0, nx = clones.size(); ix < nx; ++ix) {
                        NoteBounds cur = (NoteBounds) clones.get(ix);
                        outputData.add(cur.start);
                        outputData.add(cur.end);
                    }
                    if (outputData.size() > 1) {
                        CollectionUtils.sortWith(outputData,
                                new EventTickComparator((byte) 4));
                    }
                    ArrayList notesProcessed = new ArrayList<>();
                    for (int ix = 0, nx = processedNotes.size(); ix < nx; ++ix) {
                        NoteBounds cur = (NoteBounds) processedNotes.get(ix);
                        notesProcessed.add(cur.start);
                        notesProcessed.add(cur.end);
                    }
                    if (notesProcessed.size() > 1) {
                        CollectionUtils.sortWith(notesProcessed,
                                new EventTickComparator((byte) 5));
                    }
                    // Only note-ons give positions, one per moved note.
                    ArrayList positions = new ArrayList<>();
                    for (int ix = 0, nx = outputData.size(); ix < nx; ++ix) {
                        ClipEvent cur = (ClipEvent) outputData.get(ix);
                        if (cur.status == 144) {
                            positions.add(new NotePosition(cur.tick, cur.note));
                        }
                    }
                    outcome = new MoveResult(outputData, notesProcessed, newBounds,
                            positions, newClipLength);
                }
            }
        }
        if (outcome instanceof MoveResult) {
            int origClipLength = track.length;
            MoveResult mres = (MoveResult) outcome;
            int newClipLength = mres.length;
            boolean resized = origClipLength != newClipLength;
            UndoEdit op = new UndoEdit(pi.instrumentId, pi.patternIndex, pi.clipId,
                    "Insert notes", resized);

            op.begin();
            ArrayList tmpList = new ArrayList<>();
            tmpList.addAll(mres.moved);
            tmpList.addAll(mres.remaining);
            if (tmpList.size() > 1) {
                CollectionUtils.sortWith(tmpList,
                        new NoteComparator((byte) 13));
            }
            track.setEvents(tmpList);
            if (resized) {
                // find pattern
                CombTrack ct = AppContainer.getInstance().project.song.findTrack(pi.trackIndex);
                if (ct != null) {
                    CombPattern cp = ct.findPattern(pi.patternIndex);
                    if (cp != null) {
                        cp.setLength(newClipLength);
                    }
                }
                AppContainer.getInstance().project.song.recalculate();
            }
            AppContainer.getInstance().project.song.notifyChanged();
            op.commit();
            AppContainer.getInstance().undoHistory.push(op);
            // The selection takes the moved notes' bounds only after the edit is pushed.
            this.selectionState.applyBounds(mres.bounds);
        }
    }

    public final void editNotes(float dragX, float dragY) {
        PatternDisplayInfo pi = this.patternInfo;
        int clipId = pi.clipId;
        SortedRecordBuffer track = ((ClipRepository) AppContainer.getInstance().project.clips.repository).getRecord(clipId);
        if (track == null) return;
        LayoutContainer sl = this.selectionState;
        NoteTracker usedEvents = (NoteTracker) sl.noteTracker;
        int unit = this.unitWidth;
        int firstPitch = pi.lowestKey;
        int numPitches = pi.keyCount;
        GridInfo grid = this.timeScale;
        EditResult er = NoteEditing.applyDrag(track, usedEvents, dragX, dragY, unit, firstPitch, numPitches,
                grid.ticksForLevel(grid.beatLevel + 1));
        if (er instanceof EditSuccess) {
            int origClipLength = track.length;
            EditSuccess res = (EditSuccess) er;
            int newClipLength = res.length;
            boolean resized = origClipLength != newClipLength;
            UndoEdit op = new UndoEdit(pi.instrumentId, pi.patternIndex, pi.clipId,
                    "Modify notes", resized);

            op.begin();
            ArrayList tmpList = new ArrayList<>();
            tmpList.addAll(res.moved);
            tmpList.addAll(res.remaining);
            if (tmpList.size() > 1) {
                CollectionUtils.sortWith(tmpList,
                        new NoteComparator((byte) 14));
            }
            track.setEvents(tmpList);
            if (resized) {
                // find pattern
                CombTrack ct = AppContainer.getInstance().project.song.findTrack(pi.trackIndex);
                if (ct != null) {
                    CombPattern cp = ct.findPattern(pi.patternIndex);
                    if (cp != null) {
                        cp.setLength(newClipLength);
                    }
                }
                AppContainer.getInstance().project.song.recalculate();
            }
            AppContainer.getInstance().project.song.notifyChanged();
            op.commit();
            AppContainer.getInstance().undoHistory.push(op);
            sl.applyBounds(res.bounds);
        }
    }

    public final void beginVelocityEdit() {
        PatternDisplayInfo pi = this.patternInfo;
        this.velocityEdit = new UndoEdit(pi.instrumentId, pi.patternIndex, pi.clipId,
                "Change velocity", false);
        this.velocityEdit.begin();
    }

    /**
     * Commits and pushes only when beginVelocityEdit ran. The field is cleared either way, so a
     * second call does nothing.
     */
    public final void endVelocityEdit() {
        UndoHistory history = AppContainer.getInstance().undoHistory;
        UndoEdit pendingOperation = this.velocityEdit;
        if (pendingOperation != null) {
            pendingOperation.commit();
            history.push(pendingOperation);
            this.resetSelection();
        }
        this.velocityEdit = null;
    }

    public final void repeatPattern() {
        PatternDisplayInfo pi = this.patternInfo;
        int clipId = pi.clipId;
        SortedRecordBuffer track = ((ClipRepository) AppContainer.getInstance().project.clips.repository).getRecord(clipId);
        if (track == null) return;

        ArrayList tableData = track.events;
        Object outcome;
        // An empty track or a zero-length clip gives no change and no undo entry.
        if (!tableData.isEmpty() && track.length != 0) {
            ArrayList newNotes = new ArrayList<>();
            newNotes.addAll(tableData);
            int initialClipLength = track.length;
            for (int ix = 0, nx = tableData.size(); ix < nx; ++ix) {
                ClipEvent cur = (ClipEvent) tableData.get(ix);
                // Each event is copied one clip length later and the originals stay. A clip of 384
                // ticks with a note at 0 gains a copy at 384.
                newNotes.add(new ClipEvent(
                        cur.tick + initialClipLength,
                        cur.status,
                        cur.note,
                        cur.velocity,
                        cur.channel));
            }
            // The length doubles: 384 becomes 768.
            outcome = new RepeatResult(track.length << 1, newNotes);
        } else {
            outcome = NoChangeResult.INSTANCE;
        }
        if (outcome instanceof RepeatResult) {
            int origClipLength = track.length;
            // The edit is always marked as resizing, since a non-zero length always doubles.
            UndoEdit op = new UndoEdit(pi.instrumentId, pi.patternIndex, pi.clipId,
                    "Repeat Pattern", true);

            op.begin();
            RepeatResult res = (RepeatResult) outcome;
            int newClipLength = res.length;
            track.setEvents(res.events);
            if (newClipLength != origClipLength) {
                // find pattern
                CombTrack ct = AppContainer.getInstance().project.song.findTrack(pi.trackIndex);
                if (ct != null) {
                    CombPattern cp = ct.findPattern(pi.patternIndex);
                    if (cp != null) {
                        cp.setLength(newClipLength);
                    }
                }
                AppContainer.getInstance().project.song.recalculate();
            }
            AppContainer.getInstance().project.song.notifyChanged();
            op.commit();
            AppContainer.getInstance().undoHistory.push(op);
            this.clearSelection();
            this.resetSelection();
            this.invalidateView();
        }
    }

    public final GridMetrics getGridMetrics() {
        // Only levels 0 and 1 are used here. Base 24 with multiplier 4 gives 96 ticks.
        int beatIndex = Math.min(this.zoomLevel, 1);
        GridInfo grid = this.timeScale;
        int base = grid.baseTicks;
        int multiplier = ((int[]) grid.levelMultipliers)[beatIndex];
        return new GridMetrics(base, multiplier, base * multiplier);
    }

    public final int[] getEnvelopeValues() {
        SelectionShape selection = (SelectionShape) this.selectionState.shape;
        // Returns null for a macro range or an empty selection. Only a NotesRect yields bounds.
        if (!(selection instanceof MacroRange) && !selection.equals(NoSlots.INSTANCE)) {
            if (selection instanceof NotesRect) {
                return ((NotesRect) selection).bounds;
            }
            Utility.unreachable();
            return null;
        }
        return null;
    }

    /**
     * Returns -1 when the clip is missing; callers that resize check for a positive length.
     */
    public final int getClipLength() {
        int trackId = this.patternInfo.clipId;
        SortedRecordBuffer buffer = ((ClipRepository) AppContainer.getInstance().project.clips.repository).getRecord(trackId);
        if (buffer != null) {
            return buffer.length;
        }
        return -1;
    }

    public final Matrix getSceneTransform() {
        Matrix sceneTransform = this.sceneTransform;
        if (sceneTransform == null) {
            MiscUtils2.throwUninitialized("sceneTransformation");
            // If the helper returns, throw null raises NullPointerException, so this never returns
            // null.
            throw null;
        }
        return sceneTransform;
    }

    public final void updateZoom(float defaultFactor) {
        if (!this.getSceneTransform().initialized) return;
        // The grid level is the first one whose tick width times 1/scale, over defaultFactor,
        // reaches its threshold. The thresholds are 36 for level 0, 8 for level 1 and 12 above.
        // For example, 24 ticks at scale 0.5 and factor 1 gives 48, which meets 36, so level 0 is
        // chosen. If no level qualifies, the last one is used.
        float zoomFactor = 1.0f / this.getSceneTransform().getScale();
        GridInfo grid = this.timeScale;
        int[] levels = (int[]) grid.levelMultipliers;
        int maxX = levels.length;
        ArrayList<Float> thresholds = new ArrayList<>(maxX);
        int labelLevel = 0;
        for (int ix = 0; ix < maxX; ++ix) {
            thresholds.add(12.0f);
        }
        thresholds.set(0, 36.0f);
        thresholds.set(1, 8.0f);
        // smallest level whose on-screen width reaches its threshold
        int gridMetric;
        for (gridMetric = 0; gridMetric < levels.length
                && !(grid.ticksForLevel(gridMetric) * zoomFactor / defaultFactor >= thresholds.get(gridMetric)); gridMetric++) {
        }
        this.zoomLevel = Math.min(gridMetric, levels.length - 1);
        this.unitWidth = grid.ticksForLevel(this.zoomLevel);
        // Visible ticks never drop below the level just above the beat level.
        this.visibleTicks = grid.ticksForLevel(Math.max(grid.beatLevel + 1, this.zoomLevel));

        Float labelThreshold = 32.0f;
        float labelZoomFactor = 1.0f / this.getSceneTransform().getScale();
        int[] labelLevels = (int[]) grid.levelMultipliers;
        int labelCount = labelLevels.length;
        ArrayList<Float> labelThresholds = new ArrayList<>(labelCount);
        for (int ix = 0; ix < labelCount; ++ix) {
            labelThresholds.add(48.0f);
        }
        // The label thresholds are 48, except 32 at levels 4 and 5. levelMultipliers needs at
        // least six entries, or set throws IndexOutOfBoundsException.
        labelThresholds.set(4, labelThreshold);
        labelThresholds.set(5, labelThreshold);
        for (; labelLevel < labelLevels.length
                && !(grid.ticksForLevel(labelLevel) * labelZoomFactor / defaultFactor >= labelThresholds.get(labelLevel)); labelLevel++) {
        }
        this.zoomIndex = Math.min(labelLevel, labelLevels.length - 1);
        this.invalidateView();
    }

    public final void invalidateView() {
        Refresher.refresh(this.invalidator);
    }

    /**
     * Decodes serialized note events and inserts them, shifted so that their
     * first tick lands at the given position.
     */
    public final void pasteNotes(byte[] byData, float px, float py, boolean allowGaps) {
        ArrayList notes = new ArrayList<>();
        // The buffer is read little-endian: a 4-byte header, a 4-byte event count, then 9 bytes
        // per event (4-byte tick, 2-byte status, then one byte each for note, velocity and
        // channel). A buffer shorter than the count implies throws BufferUnderflowException.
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
            notes.add(new ClipEvent(tick, status, note, velocity, channel));
        }
        int[] boundsList;
        if (this.patternInfo.isDrumTrack) {
            boundsList = EventBounds.ofDrums(6, notes);
        } else {
            boundsList = EventBounds.of(notes);
        }
        // When no bounds come back, nothing is pasted and no undo entry is made.
        if (boundsList == null) return;

        // Shifting by the lowest tick lands the earliest pasted event at px. With allowGaps false
        // the key offset is 0, so pitches are kept; moveNotes still snaps the tick offset and
        // clamps both offsets.
        this.moveNotes(notes, px - boundsList[0], allowGaps ? py - boundsList[1] : 0.0f);
    }

    public final void recordNoteOn(int pitch) {
        // Keys outside 0..127 are ignored. The key's last tick is set to lastTimestamp, then a
        // note-on goes out at velocity 127.
        if (pitch < 0 || pitch >= this.lastNoteTick.length) return;
        this.lastNoteTick[pitch] = this.lastTimestamp;
        Preconditions2.sendMidiMessage(this.patternInfo.instrumentId, pitch, 144,
                this.eventData, 127);
    }

    public final void queueRect(RectF rect) {
        QueueEvent ec = new QueueEvent(rect);
        this.rectQueue.post(ec);
    }

    public final void moveSelection(float[] touchDown) {
        float dx = touchDown[0];
        float dy = touchDown[1];
        // The first two entries of touchDown are taken as the move offsets.
        this.selectionState.applyEdit(EditAction.MOVE, dx, dy);
    }

    public final void resizeSelection(float[] touchDown) {
        float dx = touchDown[0];
        float dy = touchDown[1];
        this.selectionState.applyEdit(EditAction.RESIZE, dx, dy);
    }
}
