package unnamed;

import android.graphics.RectF;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * View model for one pattern slot of one track. The constructor registers it with the track
 * manager, the metrics reporter, the note input and the transport, and onCleared must remove the
 * same four registrations.
 */
public final class PatternViewModel extends BaseViewModel implements ChangeObserver {
    public final ProjectManager timeline;
    public final EventChannel patternTitleState;
    public final ClockState gridStyle;
    public final LazyValue gridCache;

    public final TrackManager patternStore;
    public final TimelineBinding noteSource;
    public final DialogPickerBinding scrollHelper;
    public final EventChannel titleState;

    public final EventChannel refreshTrigger;
    public final EventChannel colorIndexState;
    public final MetricsReporter patternList;
    public final RectF selectionRect;
    public final RectF normalizedRect;
    public final EventChannel normalizedRectState;
    public final SequencerSettings transport;
    public final FrameEventDispatcher noteInput;
    public final ImageTintHolder playbackClock;
    public final EventChannel leftMenuState;
    public final EventChannel rightMenuState;
    public final EventChannel barCountLabelState;
    public final EventChannel resolutionState;


    public final PatternEditor patternEditor;
    public Uri imageUri;
    public final int trackIndex;
    public final int patternSlot;
    public final EventChannel nameState;

    public final EventChannel selectionState;

    public final EventChannel hasPreviousPatternState;
    public final EventChannel baseRectState;

    public final EventChannel hasNextPatternState;

    public final EventChannel liveRecordingState;

    public final EventChannel animatedState;

    public final EventChannel subtitleState;

    public List pageList;

    public final EventChannel spareState;
    public final EventChannel zoomState;
    public final EventChannel scrollState;
    public final EventChannel refreshFlagState;
    public final EventChannel cursorState;
    public final EventChannel noteCountState;
    public final EventChannel lockedState;
    public final EventChannel showLeftBorderState;
    public final EventChannel showRightBorderState;

    public final EventChannel selectedPatternState;
    public final EventChannel maxRectState;
    public final EventChannel barCountState;
    public final EventChannel selectedEventState;

    public int selectedIndex;
    public final EventChannel menuItemsState;

    public final EventChannel showNotesState;

    /**
     * Order matters here. selectedIndex must be -1 before selectPattern(0) runs, and the max rect
     * must be published before the default selection is computed from it. Observers are registered
     * only after all state is restored.
     */
    public PatternViewModel(int trackIndex, int patternIndex) {
        this.trackIndex = trackIndex;
        this.patternSlot = patternIndex;
        this.selectionState = new EventChannel();
        this.normalizedRectState = new EventChannel();
        this.maxRectState = new EventChannel();
        this.baseRectState = new EventChannel();
        this.selectedPatternState = new EventChannel();
        this.selectedEventState = new EventChannel();
        this.refreshFlagState = new EventChannel();
        this.barCountState = new EventChannel();
        // Not kept as a field; only receives the instrument colour below
        EventChannel instrumentColorState = new EventChannel();
        this.colorIndexState = new EventChannel();
        this.resolutionState = new EventChannel();
        this.lockedState = new EventChannel();
        new EventChannel();
        this.showLeftBorderState = new EventChannel();
        this.showRightBorderState = new EventChannel();
        this.nameState = new EventChannel();
        this.titleState = new EventChannel();
        this.hasPreviousPatternState = new EventChannel();
        this.hasNextPatternState = new EventChannel();
        this.liveRecordingState = new EventChannel();
        this.animatedState = new EventChannel();
        this.subtitleState = new EventChannel();
        this.spareState = new EventChannel();
        this.patternTitleState = new EventChannel();
        this.cursorState = new EventChannel();
        this.zoomState = new EventChannel();
        this.scrollState = new EventChannel();
        this.noteCountState = new EventChannel();
        // -1 means nothing is selected yet. selectPattern ignores a call for the index already
        // selected, so without this the selectPattern(0) below would do nothing.
        this.selectedIndex = -1;
        this.showNotesState = new EventChannel();
        this.leftMenuState = new EventChannel();
        this.rightMenuState = new EventChannel();
        new EventChannel();
        this.menuItemsState = new EventChannel();
        this.barCountLabelState = new EventChannel();
        this.refreshTrigger = new EventChannel();
        this.timeline = AppContainer.get().projectManager;
        this.selectionRect = new RectF(0.0f, 0.0f, 1.0f, 1.0f);
        this.normalizedRect = new RectF(0.0f, 0.0f, 1.0f, 1.0f);
        this.transport = AppContainer.get().sequencerSettings;
        this.noteInput = AppContainer.get().frameEvents;
        this.gridStyle = AppContainer.get().session.clock;
        this.patternStore = AppContainer.get().session.trackManager;
        ChartState chartState = AppContainer.get().session;
        this.playbackClock = AppContainer.get().playbackClock;
        MetricsReporter metrics = AppContainer.get().metrics;
        this.patternList = metrics;
        this.noteSource = new TimelineBinding(this.timeline, this.playbackClock);
        this.scrollHelper = new DialogPickerBinding(chartState, this.patternStore, this.playbackClock, metrics);
        ListRenderer listRenderer = new ListRenderer(this, (byte) 9);
        PresetMapInitializer initializer = new PresetMapInitializer((byte) 29);
        this.gridCache = new LazyValue(initializer);
        // Slots are shown one-based, so slot 0 is titled "P1".
        this.patternTitleState.setValue("P" + (patternIndex + 1));

        patternEditor = new PatternEditor(this.trackIndex, this.patternSlot,
                AppContainer.get().session.trackManager, this.transport, listRenderer);
        // Throws if the display info can't be built. This runs before the border flags are
        // restored below, so the menu built here reads both as false.
        selectPattern(0);
        MultiCallbackHandler cache1 = AppContainer.get().callbacks;
        int savedTrackId = AppContainer.get().session.trackManager.getTrackId(this.trackIndex);
        // View state is cached per track id and slot. updateSelection writes it and clearPattern
        // drops it.
        PatternViewState cached = (PatternViewState) ((LinkedHashMap) cache1.target).get(new PatternKey(savedTrackId, this.patternSlot));
        Float savedWidth = cached != null ? Float.valueOf(cached.width) : null;
        PatternDisplayInfo patternRef = SequencerUtils.getPatternDisplayInfoOrThrow(this.trackIndex, this.patternSlot, 0);
        RectF maxRect = new RectF(0.0F, 0.0F, 384.0F, 49.0F);
        // The width is the saved width when one exists. Otherwise it is the larger of 1.5 times
        // the pattern length and two bars, and the height is the pattern's note range. With length
        // 384 and barWidth 96 this gives max(576, 192) = 576. The 384 by 49 values above are
        // always overwritten here.
        maxRect.set(0.0F, 0.0F, savedWidth != null ? savedWidth : Math.max(this.getPatternLength() * 1.5F, this.gridStyle.barWidth * 2.0F), (float) patternRef.noteRange);
        this.maxRectState.setValue(maxRect);
        RectF trackReference2 = (RectF) this.maxRectState.getValue();
        if (trackReference2 != null) {
            // Same horizontal extent as the max rect, but only one unit tall.
            RectF baseRect = new RectF(trackReference2);
            baseRect.bottom = 1.0F;
            this.baseRectState.setValue(baseRect);
        }

        // Drums and other patterns differ only in the default selection used when nothing usable
        // is saved.
        boolean isDrumsPattern = SequencerUtils.getPatternDisplayInfoOrThrow(this.trackIndex, this.patternSlot, 0).isDrumsPattern;
        if (isDrumsPattern) {
            MultiCallbackHandler cache = AppContainer.get().callbacks;
            TrackManager sessionPatterns = AppContainer.get().session.trackManager;
            RectF limitBounds = (RectF) this.maxRectState.getValue();
            if (limitBounds != null) {
                int trackIdentifier = sessionPatterns.getTrackId(this.trackIndex);
                LinkedHashMap viewStates = (LinkedHashMap) cache.target;
                PatternViewState rectState = (PatternViewState) viewStates.get(new PatternKey(trackIdentifier, this.patternSlot));
                RectF selectedRect = rectState != null ? rectState.rect : null;
                // A saved selection that no longer overlaps the bounds, for example after the
                // pattern got shorter, is replaced by the default.
                if (selectedRect == null || !RectF.intersects(limitBounds, selectedRect)) {
                    selectedRect = this.getBottomQuarter();
                }

                PatternViewState leftState = (PatternViewState) viewStates.get(new PatternKey(trackIdentifier, this.patternSlot));
                Boolean leftFlag = leftState != null ? leftState.showLeft : null;
                // A missing cache entry or flag means the border is hidden.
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
                // selectionRect is the same instance every time, so this call and updateSelection
                // both publish the one mutable object.
                this.updateNormalizedRect();
            }
        } else {
            MultiCallbackHandler cache2 = AppContainer.get().callbacks;
            TrackManager sessionPatterns2 = AppContainer.get().session.trackManager;
            RectF limitBounds2 = (RectF) this.maxRectState.getValue();
            if (limitBounds2 != null) {
                int trackIdentifier2 = sessionPatterns2.getTrackId(this.trackIndex);
                LinkedHashMap viewStates2 = (LinkedHashMap) cache2.target;
                PatternViewState rectState2 = (PatternViewState) viewStates2.get(new PatternKey(trackIdentifier2, this.patternSlot));
                RectF selectedRect2 = rectState2 != null ? rectState2.rect : null;
                if (selectedRect2 == null || !RectF.intersects(limitBounds2, selectedRect2)) {
                    selectedRect2 = this.getTopHalfRect();
                }

                PatternViewState leftState2 = (PatternViewState) viewStates2.get(new PatternKey(trackIdentifier2, this.patternSlot));
                Boolean leftFlag2 = leftState2 != null ? leftState2.showLeft : null;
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

        CombTrack trackReference = AppContainer.get().session.trackManager.getTrackAt(this.trackIndex);
        if (trackReference != null) {
            this.barCountState.setValue(trackReference.key);
        }

        trackReference = AppContainer.get().session.trackManager.getTrackAt(this.trackIndex);
        if (trackReference != null) {
            Instrument entry = ((PresetMap) this.gridCache.getValue()).findInstrument(trackReference.key);
            if (entry != null) {
                Integer current = (Integer) instrumentColorState.getValue();
                int assigned = entry.getColorIndex();
                if (current == null || current.intValue() != assigned) {
                    instrumentColorState.setValue(entry.getColorIndex());
                }
            }
        }

        trackReference = AppContainer.get().session.trackManager.getTrackAt(this.trackIndex);
        if (trackReference != null) {
            // The value is set only when the resolution differs from the current one, so an equal
            // value is not set again.
            Integer current = (Integer) this.resolutionState.getValue();
            int assigned = trackReference.resolution;
            if (current == null || current.intValue() != assigned) {
                this.resolutionState.setValue(trackReference.resolution);
            }
        }

        this.updateLockState();
        MultiCallbackHandler cache3 = AppContainer.get().callbacks;
        TrackManager sessionPatterns3 = AppContainer.get().session.trackManager;
        boolean isDrums2 = SequencerUtils.getPatternDisplayInfoOrThrow(this.trackIndex, this.patternSlot, 0).isDrumsPattern;
        // The colour index is restored only for drums patterns. For others colorIndexState stays
        // unset and updateSelection stores 0.
        if (isDrums2) {
            int trackId = sessionPatterns3.getTrackId(this.trackIndex);
            PatternViewState viewState1 = (PatternViewState) ((LinkedHashMap) cache3.target).get(new PatternKey(trackId, this.patternSlot));
            Integer colorValue = viewState1 != null ? viewState1.colorIndex : null;
            if (colorValue == null) {
                colorValue = Integer.valueOf(0);
            }

            this.colorIndexState.setValue(colorValue);
        }

        Refresher.refresh(this.refreshTrigger);
        AppContainer.get().session.trackManager.registerObserver(this);
        AppContainer.get().metrics.registerObserver(this);
        this.noteInput.registerObserver(this);
        this.transport.registerObserver(this);
        MetricsReporter metricsReporter = AppContainer.get().metrics;
        // Previous and next availability mirror whether the undo and redo histories are non-empty.
        // The same check reruns on every metrics event.
        boolean undoAvailable = !metricsReporter.undoHistory.isEmpty();
        this.hasPreviousPatternState.setValue(undoAvailable);
        boolean redoAvailable = !metricsReporter.redoHistory.isEmpty();
        this.hasNextPatternState.setValue(redoAvailable);
        Coroutines.launch(DurationUtils.viewModelScope(this), null, new StateMachineLambda(this, null, (byte) 18), 3);
        this.updateBarCountLabel();
    }

    /**
     * Undoes exactly the four registrations made at the end of the constructor. A missing one
     * would leave this model notified after it is cleared.
     */
    @Override
    public final void onCleared() {
        TrackManager trackManager = AppContainer.get().session.trackManager;
        trackManager.unregisterObserver(this);
        AppContainer.get().metrics.unregisterObserver(this);
        this.noteInput.unregisterObserver(this);
        this.transport.unregisterObserver(this);
    }

    /**
     * Dispatches by source first, then by event type. Unhandled event types are ignored, except
     * that every transport event may cancel the editor.
     */
    @Override
    public final void onModelChanged(Observable source, int eventType, Object payload) {
        TrackManager trackManager = AppContainer.get().session.trackManager;
        MetricsReporter patternList = AppContainer.get().metrics;
        if (source.equals(trackManager)) {
            if (eventType == 511) {
                Refresher.refresh(this.refreshTrigger);
                this.updateBarCountLabel();
                return;
            }

            if (eventType == 512) {
                ComparisonResult displayInfo = SequencerUtils.buildTrackDisplayInfo(this.trackIndex, this.patternSlot);
                // An error result skips the index check, but the refresh and label updates below
                // still run.
                if (displayInfo instanceof ErrorState) {
                } else if (displayInfo instanceof PatternInfoSuccess success) {
                    int patternCount = success.items.size();
                    // When the list shrank past the current choice, the selection falls back to
                    // the first entry.
                    if (this.selectedIndex < 0 || this.selectedIndex >= patternCount) {
                        this.selectedIndex = 0;
                    }
                } else {

                    Unreachable.fail();
                    return;
                }

                Refresher.refresh(this.refreshTrigger);
                this.updateMenuItems();
                this.updateBarCountLabel();
                return;
            }
        } else {
            SequencerSettings transport = this.transport;
            if (source.equals(transport)) {
                if (eventType == 1) {
                    Boolean recording = transport.recording;
                    this.liveRecordingState.setValue(recording);
                } else if (eventType == 4) {
                    Refresher.refresh(this.refreshTrigger);
                }

                // This runs for every transport event, not only types 1 and 4. Any edit in
                // progress is cancelled and its progress cleared unless the editor is in ME mode.
                if (!(this.patternEditor.getMode() == EditorMode.ME)) {
                    ((ProgressHandler) this.patternEditor.progress).update(ProgressNone.INSTANCE);
                    this.patternEditor.cancel();
                }
            } else if (source.equals(patternList)) {
                Refresher.refresh(this.refreshFlagState);
                Refresher.refresh(this.refreshTrigger);
                MetricsReporter reporter = AppContainer.get().metrics;
                boolean hasUndo = !reporter.undoHistory.isEmpty();
                this.hasPreviousPatternState.setValue(hasUndo);
                boolean hasRedo = !reporter.redoHistory.isEmpty();
                this.hasNextPatternState.setValue(hasRedo);
                this.updateBarCountLabel();
            } else if (source.equals(this.noteInput) && eventType == 2 && payload != null && payload instanceof Integer n) {
                this.patternEditor.onNoteInput(n);
            }
        }
    }

    /**
     * Falls back to 384 when the track or the pattern at this slot does not exist.
     */
    public final int getPatternLength() {
        TrackManager trackManager = AppContainer.get().session.trackManager;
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
     * Keeps the selection's left and right edges but always spans 0 to 1 vertically. The same
     * RectF instance is reused and republished.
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
     * Default selection for drums patterns: the lower 75% of the max rect's height, from its left
     * edge to at most 1.1 bars. With max rect 0,0,576,49 and barWidth 96 this gives 0, 12.25,
     * 105.6, 49. Returns 0,0,100,100 when no max rect is published.
     */
    public final RectF getBottomQuarter() {
        RectF currentPort = (RectF) this.maxRectState.getValue();
        if (currentPort == null) {
            return new RectF(0.0F, 0.0F, 100.0F, 100.0F);
        }
        int barWidth = this.gridStyle.barWidth;
        float portWidth = (float) barWidth * 1.1F;
        float availableHeight = currentPort.bottom - currentPort.top;
        return new RectF(currentPort.left, currentPort.bottom - availableHeight * 0.75F,
                Math.min(currentPort.right, portWidth), currentPort.bottom);
    }

    /**
     * Default selection for other patterns: from 32% to 84% of the max rect's height, with the
     * width capped at 1.1 bars as in getBottomQuarter. With height 49 the band runs from 15.68 to
     * 41.16.
     */
    public final RectF getTopHalfRect() {
        RectF currentPort = (RectF) this.maxRectState.getValue();
        if (currentPort == null) {
            return new RectF(0.0F, 0.0F, 100.0F, 100.0F);
        }
        int barWidth = this.gridStyle.barWidth;
        float portWidth = (float) barWidth * 1.1F;
        float availableHeight = currentPort.bottom - currentPort.top;
        return new RectF(currentPort.left, currentPort.top + availableHeight * 0.32F,
                Math.min(currentPort.right, portWidth), currentPort.top + availableHeight * 0.84F);
    }

    // Offset of the position within its grid step, or -1 when snapping does not apply
    public final float snapToGrid(float position) {
        SequencerSettings sequencerSettings = this.transport;
        boolean snapEnabled = sequencerSettings.snapEnabled;
        TrackManager trackManager = this.patternStore;
        // Returns -1 when snapping is off, the track has no id, no marker exists, the position
        // lies before the first grid line, or the step is not positive.
        if (snapEnabled) {
            int trackId = trackManager.getTrackId(this.trackIndex);
            if (trackId >= 0) {
                GridMarker gridMarker = trackManager.findMarkerFor(trackId);
                if (gridMarker != null) {
                    float firstLine = gridMarker.start;
                    if (!(position < firstLine)) {
                        int distance = gridMarker.step;
                        if (distance > 0) {
                            // With start 10, step 24 and position 70, the offset is 60 and
                            // floor(60 / 24) = 2, so the result is 60 - 48 = 12.
                            float offset = position - firstLine;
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
     * Does nothing when the index is already selected or out of range for the current display
     * list. An error result throws instead. On success the item, the index and the selection event
     * are published together and the menu is rebuilt.
     */
    public final void selectPattern(int patternIndex) {
        if (patternIndex != this.selectedIndex) {
            int trackIndex = this.trackIndex;
            int rowIndex = this.patternSlot;
            ComparisonResult infoResult = SequencerUtils.buildTrackDisplayInfo(trackIndex, rowIndex);
            if (infoResult instanceof ErrorState) {
                TaggedDispatcher.throwIllegalState("PatternDisplayInfosResult.Error in ActivitySuperModel");
            } else if (infoResult instanceof PatternInfoSuccess) {
                ArrayList currentList = ((PatternInfoSuccess) infoResult).items;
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
     * Stores the rect with a minimum width of 72 and a minimum height of 4. The right and bottom
     * edges grow while left and top stay, so 10,0,50,2 becomes 10,0,82,4.
     */
    public final void updateSelection(RectF newRect) {
        this.selectionRect.set(newRect);
        float width = this.selectionRect.width();
        if (width < 72.0F) {
            this.selectionRect.right = this.selectionRect.left + 72.0F;
        }

        float height = this.selectionRect.height();
        if (height < 4.0F) {
            this.selectionRect.bottom = this.selectionRect.top + 4.0F;
        }
        this.selectionState.setValue(this.selectionRect);
        this.updateNormalizedRect();
        MultiCallbackHandler cache = AppContainer.get().callbacks;
        TrackManager trackManager = AppContainer.get().session.trackManager;
        int trackId = trackManager.getTrackId(this.trackIndex);
        // This is a copy because selectionRect is mutated on the next update, and the cached entry
        // must keep this value.
        RectF rectCopy = new RectF(this.selectionRect);
        RectF currentMax = (RectF) this.maxRectState.getValue();
        // 768 is used when no max rect is published.
        float maxRight = currentMax != null ? currentMax.right : 768.0F;
        Boolean leftFlag = (Boolean) this.showLeftBorderState.getValue();
        boolean showLeft = leftFlag != null ? leftFlag : false;
        Boolean rightFlag = (Boolean) this.showRightBorderState.getValue();
        boolean showRight = rightFlag != null ? rightFlag : false;
        Integer colorRef = (Integer) this.colorIndexState.getValue();
        int colorValue = colorRef != null ? colorRef : 0;
        ((LinkedHashMap) cache.target).put(new PatternKey(trackId, this.patternSlot), new PatternViewState(rectCopy, maxRight, showLeft, showRight, colorValue));
    }

    public final void updateLockState() {
        TrackManager trackManager = AppContainer.get().session.trackManager;
        CombTrack track = trackManager.getTrackAt(this.trackIndex);
        if (track != null) {
            CombPattern pattern = track.getPattern(this.patternSlot);
            if (pattern != null) {
                // Locked is the inverse of the pattern's enabled flag. With no track or pattern
                // the previous state is kept.
                Boolean locked = !pattern.enabled;
                this.lockedState.setValue(locked);
            }
        }
    }

    public final void deletePattern() {
        TrackManager trackManager = AppContainer.get().session.trackManager;
        EventRegistry registry = AppContainer.get().eventRegistry;
        SequencerSettings sequencerSettings = this.transport;
        BitmapUtils.deletePattern(this.trackIndex, this.patternSlot, trackManager, registry, sequencerSettings);
        this.patternEditor.reset();
    }

    public final void clearPattern() {
        TrackManager trackManager = AppContainer.get().session.trackManager;
        MetricsReporter patternList = AppContainer.get().metrics;
        // Everything between begin and end forms one "Clear pattern" step, which is then handed to
        // the metrics reporter. Its undo history drives the previous and next states.
        TraceBuilder patternTx = new TraceBuilder("Clear pattern", TraceCategory.DEFAULT, TraceSize.LITTLE);
        patternTx.begin();
        trackManager.updateSlot(this.trackIndex, this.patternSlot, false);
        trackManager.refreshMarkers();
        trackManager.notifyTracksLoaded();
        int trackId = trackManager.getTrackId(this.trackIndex);
        // Dropping the cached view state makes the next model for this slot fall back to default
        // bounds, selection and flags.
        AppContainer.get().callbacks.removeCacheEntry(trackId, this.patternSlot);
        patternTx.end();
        patternList.report(patternTx);
    }

    public final void clearAutomation() {
        PatternDisplayInfo displayInfo = (PatternDisplayInfo) this.selectedPatternState.getValue();
        if (displayInfo != null) {
            int patternId = displayInfo.patId;
            SequenceType sequenceType = displayInfo.sequenceType;
            // Acts only when the selected entry is an automation pattern; otherwise nothing
            // happens.
            if (sequenceType == SequenceType.AUTOMATION) {
                UndoStep undoStep = new UndoStep(displayInfo.destId, displayInfo.combPatternIndex, patternId, "Clear Automation");
                undoStep.begin();
                ClipRepository libraryState = (ClipRepository) AppContainer.get().session.config.state;
                SortedRecordBuffer buffer = libraryState.getBuffer(patternId);
                // A missing buffer is not an error. Tracks are still notified and the undo step is
                // still recorded.
                if (buffer != null) {
                    buffer.clearEntries();
                }

                this.patternStore.notifyTracksLoaded();
                undoStep.end();
                this.patternList.report(undoStep);
                Refresher.refresh(this.refreshTrigger);
            }
        }

    }

    public final void updateBarCountLabel() {
        int patternLength = this.getPatternLength();
        int stepsPerBar = this.gridStyle.barWidth;
        // Ceiling division with a floor of one bar. Length 400 with 96 steps per bar gives (400 +
        // 95) / 96 = 5, shown as "5 BARS". Length 0 gives "1 BAR", and a non-positive bar width
        // also yields one bar.
        int barCount = stepsPerBar > 0 ? Math.max(1, (patternLength + stepsPerBar - 1) / stepsPerBar) : 1;
        String label = barCount == 1 ? (new StringBuilder()).append(barCount).append(" BAR").toString() : (new StringBuilder()).append(barCount).append(" BARS").toString();
        Locale locale = Locale.ROOT;

        label = label.toUpperCase(locale);

        this.barCountLabelState.setValue(label);
    }

    /**
     * The first display entry is the notes view and the rest form the menu, so the menu position
     * is selectedIndex - 1. An error result leaves the menu as it was.
     */
    public final void updateMenuItems() {
        int trackIndex = this.trackIndex;
        int patternIndex = this.patternSlot;
        ComparisonResult infoResult = SequencerUtils.buildTrackDisplayInfo(trackIndex, patternIndex);
        if (infoResult instanceof ErrorState) {
            return;
        } else if (infoResult instanceof PatternInfoSuccess success) {
            ArrayList allInfo = success.items;
            List mainMenu = allInfo.size() > 1
                    ? allInfo.subList(1, allInfo.size()) : EmptyItems.INSTANCE;
            mainMenu.isEmpty();
            // Border buttons are enabled only on the notes view. Elsewhere they are disabled and
            // unselected.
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
                int menuSelection = this.selectedIndex - 1;
                PatternDisplayInfo selectedInfo = null;
                if (menuSelection >= 0 && menuSelection < mainMenu.size()) {
                    selectedInfo = (PatternDisplayInfo) mainMenu.get(menuSelection);
                }

                String menuLabel;
                if (selectedInfo != null) {
                    String shortName = selectedInfo.shortName;
                    // An empty short name falls back to the full name. The root locale keeps the
                    // upper-casing independent of the device language.
                    String displayName = shortName.length() > 0 ? shortName : selectedInfo.fullName;
                    menuLabel = displayName.toUpperCase(Locale.ROOT);
                    menuLabel = menuLabel.concat(" ▾");
                } else {
                    // Used when selectedIndex points past the end of the menu.
                    menuLabel = "AUTOMATION ▾";
                }

                this.menuItemsState.setValue(new MenuItems(this.selectedIndex, menuLabel, mainMenu));
            }
        } else {
            Unreachable.fail();
        }

    }
}
