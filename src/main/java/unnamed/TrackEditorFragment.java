package unnamed;

import android.net.Uri;

import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.audioprocess.SoundGenerator;
import com.sellavo.seqvence.audioprocess.module_defines.ModuleAddresses;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * View model for the track editor grid. It subscribes to five shared observables in the
 * constructor, and unregisterObservers must release the same five.
 */
public final class TrackEditorFragment extends BaseViewModel implements ChangeObserver {
    public PendingRequest pendingRequest;
    public Uri pendingUri;
    public final AppSettings appSettings = AppContainer.getInstance().appSettings;
    public final EventChannel largeCellsFlag;
    public final EventChannel largeCellsLive;
    public CellStyle cellStyle;
    public final EventChannel tracksSubject;
    public final EventChannel tracksLive;
    public final EventChannel sequenceSubject;
    public final EventChannel sequenceLive;
    public final EventChannel cellStatesSubject;
    public final EventChannel cellStatesLive;
    public final EventChannel stepsSubject;
    public final EventChannel stepsLive;
    public final EventChannel mixerSubject;
    public final EventChannel mixerLive;
    public final EventChannel samplerSubject;
    public final EventChannel samplerLive;
    public final EventChannel romplerSubject;
    public final EventChannel romplerLive;
    public final EventChannel clipSubject;
    public final EventChannel pendingEventSubject;
    public final EventChannel cellSelectionSubject;
    public final EventChannel cellSelectionLive;
    public final EventChannel cellSettingsSubject;
    public final EventChannel patternSubject;
    public final EventChannel statusSubject;
    public final EventChannel refreshSubject;
    public final EventChannel stateSubject;
    public final EventChannel panelSubject;
    public final EventChannel errorSubject;
    public EditMode editMode;
    public final EventChannel trackItemsSubject;
    public final EventChannel trackItemsLive;

    public final TrackManager sequence;

    public final ChartState tracks;

    public final ClipStore clipStore;

    public final Playback playback;

    public final ProjectManager sessionState;

    public final CallRunner sessionFlow;

    public final ImageTintHolder routing;

    public final TransportClock transportClock;

    public final ApplicationContext playbackAdapter;

    public final TrackRepository trackRepository;

    public final CellRepository cellRepository;
    public final TrackActions trackActions;
    public final CellActions cellActions;
    public final ChartData patternRepository;
    public final StepCommand noteStepCommand;
    public final StepCommand velocityStepCommand;
    public int selectedTrackIndex;
    public int selectedCellIndex;

    public TrackEditorFragment() {
        // Reads the "combinator_large_cells" preference, which defaults to false when it has never
        // been stored.
        Boolean largeCells = appSettings.prefs.getBoolean("combinator_large_cells", false);
        largeCellsFlag = new EventChannel(largeCells);
        largeCellsLive = largeCellsFlag;
        cellStyle = new CellStyle(false, 1, 1, 1.0F, -16777216);
        tracksSubject = new EventChannel();
        tracksLive = tracksSubject;
        sequenceSubject = new EventChannel();
        sequenceLive = sequenceSubject;
        cellStatesSubject = new EventChannel();
        cellStatesLive = cellStatesSubject;
        stepsSubject = new EventChannel();
        stepsLive = stepsSubject;
        mixerSubject = new EventChannel();
        mixerLive = mixerSubject;
        samplerSubject = new EventChannel();
        samplerLive = samplerSubject;
        romplerSubject = new EventChannel();
        romplerLive = romplerSubject;
        clipSubject = new EventChannel();
        pendingEventSubject = new EventChannel();
        cellSelectionSubject = new EventChannel();
        cellSelectionLive = cellSelectionSubject;
        cellSettingsSubject = new EventChannel();
        patternSubject = new EventChannel();
        statusSubject = new EventChannel();
        refreshSubject = new EventChannel();
        stateSubject = new EventChannel(DefaultState.INSTANCE);
        panelSubject = new EventChannel(DefaultPanel.INSTANCE);
        errorSubject = new EventChannel();
        editMode = EditModes.NONE;
        trackItemsSubject = new EventChannel();
        trackItemsLive = trackItemsSubject;

        sequence = (AppContainer.getInstance().chartState.sequence);
        tracks = (AppContainer.getInstance().chartState);
        clipStore = (AppContainer.getInstance().chartState.clipStore);
        UndoManager undoManager = AppContainer.getInstance().undoManager;
        playback = (AppContainer.getInstance().playback);
        SoundGenerator soundGenerator = AppContainer.getInstance().soundGenerator;
        NavigatorBinding callbacks = AppContainer.getInstance().callbacks;
        MixerEngine mixerEngine = AppContainer.getInstance().mixerEngine;
        sessionState = (AppContainer.getInstance().sessionState);
        sessionFlow = (FlowUtils.toFlow(sessionState.hasUnsavedChangesState));
        routing = (AppContainer.getInstance().routing);
        CommandBus commandBus = AppContainer.getInstance().commandBus;
        transportClock = AppContainer.getInstance().transportClock;
        playbackAdapter = (new ApplicationContext(this.sessionState, this.routing));
        this.trackRepository = (new TrackRepository(this.tracks, this.sequence, this.routing, commandBus));
        this.cellRepository = (new CellRepository(this.sessionState, this.routing, this.sequence, this.clipStore));
        TrackActions actions = new TrackActions();
        actions.chartState = this.tracks;
        actions.sequence = this.sequence;
        actions.undoManager = undoManager;
        actions.sessionState = this.sessionState;
        actions.playback = this.playback;
        actions.soundGenerator = soundGenerator;
        actions.callbacks = callbacks;
        this.trackActions = actions;
        CellActions cellActionsInstance = new CellActions(0);
        cellActionsInstance.chartState = this.tracks;
        cellActionsInstance.sequence = this.sequence;
        cellActionsInstance.undoManager = undoManager;
        cellActionsInstance.sessionState = this.sessionState;
        cellActionsInstance.playback = this.playback;
        cellActionsInstance.soundGenerator = soundGenerator;
        cellActionsInstance.callbacks = callbacks;
        this.cellActions = cellActionsInstance;
        this.patternRepository = (new ChartData(this.playback, this.clipStore, soundGenerator));
        mixerEngine.getClass();
        // The two step commands share a sequence and a bus and differ only in the byte argument, 0
        // versus 1.
        this.noteStepCommand = (new StepCommand(this.sequence, commandBus, (byte) 0));
        this.velocityStepCommand = (new StepCommand(this.sequence, commandBus, (byte) 1));

        // The five registrations are mirrored one for one in unregisterObservers, so adding a
        // source here means removing it there too.
        AppContainer.getInstance().frameEvents.registerObserver(this);
        AppContainer.getInstance().playback.registerObserver(this);
        AppContainer.getInstance().chartState.sequence.registerObserver(this);
        AppContainer.getInstance().chartState.clipStore.registerObserver(this);
        AppContainer.getInstance().commandBus.registerObserver(this);
        // Publishes an initial state before any change event arrives: sequence, mixer values,
        // track lists and steps. Selection starts empty with both indices at -1.
        Refresher.refresh(sequenceLive);
        updateMixerParams();
        updateTrackUi();
        Refresher.refresh(stepsLive);
        cellSelectionLive.setValue(NoSelection.INSTANCE);
        selectedTrackIndex = -1;
        selectedCellIndex = -1;
    }

    /**
     * Scans instrument ids 4 through 17 inclusive and returns the first one with no instrument.
     * Returns -1 when all 14 ids are taken.
     */
    public static int findFreeTrackIndex() {
        ChartState chartState;
        chartState = AppContainer.getInstance().chartState;
        for (int instrumentId = 4; instrumentId < 18; ++instrumentId) {
            Instrument instr = chartState.clipStore.getInstrument(
                    instrumentId
            );
            if (instr == null) {
                return instrumentId;
            }
        }
        return -1;
    }

    // Returns the track's selected step, else its first active step, else 0; -1 if there is no such track.
    public static int getSelectedStepIndex(int trackIndex) {
        TrackEntry track = AppContainer.getInstance().chartState.sequence.getTrackAt(trackIndex);
        int activeIndex = -1;
        if (track == null) {
            return -1;
        }
        int selected = track.selectedStep;
        if (selected >= 0) {
            return selected;
        }
        ArrayList steps = track.steps;
        int size = steps.size();
        for (int step = 0; step < size; step++) {
            if (((StepCell) steps.get(step)).active) {
                activeIndex = step;
                break;
            }
        }
        if (activeIndex >= 0) {
            return activeIndex;
        }
        // Also reached when the track has no steps at all, so callers can get 0 for an empty
        // track.
        return 0;
    }

    @Override
    public final void onModelChanged(Observable observable, int i, Object obj) {
        FrameEventDispatcher frameEvents;
        Playback playback;
        TrackManager sequence;
        ClipStore clipStore;
        CommandBus commandBus;

        frameEvents = AppContainer.getInstance().frameEvents;
        playback = AppContainer.getInstance().playback;
        sequence = AppContainer.getInstance().chartState.sequence;
        clipStore = AppContainer.getInstance().chartState.clipStore;
        commandBus = AppContainer.getInstance().commandBus;

        if (observable == sequence) {
            EventChannel sequenceUiEvents = this.sequenceSubject;
            EventChannel stepsChangedEvents = this.stepsSubject;

            // Only codes 501, 502, 511 and 601 from the sequence are handled. 601 is the code
            // moveTrack sends after a reorder.
            if (i == 501 || i == 502 || i == 511 || i == 601) {
                // 501 does everything 502/601 does and then also emits a pattern event.
                if (i == 501) {
                    Refresher.refresh(sequenceUiEvents);
                    updateTrackUi();
                    Refresher.refresh(stepsChangedEvents);
                    updateMixerParams();
                    autoSaveIfEnabled();
                    ErrorHolder error = new ErrorHolder(new Object());
                    patternSubject.setValue(error);
                } else if (i == 502 || i == 601) {
                    Refresher.refresh(sequenceUiEvents);
                    updateTrackUi();
                    Refresher.refresh(stepsChangedEvents);
                    updateMixerParams();
                    autoSaveIfEnabled();
                } else {
                    Refresher.refresh(stepsChangedEvents);
                    autoSaveIfEnabled();
                }
            }
        } else if (observable == clipStore) {
            // If the editor is waiting on a track whose instrument now exists, the wait ends. Edit
            // mode returns to NONE and the track id is emitted.
            EditMode sel = this.editMode;
            if (sel instanceof TrackSelection) {
                int trackId = ((TrackSelection) sel).trackIndex;
                Instrument inst = this.clipStore.getInstrument(trackId);
                if (inst != null) {
                    EditMode editModes = EditModes.NONE;
                    this.editMode = editModes;
                    ErrorHolder error = new ErrorHolder(trackId);
                    errorSubject.setValue(error);
                }
            }
            // Headers and mixer values are rebuilt on every clip store change, whatever the code.
            updateTrackUi();
            updateMixerParams();
        } else if (observable == playback) {
            // Playback code 1 forwards only an Integer payload; any other payload is dropped.
            if (i == 1) {
                if (obj != null && obj instanceof Integer) {

                    ErrorHolder error = new ErrorHolder(obj);
                    samplerSubject.setValue(error);
                }
            } else if (i == 5) {
                Coroutines.launch(DurationUtils.viewModelScope(this), null, new UiJob(this, null, (byte) 1), 3);
            }
        } else if (observable == frameEvents) {
            if (i == 2) {
                if (obj != null && obj instanceof Integer) {
                    ErrorHolder error = new ErrorHolder(obj);
                    romplerSubject.setValue(error);
                }
            } else if (i == 3) {
                ErrorHolder error = new ErrorHolder(new Object());
                clipSubject.setValue(error);
            }
        } else if (observable == commandBus) {
            // Any command bus event, whatever its code, triggers a refresh.
            Refresher.refresh(refreshSubject);
        }
    }

    @Override
    public final void unregisterObservers() {

        AppContainer.getInstance().frameEvents.unregisterObserver(this);
        AppContainer.getInstance().playback.unregisterObserver(this);
        AppContainer.getInstance().chartState.sequence.unregisterObserver(this);
        AppContainer.getInstance().chartState.clipStore.unregisterObserver(this);
        AppContainer.getInstance().commandBus.unregisterObserver(this);
    }

    /**
     * Acts only when a track with this id is already in the sequence and its instrument exists
     * with a kind other than 5. Otherwise nothing happens and edit mode is unchanged.
     */
    public final void addTrack(int trackId, boolean isSampler) {
        CommandBus commandBus;

        commandBus = AppContainer.getInstance().commandBus;
        if (AppContainer.getInstance().chartState.sequence.findTrackById(trackId) != null) {
            Instrument instrument = AppContainer.getInstance().chartState.clipStore.getInstrument(
                    trackId
            );
            if ((instrument != null) && (instrument.getKind() != 5)) {
                if (isSampler) {
                    TrackCommand addSamplerCmd = new TrackCommand(
                            trackId, true, false, "Add Sampler Track", null, null
                    );
                    // The command is executed here and then also sent on the bus. The editor then
                    // enters TrackSelection for this id.
                    addSamplerCmd.execute();
                    commandBus.send(addSamplerCmd);
                    this.editMode = (new TrackSelection(trackId));
                } else {
                    TrackCommand addRomplerCmd = new TrackCommand(
                            trackId,
                            false,
                            false,
                            "Add Rompler Track",
                            null,
                            null
                    );
                    addRomplerCmd.execute();
                    commandBus.send(addRomplerCmd);
                    this.editMode = (new TrackSelection(trackId));
                }
            }
        }
    }

    /**
     * Despite the name, returns step indices from 0 to 7 at which at least one track has an active
     * cell. The indices are ascending and each appears at most once.
     */
    public final ArrayList getActiveTrackIds() {
        TrackManager manager = this.sequence;
        // getClass() here only forces a NullPointerException if sequence is null.
        manager.getClass();

        ArrayList<Integer> activeIndices = new ArrayList<>();
        for (int step = 0; step < 8; ++step) {
            for (Object obj : manager.tracks) {
                ArrayList steps = ((TrackEntry) obj).steps;
                // Tracks with fewer steps than the current index are skipped rather than failing.
                if (step >= 0 && step < steps.size() && ((StepCell) steps.get(step)).active) {
                    activeIndices.add(step);
                    break;
                }
            }
        }
        return activeIndices;
    }

    /**
     * allowSwap true moves the track one place toward index 0; false moves it one place toward the
     * end. An unknown id, or a track already at that edge, swaps nothing, but the UI is still
     * rebuilt.
     */
    public final void moveTrack(int trackId, boolean allowSwap) {

        TrackManager manager;
        manager = this.sequence;
        int index = -1;
        ArrayList managerTracks = manager.tracks;
        int i = 0;
        for (Iterator it = (Iterator) managerTracks.iterator(); it.hasNext(); ++i) {
            if (((TrackEntry) it.next()).id == trackId) {
                index = i;
                break;
            }
        }
        ArrayList tracks = manager.tracks;
        if (allowSwap) {
            if (1 <= index && index < tracks.size()) {
                Collections.swap(tracks, index, index - 1);
                // 601 also reaches onObservableChanged while this view model is registered, which
                // rebuilds the headers and mixer values again.
                manager.notifyObservers(601, null, null);
            }
        } else if (index >= 0 && index < tracks.size() - 1) {
            Collections.swap(tracks, index, index + 1);
            manager.notifyObservers(601, null, null);
        }
        updateTrackUi();
    }

    /**
     * Publishes the clicked cell, then reads the selection back from the channel. A settings menu
     * is emitted only if the track, the step and the step's instrument in the mixer all exist.
     */
    public final void onCellClicked(int trackIndex, int stepIndex) {
        CellPosition cellPos = new CellPosition(trackIndex, stepIndex);
        EventChannel cellSelectionEvent = this.cellSelectionSubject;
        cellSelectionEvent.setValue(cellPos);
        SelectionBase selectedSelection = Focus.selection;
        boolean isRangeSelection = selectedSelection != null && selectedSelection instanceof CellSelection;

        Selection selection = (Selection) cellSelectionEvent.getValue();
        if (selection != null) {
            if (selection instanceof CellPosition) {
                CellPosition cellPosition = (CellPosition) selection;

                TrackManager manager = AppContainer.getInstance().chartState.sequence;
                TrackEntry track = manager.getTrackAt(cellPosition.trackIndex);
                if (track != null) {
                    StepCell step = track.getStep(cellPosition.stepIndex);
                    if (step != null) {
                        int instrumentId = step.instrumentId;
                        Mixer mixer = (Mixer) AppContainer.getInstance().chartState.config.mixer;
                        if (mixer.findInstrument(instrumentId) != null) {
                            boolean isActiveCell;
                            ArrayList<Integer> optionIds = new ArrayList<>();
                            List<Integer> disabledOptionIds;
                            // Active cells offer options 1, 3 and 2; empty cells offer 0. Option 4
                            // is added in both cases only while Focus holds a CellSelection.
                            if (step.active) {
                                optionIds.add(1);
                                optionIds.add(3);
                                if (isRangeSelection) {
                                    optionIds.add(4);
                                }
                                optionIds.add(2);
                                StepPatternDisplayInfo patternInfo = FontCallback.getPatternDisplayInfoOrThrow(
                                        trackIndex, stepIndex, 0
                                );
                                // The two disabled lists differ only in option 9, which is
                                // disabled only when the pattern flag is false.
                                if (patternInfo.flag) {
                                    Integer[] items = new Integer[]{8, 10, 7, 6, 5};
                                    disabledOptionIds = ArrayUtilsKt.toList(items);
                                } else {
                                    Integer[] items = new Integer[]{8, 10, 9, 7, 6, 5};
                                    disabledOptionIds = ArrayUtilsKt.toList(items);
                                }
                                isActiveCell = true;
                            } else {
                                optionIds.add(0);
                                if (isRangeSelection) {
                                    optionIds.add(4);
                                }
                                disabledOptionIds = EmptyList.INSTANCE;
                                isActiveCell = false;
                            }
                            ArrangementPosition menuState = new ArrangementPosition(
                                    cellPosition.trackIndex, cellPosition.stepIndex, optionIds, disabledOptionIds, isActiveCell
                            );
                            ErrorHolder error = new ErrorHolder(menuState);
                            cellSettingsSubject.setValue(error);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds two lists from sequence.tracks. Headers keep a null entry for each track without an
     * instrument, so they stay aligned by position; items skip those tracks.
     */
    public final void updateTrackUi() {
        int i;
        boolean isSelected;
        int selectedTrackId = this.transportClock.selectedTrackId;
        ArrayList headers = new ArrayList();
        TrackManager sequence = this.sequence;
        Iterator iterator = sequence.tracks.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            TrackEntry trackEntry = (TrackEntry) next;
            ClipStore clipStore = this.clipStore;
            Instrument instrument = clipStore.getInstrument(trackEntry.id);

            TrackHeader trackHeader = null;
            if (instrument != null) {
                String str = trackEntry.name;
                int color = trackEntry.color;
                InstrumentInfo info = InstrumentInfoMapper.fromInstrument(instrument);

                // Selection follows the transport clock's selected track id, not
                // selectedTrackIndex.
                if (trackEntry.id == selectedTrackId) {
                    isSelected = true;
                } else {
                    isSelected = false;
                }

                TrackHeader newTrackHeader = new TrackHeader(str, color, info, isSelected);
                trackHeader = newTrackHeader;
            }
            headers.add(trackHeader);
        }
        ArrayList updatedHeaders = headers;
        // Headers are always emitted. Items further down are emitted only when they differ from
        // the current value.
        cellStatesSubject.setValue(updatedHeaders);
        ArrayList items = new ArrayList();

        Iterator itemsIterator = sequence.tracks.iterator();
        i = 0;
        while (itemsIterator.hasNext()) {
            Object nextItem = itemsIterator.next();
            int itemIndex = i + 1;
            // i can only be negative after the counter overflows int.
            if (i < 0) {
                ArrayUtilsKt.checkIndexOverflow();
                throw null;
            }
            TrackEntry trackEntry = (TrackEntry) nextItem;
            ClipStore clipStore = this.clipStore;
            Instrument instrument = clipStore.getInstrument(trackEntry.id);

            TrackItem trackItem = null;
            if (instrument != null) {
                int instrumentId = trackEntry.id;
                String itemName = trackEntry.name;

                if (itemName == null) {
                    itemName = "";
                }
                boolean muted = trackEntry.muted;
                int color = trackEntry.color;
                boolean canMoveDown = false;
                // Move flags count every track, including ones without an instrument. For example,
                // with 3 tracks, index 0 can only move down and index 2 can only move up.
                boolean canMoveUp = i > 0;
                if (i < sequence.tracks.size() - 1) {
                    canMoveDown = true;
                }

                boolean isOperator;
                boolean isSequencer;

                // Kind 3 sets both flags below. A sampler that is not kind 3 sets isSequencer when
                // mono and the last flag when stereo, never both.
                if (instrument.getKind() == 6) {
                    isOperator = true;
                } else {
                    isOperator = false;
                }
                if (instrument.getKind() == 3 || (instrument instanceof SamplerInstrument) && !((SamplerInstrument) instrument).stereo) {
                    isSequencer = true;
                } else {
                    isSequencer = false;
                }

                boolean boolean2;
                if (instrument.getKind() == 3) {
                    boolean2 = true;
                } else {
                    boolean2 = false;
                }

                if (!boolean2 && (instrument instanceof SamplerInstrument)) {
                    boolean2 = (((SamplerInstrument) instrument).stereo);
                }
                TrackItem newTrackItem = new TrackItem(instrumentId, itemName, color, muted, canMoveUp, canMoveDown, isOperator, isSequencer, boolean2);
                trackItem = newTrackItem;
            }

            if (trackItem != null) {
                items.add(trackItem);
            }
            i = itemIndex;
        }

        ArrayList updatedItems = items;
        if (!Objects2.equalsNullSafe(this.trackItemsSubject.getValue(), updatedItems)) {
            this.trackItemsSubject.setValue(updatedItems);
        }
    }

    /**
     * Launches the autosave job only while cellStyle.enabled is true. The style built in the
     * constructor is not read here until it is replaced.
     */
    public final void autoSaveIfEnabled() {
        if (!cellStyle.enabled) {
            return;
        }
        Coroutines.launch(DurationUtils.viewModelScope(this), null, new UiJob(this, null, (byte) 3), 3);
    }

    /**
     * Emits one value per track in sequence order, plus a final value for pin 96. For example, 3
     * tracks give a list of 4. An entry is null when the native call returns no values, and only
     * the first returned value is used.
     */
    public final void updateMixerParams() {
        TrackManager sequence = AppContainer.getInstance().chartState.sequence;
        ArrayList values = new ArrayList();
        int size = sequence.tracks.size();
        Float volumeValue = null;
        for (int trackPos = 0; trackPos < size; ++trackPos) {
            TrackEntry trackEntry = (TrackEntry) sequence.tracks.get(trackPos);
            int moduleId = trackEntry.id;
            int pinIndex = ModuleAddresses.mixerPinIndexOfModule(moduleId);
            int mixerModuleId = ModuleAddresses.mixerStripDestIdFromPinIndex(pinIndex);
            ApiParams mixerParams = new ApiParams();
            NativeApi.GetParams(mixerModuleId, mixerParams);
            // volumeValue is still null inside this loop, so a track with no parameters
            // contributes null.
            Float paramValue = volumeValue;
            if (mixerParams.values.size() > 0) {
                paramValue = (Float) mixerParams.values.get(0);
            }
            values.add(paramValue);
        }
        int stripId = ModuleAddresses.mixerStripDestIdFromPinIndex(96);
        ApiParams stripParams = new ApiParams();
        NativeApi.GetParams(stripId, stripParams);
        if (stripParams.values.size() > 0) {
            volumeValue = (Float) stripParams.values.get(0);
        }
        values.add(volumeValue);
        mixerSubject.setValue(values);
    }
}
