/*
 * Backs the editor screen for one track index and pattern slot, and publishes everything the
 * screen shows as LiveData fields. The constructor reads the track, the pattern, the grid clock
 * and the saved per-slot view state from the GrooveboxController singleton. It builds the maximum
 * and visible grid rectangles, selects display entry 0, and then registers as an observer on the
 * track manager, command bus, playback clock and playback engine; onCleared undoes those four
 * registrations. Change callbacks and the edit methods repost the affected states. Selection edits
 * are written back to the shared PatternViewCache under the track id and slot, so a later instance
 * restores them. LiveData setValue must run on the main thread, so every caller of these methods,
 * callbacks included, has to be on it.
 */
package unnamed;

import android.graphics.RectF;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;

public final class PatternViewModel extends ViewModel implements ChangeObserver {
    public final ProjectManager timeline;
    public final MutableLiveData patternTitleState;
    /**
     * Supplies barLength, the number of steps in one bar, which feeds the default widths, both
     * default selection rectangles, snapping and the bar label.
     */
    public final ClockState gridStyle;
    /**
     * Fetches the instrument table on the first getValue call instead of at field initialisation.
     */
    public final kotlin.Lazy gridCache;

    public final TrackManager patternStore;
    public final MutableLiveData titleState;

    public final MutableLiveData refreshTrigger;
    public final MutableLiveData colorIndexState;
    public final CommandBus patternList;
    /**
     * Visible region, with x in steps and y in note rows; this single instance is mutated in place
     * and reposted on each change, so observers receive the same object every time.
     */
    public final RectF selectionRect;
    /**
     * Horizontal span of selectionRect with y pinned to 0..1; it is also one reused instance.
     */
    public final RectF normalizedRect;
    public final MutableLiveData normalizedRectState;
    public final Playback transport;
    public final FrameEventDispatcher noteInput;
    public final MutableLiveData leftMenuState;
    public final MutableLiveData rightMenuState;
    public final MutableLiveData barCountLabelState;
    public final MutableLiveData resolutionState;


    public Uri imageUri;
    public final int trackIndex;
    public final int patternSlot;
    public final MutableLiveData nameState;

    public final MutableLiveData selectionState;

    /**
     * Holds true while the command bus undo stack is non-empty.
     */
    public final MutableLiveData hasPreviousPatternState;
    public final MutableLiveData baseRectState;

    /**
     * Holds true while the command bus redo stack is non-empty.
     */
    public final MutableLiveData hasNextPatternState;

    public final MutableLiveData liveRecordingState;

    public final MutableLiveData animatedState;

    public final MutableLiveData subtitleState;

    public List pageList;

    public final MutableLiveData spareState;
    public final MutableLiveData zoomState;
    public final MutableLiveData scrollState;
    public final MutableLiveData refreshFlagState;
    public final MutableLiveData cursorState;
    public final MutableLiveData noteCountState;
    public final MutableLiveData lockedState;
    public final MutableLiveData showLeftBorderState;
    public final MutableLiveData showRightBorderState;

    public final MutableLiveData selectedPatternState;
    public final MutableLiveData maxRectState;
    public final MutableLiveData barCountState;
    public final MutableLiveData selectedEventState;

    /**
     * Position in the current display-info list, where 0 shows notes and higher values index the
     * entries after the first; it is -1 until selectPattern first succeeds.
     */
    public int selectedIndex;
    public final MutableLiveData menuItemsState;

    public final MutableLiveData showNotesState;

    public PatternViewModel(int trackIndex, int patternIndex) {
        this.trackIndex = trackIndex;
        this.patternSlot = patternIndex;
        this.selectionState = new MutableLiveData();
        this.normalizedRectState = new MutableLiveData();
        this.maxRectState = new MutableLiveData();
        this.baseRectState = new MutableLiveData();
        this.selectedPatternState = new MutableLiveData();
        this.selectedEventState = new MutableLiveData();
        this.refreshFlagState = new MutableLiveData();
        this.barCountState = new MutableLiveData();
        // Not kept as a field; only receives the instrument colour below
        MutableLiveData instrumentColorState = new MutableLiveData();
        this.colorIndexState = new MutableLiveData();
        this.resolutionState = new MutableLiveData();
        this.lockedState = new MutableLiveData();
        new MutableLiveData();
        this.showLeftBorderState = new MutableLiveData();
        this.showRightBorderState = new MutableLiveData();
        this.nameState = new MutableLiveData();
        this.titleState = new MutableLiveData();
        this.hasPreviousPatternState = new MutableLiveData();
        this.hasNextPatternState = new MutableLiveData();
        this.liveRecordingState = new MutableLiveData();
        this.animatedState = new MutableLiveData();
        this.subtitleState = new MutableLiveData();
        this.spareState = new MutableLiveData();
        this.patternTitleState = new MutableLiveData();
        this.cursorState = new MutableLiveData();
        this.zoomState = new MutableLiveData();
        this.scrollState = new MutableLiveData();
        this.noteCountState = new MutableLiveData();
        this.selectedIndex = -1;
        this.showNotesState = new MutableLiveData();
        this.leftMenuState = new MutableLiveData();
        this.rightMenuState = new MutableLiveData();
        new MutableLiveData();
        this.menuItemsState = new MutableLiveData();
        this.barCountLabelState = new MutableLiveData();
        this.refreshTrigger = new MutableLiveData();
        this.timeline = GrooveboxController.get().projectManager;
        this.selectionRect = new RectF(0.0f, 0.0f, 1.0f, 1.0f);
        this.normalizedRect = new RectF(0.0f, 0.0f, 1.0f, 1.0f);
        this.transport = GrooveboxController.get().playbackEngine;
        this.noteInput = GrooveboxController.get().playbackClock;
        this.gridStyle = GrooveboxController.get().sequencerState.clock;
        this.patternStore = GrooveboxController.get().sequencerState.trackManager;
        CommandBus metrics = GrooveboxController.get().commandBus;
        this.patternList = metrics;
        this.gridCache = kotlin.LazyKt.lazy(() -> GrooveboxController.get().sequencerState.instruments);
        this.patternTitleState.setValue("P" + (patternIndex + 1));

        // Because selectedIndex starts at -1, this call selects entry 0 whenever the list is
        // non-empty. It runs before the border flags are loaded, so the menu states it publishes
        // read those flags as unset, which means false.
        selectPattern(0);
        PatternViewCache cache1 = GrooveboxController.get().analytics;
        int savedTrackId = GrooveboxController.get().sequencerState.trackManager.getTrackId(this.trackIndex);
        // The saved state is keyed by the track's id instead of its index.
        PatternViewState cached = (PatternViewState) cache1.entries.get(new PatternKey(savedTrackId, this.patternSlot));
        Float savedWidth = cached != null ? Float.valueOf(cached.width) : null;
        PatternDisplayInfo patternRef = SequencerUtils.getPatternDisplayInfoOrThrow(this.trackIndex, this.patternSlot, 0);
        RectF maxRect = new RectF(0.0F, 0.0F, 384.0F, 49.0F);
        // Width is the saved width when one exists. Otherwise it is the larger of 1.5 pattern
        // lengths and two bars: a length of 384 with a barLength of 96 gives max(576, 192) = 576.
        // Height is the pattern's note range.
        maxRect.set(0.0F, 0.0F, savedWidth != null ? savedWidth : Math.max(this.getPatternLength() * 1.5F, this.gridStyle.barLength * 2.0F), (float) patternRef.noteRange);
        this.maxRectState.setValue(maxRect);
        RectF trackReference2 = (RectF) this.maxRectState.getValue();
        if (trackReference2 != null) {
            RectF baseRect = new RectF(trackReference2);
            // Same width as maxRect but one unit tall, matching the 0..1 vertical span of
            // normalizedRect.
            baseRect.bottom = 1.0F;
            this.baseRectState.setValue(baseRect);
        }

        boolean isDrumsPattern = SequencerUtils.getPatternDisplayInfoOrThrow(this.trackIndex, this.patternSlot, 0).isDrumsPattern;
        if (isDrumsPattern) {
            PatternViewCache cache = GrooveboxController.get().analytics;
            TrackManager sessionPatterns = GrooveboxController.get().sequencerState.trackManager;
            RectF limitBounds = (RectF) this.maxRectState.getValue();
            if (limitBounds != null) {
                int trackIdentifier = sessionPatterns.getTrackId(this.trackIndex);
                LinkedHashMap viewStates = cache.entries;
                PatternViewState rectState = (PatternViewState) viewStates.get(new PatternKey(trackIdentifier, this.patternSlot));
                RectF selectedRect = rectState != null ? rectState.rect : null;
                // A saved rectangle is discarded when it is absent or no longer overlaps maxRect;
                // RectF.intersects does not count rectangles that only touch at an edge. Drum
                // patterns then fall back to the lower part of the grid.
                if (selectedRect == null || !RectF.intersects(limitBounds, selectedRect)) {
                    selectedRect = this.getBottomQuarter();
                }

                PatternViewState leftState = (PatternViewState) viewStates.get(new PatternKey(trackIdentifier, this.patternSlot));
                Boolean leftFlag = leftState != null ? leftState.showLeft : null;
                if (leftFlag == null) {
                    leftFlag = Boolean.FALSE;
                }

                this.showLeftBorderState.setValue(leftFlag);
                PatternViewState rightState = (PatternViewState) viewStates.get(new PatternKey(trackIdentifier, this.patternSlot));
                Boolean rightFlag = rightState != null ? rightState.showRight : null;
                if (rightFlag == null) {
                    rightFlag = Boolean.FALSE;
                }

                this.showRightBorderState.setValue(rightFlag);
                this.selectionRect.set(selectedRect);
                this.selectionState.setValue(this.selectionRect);
                this.updateNormalizedRect();
            }
        } else {
            PatternViewCache cache2 = GrooveboxController.get().analytics;
            TrackManager sessionPatterns2 = GrooveboxController.get().sequencerState.trackManager;
            RectF limitBounds2 = (RectF) this.maxRectState.getValue();
            if (limitBounds2 != null) {
                int trackIdentifier2 = sessionPatterns2.getTrackId(this.trackIndex);
                LinkedHashMap viewStates2 = cache2.entries;
                PatternViewState rectState2 = (PatternViewState) viewStates2.get(new PatternKey(trackIdentifier2, this.patternSlot));
                RectF selectedRect2 = rectState2 != null ? rectState2.rect : null;
                if (selectedRect2 == null || !RectF.intersects(limitBounds2, selectedRect2)) {
                    // Non-drum patterns fall back to the middle band of the grid.
                    selectedRect2 = this.getTopHalfRect();
                }

                PatternViewState leftState2 = (PatternViewState) viewStates2.get(new PatternKey(trackIdentifier2, this.patternSlot));
                Boolean leftFlag2 = leftState2 != null ? leftState2.showLeft : null;
                // A missing border flag is treated as false, the same default that updateSelection
                // writes back.
                if (leftFlag2 == null) {
                    leftFlag2 = Boolean.FALSE;
                }

                this.showLeftBorderState.setValue(leftFlag2);
                PatternViewState rightState2 = (PatternViewState) viewStates2.get(new PatternKey(trackIdentifier2, this.patternSlot));
                Boolean rightFlag2 = rightState2 != null ? rightState2.showRight : null;
                if (rightFlag2 == null) {
                    rightFlag2 = Boolean.FALSE;
                }

                this.showRightBorderState.setValue(rightFlag2);
                this.selectionRect.set(selectedRect2);
                this.selectionState.setValue(this.selectionRect);
                this.updateNormalizedRect();
            }
        }

        CombTrack trackReference = GrooveboxController.get().sequencerState.trackManager.getTrackAt(this.trackIndex);
        if (trackReference != null) {
            this.barCountState.setValue(trackReference.id);
        }

        trackReference = GrooveboxController.get().sequencerState.trackManager.getTrackAt(this.trackIndex);
        if (trackReference != null) {
            Instrument entry = ((PresetMap) this.gridCache.getValue()).getInstrument(trackReference.id);
            if (entry != null) {
                Integer current = (Integer) instrumentColorState.getValue();
                int assigned = trackReference.color;
                if (current == null || current.intValue() != assigned) {
                    instrumentColorState.setValue(trackReference.color);
                }
            }
        }

        // Publishes the lock flag from the pattern's active flag.
        this.updateLockState();
        PatternViewCache cache3 = GrooveboxController.get().analytics;
        TrackManager sessionPatterns3 = GrooveboxController.get().sequencerState.trackManager;
        boolean isDrums2 = SequencerUtils.getPatternDisplayInfoOrThrow(this.trackIndex, this.patternSlot, 0).isDrumsPattern;
        // Only drum patterns load a colour index, and 0 is used when nothing was saved; for other
        // patterns colorIndexState stays unset, and updateSelection stores 0 for them.
        if (isDrums2) {
            int trackId = sessionPatterns3.getTrackId(this.trackIndex);
            PatternViewState viewState1 = (PatternViewState) cache3.entries.get(new PatternKey(trackId, this.patternSlot));
            Integer colorValue = viewState1 != null ? viewState1.colorIndex : null;
            if (colorValue == null) {
                colorValue = Integer.valueOf(0);
            }

            this.colorIndexState.setValue(colorValue);
        }

        this.refreshTrigger.setValue(Unit.INSTANCE);
        // Registration happens only after all initial states are set. Each of these four
        // registrations has a matching call in onCleared.
        GrooveboxController.get().sequencerState.trackManager.registerObserver(this);
        GrooveboxController.get().commandBus.registerObserver(this);
        this.noteInput.registerObserver(this);
        this.transport.registerObserver(this);
        CommandBus metricsReporter = GrooveboxController.get().commandBus;
        // Initial undo and redo availability, computed the same way as in the command bus branch
        // of onModelChanged.
        boolean undoAvailable = !metricsReporter.undoStack.isEmpty();
        this.hasPreviousPatternState.setValue(undoAvailable);
        boolean redoAvailable = !metricsReporter.redoStack.isEmpty();
        this.hasNextPatternState.setValue(redoAvailable);
        this.updateBarCountLabel();
    }

    @Override
    public final void onCleared() {
        TrackManager trackManager = GrooveboxController.get().sequencerState.trackManager;
        trackManager.unregisterObserver(this);
        GrooveboxController.get().commandBus.unregisterObserver(this);
        this.noteInput.unregisterObserver(this);
        this.transport.unregisterObserver(this);
    }

    @Override
    public final void onModelChanged(Observable source, int eventType, Object payload) {
        TrackManager trackManager = GrooveboxController.get().sequencerState.trackManager;
        CommandBus patternList = GrooveboxController.get().commandBus;
        if (source.equals(trackManager)) {
            // For this event, redraw and recompute the bar label only.
            if (eventType == 511) {
                this.refreshTrigger.setValue(Unit.INSTANCE);
                this.updateBarCountLabel();
                return;
            }

            // For this event, rebuild the display-info list, keep the selection if it is still in
            // range, then refresh the menus and the label.
            if (eventType == 512) {
                ResultState displayInfo = SequencerUtils.buildTrackDisplayInfo(this.trackIndex, this.patternSlot);
                // An error result leaves the selection as it is but still falls through to the
                // refresh below.
                if (displayInfo instanceof ErrorState) {
                } else if (displayInfo instanceof TrackDisplayList success) {
                    int patternCount = success.infos.size();
                    // With selectedIndex 3 and a rebuilt list of 2 entries, the index resets to 0
                    // and entry 0 is posted. With an empty list the index still becomes 0, null is
                    // posted and no selection event is sent.
                    if (this.selectedIndex < 0 || this.selectedIndex >= patternCount) {
                        this.selectedIndex = 0;
                        this.selectedPatternState.setValue(patternCount > 0 ? success.infos.get(0) : null);
                        if (patternCount > 0) {
                            this.selectedEventState.setValue(new PatternSelectedEvent(this.trackIndex, this.patternSlot, 0));
                        }
                    }
                } else {

                    // ResultState is expected to be one of the two handled types; any other type
                    // goes to Unreachable.fail.
                    Unreachable.fail();
                    return;
                }

                this.refreshTrigger.setValue(Unit.INSTANCE);
                this.updateMenuItems();
                this.updateBarCountLabel();
                return;
            }
        } else {
            Playback transport = this.transport;
            if (source.equals(transport)) {
                // Transport event 1 mirrors the recording flag, and event 4 only forces a redraw.
                if (eventType == 1) {
                    Boolean recording = transport.recording;
                    this.liveRecordingState.setValue(recording);
                } else if (eventType == 4) {
                    this.refreshTrigger.setValue(Unit.INSTANCE);
                }
            } else if (source.equals(patternList)) {
                // Any command bus change can alter the pattern, so everything is redrawn and
                // undo/redo availability is re-read from the stacks.
                this.refreshFlagState.setValue(Unit.INSTANCE);
                this.refreshTrigger.setValue(Unit.INSTANCE);
                CommandBus reporter = GrooveboxController.get().commandBus;
                boolean hasUndo = !reporter.undoStack.isEmpty();
                this.hasPreviousPatternState.setValue(hasUndo);
                boolean hasRedo = !reporter.redoStack.isEmpty();
                this.hasNextPatternState.setValue(hasRedo);
                this.updateBarCountLabel();
            }
        }
    }

    /**
     * Returns the pattern length in steps, or 384 when the track or the pattern in this slot does
     * not exist.
     */
    public final int getPatternLength() {
        TrackManager trackManager = GrooveboxController.get().sequencerState.trackManager;
        CombTrack track = trackManager.getTrackAt(this.trackIndex);
        if (track != null) {
            CombPattern pattern = track.getPattern(this.patternSlot);
            if (pattern != null) {
                return pattern.getLength();
            }

        }
        return 384;
    }

    /**
     * Copies left and right from selectionRect and forces top 0 and bottom 1, so the overview
     * strip tracks only the horizontal scroll.
     */
    public final void updateNormalizedRect() {
        RectF systemBounds = this.selectionRect;
        float left = systemBounds.left;
        this.normalizedRect.left = left;
        this.normalizedRect.top = 0.0F;
        RectF initialRect = this.normalizedRect;
        float right = systemBounds.right;
        initialRect.right = right;
        float bottom = 1.0F;
        this.normalizedRect.bottom = bottom;
        this.normalizedRectState.setValue(this.normalizedRect);
    }

    /**
     * Default drum view: it starts at maxRect's left edge, spans at most 1.1 bars, and covers the
     * lower three quarters of the height. For example, maxRect 0,0,768,49 with a barLength of 96
     * gives left 0, top 12.25, right 105.6 and bottom 49. A fixed 100 by 100 box is returned when
     * maxRect is unset.
     */
    public final RectF getBottomQuarter() {
        RectF currentPort = (RectF) this.maxRectState.getValue();
        if (currentPort == null) {
            return new RectF(0.0F, 0.0F, 100.0F, 100.0F);
        }
        int barWidth = this.gridStyle.barLength;
        float portWidth = (float) barWidth * 1.1F;
        float availableHeight = currentPort.bottom - currentPort.top;
        return new RectF(currentPort.left, currentPort.bottom - availableHeight * 0.75F,
                Math.min(currentPort.right, portWidth), currentPort.bottom);
    }

    /**
     * Default melodic view: it spans the same width as the drum default and covers 32% to 84% of
     * the height. For example, a height of 49 gives top 15.68 and bottom 41.16.
     */
    public final RectF getTopHalfRect() {
        RectF currentPort = (RectF) this.maxRectState.getValue();
        if (currentPort == null) {
            return new RectF(0.0F, 0.0F, 100.0F, 100.0F);
        }
        int barWidth = this.gridStyle.barLength;
        float portWidth = (float) barWidth * 1.1F;
        float availableHeight = currentPort.bottom - currentPort.top;
        return new RectF(currentPort.left, currentPort.top + availableHeight * 0.32F,
                Math.min(currentPort.right, portWidth), currentPort.top + availableHeight * 0.84F);
    }

    // Offset of the position within its grid step, or -1 when snapping does not apply
    public final float snapToGrid(float position) {
        Playback sequencerSettings = this.transport;
        boolean snapEnabled = sequencerSettings.started;
        TrackManager trackManager = this.patternStore;
        // Snapping applies only while the transport is started, the track id is non-negative, a
        // marker exists, the position is not before the marker start and the step is positive.
        if (snapEnabled) {
            int trackId = trackManager.getTrackId(this.trackIndex);
            if (trackId >= 0) {
                GridMarker gridMarker = trackManager.findMarkerFor(trackId);
                if (gridMarker != null) {
                    float firstLine = gridMarker.start;
                    if (!(position < firstLine)) {
                        int distance = gridMarker.step;
                        if (distance > 0) {
                            float offset = position - firstLine;
                            // For example, with start 96 and step 24, position 130 gives offset
                            // 34, floor(34/24) = 1, and a result of 34 - 24 = 10.
                            float snapped = (float) Math.floor(offset / distance);
                            return offset - ((int) snapped) * distance;
                        }
                    }
                }
            }
        }
        return -1.0F;
    }

    /**
     * Does nothing if the index is already selected, so reselecting the current entry posts no
     * event.
     */
    public final void selectPattern(int patternIndex) {
        if (patternIndex != this.selectedIndex) {
            int trackIndex = this.trackIndex;
            int rowIndex = this.patternSlot;
            ResultState infoResult = SequencerUtils.buildTrackDisplayInfo(trackIndex, rowIndex);
            if (infoResult instanceof ErrorState) {
                // This is also thrown out of the constructor, through its selectPattern(0) call,
                // when the display info cannot be built.
                throw new IllegalStateException("PatternDisplayInfosResult.Error in ActivitySuperModel");
            } else if (infoResult instanceof TrackDisplayList) {
                List currentList = ((TrackDisplayList) infoResult).infos;
                // An index outside the list is ignored and leaves both selectedIndex and the
                // posted states unchanged.
                if (patternIndex >= 0 && patternIndex < currentList.size()) {
                    Object selectedItem = currentList.get(patternIndex);
                    this.selectedPatternState.setValue(selectedItem);
                    this.selectedIndex = patternIndex;
                    PatternSelectedEvent event = new PatternSelectedEvent(trackIndex, rowIndex, patternIndex);
                    this.selectedEventState.setValue(event);
                    this.updateMenuItems();
                }
            } else {
                Unreachable.fail();
            }
        }

    }

    /**
     * Applies a new visible rectangle from the view and enforces a minimum size by growing it to
     * the right and downward. It then saves the result with the border flags and colour index, so
     * reopening this slot restores the view.
     */
    public final void updateSelection(RectF newRect) {
        this.selectionRect.set(newRect);
        float width = this.selectionRect.width();
        // Width is kept at 72 steps or more: a rectangle from 10 to 50 becomes 10 to 82.
        if (width < 72.0F) {
            this.selectionRect.right = this.selectionRect.left + 72.0F;
        }

        float height = this.selectionRect.height();
        // Height is kept at 4 rows or more, measured down from top.
        if (height < 4.0F) {
            this.selectionRect.bottom = this.selectionRect.top + 4.0F;
        }
        this.selectionState.setValue(this.selectionRect);
        this.updateNormalizedRect();
        PatternViewCache cache = GrooveboxController.get().analytics;
        TrackManager trackManager = GrooveboxController.get().sequencerState.trackManager;
        int trackId = trackManager.getTrackId(this.trackIndex);
        // The cache gets a copy because selectionRect is mutated in place on later edits.
        RectF rectCopy = new RectF(this.selectionRect);
        RectF currentMax = (RectF) this.maxRectState.getValue();
        // maxRect's right edge becomes the saved width that the constructor restores; 768 is used
        // when maxRect is unset.
        float maxRight = currentMax != null ? currentMax.right : 768.0F;
        Boolean leftFlag = (Boolean) this.showLeftBorderState.getValue();
        boolean showLeft = leftFlag != null ? leftFlag : false;
        Boolean rightFlag = (Boolean) this.showRightBorderState.getValue();
        boolean showRight = rightFlag != null ? rightFlag : false;
        Integer colorRef = (Integer) this.colorIndexState.getValue();
        int colorValue = colorRef != null ? colorRef : 0;
        cache.entries.put(new PatternKey(trackId, this.patternSlot), new PatternViewState(rectCopy, maxRight, showLeft, showRight, colorValue));
    }

    /**
     * Posts locked as the inverse of the pattern's active flag. When the track or pattern is
     * missing, the previous value stays.
     */
    public final void updateLockState() {
        TrackManager trackManager = GrooveboxController.get().sequencerState.trackManager;
        CombTrack track = trackManager.getTrackAt(this.trackIndex);
        if (track != null) {
            CombPattern pattern = track.getPattern(this.patternSlot);
            if (pattern != null) {
                Boolean locked = !pattern.active;
                this.lockedState.setValue(locked);
            }
        }
    }

    /**
     * Unlike clearPattern, nothing is pushed to the command bus, and this slot's saved view state
     * stays in the cache.
     */
    public final void deletePattern() {
        TrackManager trackManager = GrooveboxController.get().sequencerState.trackManager;
        // As the grid's cell menu deletes: the slot's buffers are emptied and it holds no pattern.
        trackManager.updateSlot(this.trackIndex, this.patternSlot, true);
        trackManager.refreshMarkers();
        trackManager.notifyTracksLoaded();
    }

    public final void clearPattern() {
        TrackManager trackManager = GrooveboxController.get().sequencerState.trackManager;
        CommandBus patternList = GrooveboxController.get().commandBus;
        TraceBuilder patternTx = new TraceBuilder("Clear pattern", TraceCategory.DEFAULT, ChangeSize.LITTLE);
        patternTx.begin();
        // The update runs between begin and end, so the whole clear is recorded as one command bus
        // step.
        trackManager.updateSlot(this.trackIndex, this.patternSlot, false);
        trackManager.refreshMarkers();
        trackManager.notifyTracksLoaded();
        int trackId = trackManager.getTrackId(this.trackIndex);
        // Dropping the saved view state makes the next view model for this slot fall back to the
        // computed width and the default rectangles.
        GrooveboxController.get().analytics.removeCacheEntry(trackId, this.patternSlot);
        patternTx.end();
        patternList.push(patternTx);
    }

    public final void clearAutomation() {
        // Acts only when the selected display entry is an automation sequence; the notes entry or
        // no selection leaves everything unchanged.
        PatternDisplayInfo displayInfo = (PatternDisplayInfo) this.selectedPatternState.getValue();
        if (displayInfo != null) {
            int patternId = displayInfo.patId;
            SequenceType sequenceType = displayInfo.sequenceType;
            if (sequenceType == SequenceType.AUTOMATION) {
                TraceBuilder undoStep = new TraceBuilder("Clear Automation");
                undoStep.begin();
                ClipRepository libraryState = GrooveboxController.get().sequencerState.clips;
                SortedRecordBuffer buffer = libraryState.findBuffer(patternId);
                if (buffer != null) {
                    // The entries are cleared in place; if no buffer exists for the pattern id, an
                    // empty undo step is still recorded.
                    buffer.clearEntries();
                }

                this.patternStore.notifyTracksLoaded();
                undoStep.end();
                this.patternList.push(undoStep);
                this.refreshTrigger.setValue(Unit.INSTANCE);
            }
        }

    }

    public final void updateBarCountLabel() {
        int patternLength = this.getPatternLength();
        int stepsPerBar = this.gridStyle.barLength;
        // Rounds bars up: a length of 400 with a barLength of 96 gives (400 + 95) / 96 = 5, so "5
        // BARS", while a length of 96 gives "1 BAR". A non-positive bar length yields 1.
        int barCount = stepsPerBar > 0 ? Math.max(1, (patternLength + stepsPerBar - 1) / stepsPerBar) : 1;
        String label = barCount == 1 ? (new StringBuilder()).append(barCount).append(" BAR").toString() : (new StringBuilder()).append(barCount).append(" BARS").toString();
        Locale locale = Locale.ROOT;

        label = label.toUpperCase(locale);

        this.barCountLabelState.setValue(label);
    }

    /**
     * Rebuilds the menu states from the current display-info list. Entry 0 is the notes view and
     * the remaining entries form the dropdown, so dropdown position = selectedIndex - 1. On an
     * error result, nothing is posted.
     */
    public final void updateMenuItems() {
        int trackIndex = this.trackIndex;
        int patternIndex = this.patternSlot;
        ResultState infoResult = SequencerUtils.buildTrackDisplayInfo(trackIndex, patternIndex);
        if (infoResult instanceof ErrorState) {
            return;
        } else if (infoResult instanceof TrackDisplayList success) {
            List allInfo = success.infos;
            List mainMenu = allInfo.size() > 1
                    ? allInfo.subList(1, allInfo.size()) : java.util.Collections.emptyList();
            mainMenu.isEmpty();
            // In the notes view, both side buttons are enabled and show the saved border flags.
            if (this.selectedIndex == 0) {
                this.showNotesState.setValue(Boolean.TRUE);
                Boolean leftBorderEnabled = (Boolean) this.showLeftBorderState.getValue();
                boolean leftSelected = leftBorderEnabled != null ? leftBorderEnabled : false;
                this.leftMenuState.setValue(new MenuButtonState(true, leftSelected));
                Boolean rightBorderEnabled = (Boolean) this.showRightBorderState.getValue();
                boolean rightSelected = rightBorderEnabled != null ? rightBorderEnabled : false;
                this.rightMenuState.setValue(new MenuButtonState(true, rightSelected));
                this.menuItemsState.setValue(new MenuItems(0, "NOTES ▾", mainMenu));
            } else {
                this.showNotesState.setValue(Boolean.FALSE);
                this.leftMenuState.setValue(new MenuButtonState(false, false));
                this.rightMenuState.setValue(new MenuButtonState(false, false));
                // With entries [notes, filter, pan] and selectedIndex 2, the dropdown holds
                // [filter, pan] and position 1 labels it with pan's name.
                int menuSelection = this.selectedIndex - 1;
                PatternDisplayInfo selectedInfo = null;
                if (menuSelection >= 0 && menuSelection < mainMenu.size()) {
                    selectedInfo = (PatternDisplayInfo) mainMenu.get(menuSelection);
                }

                String menuLabel;
                if (selectedInfo != null) {
                    String shortName = selectedInfo.shortName;
                    // An empty short name falls back to the full name before upper-casing.
                    String displayName = shortName.length() > 0 ? shortName : selectedInfo.fullName;
                    menuLabel = displayName.toUpperCase(Locale.ROOT);
                    menuLabel = menuLabel.concat(" ▾");
                } else {
                    // Used when selectedIndex points past the dropdown entries.
                    menuLabel = "AUTOMATION ▾";
                }

                this.menuItemsState.setValue(new MenuItems(this.selectedIndex, menuLabel, mainMenu));
            }
        } else {
            Unreachable.fail();
        }

    }
}
