/*
 * Turns notifications from the controller's shared models into LiveData values for the combinator
 * UI: onModelChanged checks which source fired and what the event code is, then rebuilds track
 * headers, track items and mixer volumes, or posts one-shot Event values. updateTrackUi and
 * updateMixerParams rebuild their lists from the track manager's current order on every call. User
 * actions such as cell taps, launches, adding tracks and reordering them either post menu or blink
 * requests, or change shared controller state directly. Every write uses MutableLiveData.setValue,
 * so all of these methods must run on the main thread.
 */
package unnamed;

import android.net.Uri;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.audioprocess.SoundGenerator;
import com.sellavo.seqvence.audioprocess.module_defines.ModuleAddresses;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;

/**
 * View model of the combinator grid (FragmentCombinator2, shared with its track dialog). It
 * subscribes to five shared observables in the constructor, and onCleared must release the same
 * five.
 */
public final class TrackEditorFragment extends ViewModel implements ChangeObserver {
    public Uri fileUri;
    /**
     * Here only the constructor reads it, once, for the combinator_large_cells flag.
     */
    public final LastTabPreferences appSettings = GrooveboxController.get().preferences;
    /**
     * Each *Live field is assigned the very same object as its *Flag or *Subject twin in the
     * constructor, so a write to one is seen through the other.
     */
    public final MutableLiveData largeCellsFlag;
    public final MutableLiveData largeCellsLive;
    /**
     * Starts with its enabled flag false, so autoSaveIfEnabled renders no previews until an
     * enabled style replaces this one.
     */
    public CellStyle cellStyle;
    public final MutableLiveData tracksSubject;
    public final MutableLiveData tracksLive;
    public final MutableLiveData sequenceSubject;
    public final MutableLiveData sequenceLive;
    public final MutableLiveData cellStatesSubject;
    public final MutableLiveData cellStatesLive;
    public final MutableLiveData stepsSubject;
    public final MutableLiveData stepsLive;
    public final MutableLiveData mixerSubject;
    public final MutableLiveData mixerLive;
    public final MutableLiveData samplerSubject;
    public final MutableLiveData samplerLive;
    public final MutableLiveData romplerSubject;
    public final MutableLiveData romplerLive;
    public final MutableLiveData clipSubject;
    public final MutableLiveData pendingEventSubject;
    public final MutableLiveData cellSelectionSubject;
    public final MutableLiveData cellSelectionLive;
    public final MutableLiveData cellSettingsSubject;
    public final MutableLiveData patternSubject;
    /**
     * Carries the blinking-cell list that launchCell posts when a launch is queued.
     */
    public final MutableLiveData statusSubject;
    /**
     * Gets Unit on every command bus notification, whatever its code.
     */
    public final MutableLiveData refreshSubject;
    public final MutableLiveData stateSubject;
    public final MutableLiveData panelSubject;
    public final MutableLiveData errorSubject;
    /**
     * addTrack sets this to TrackSelection; onModelChanged resets it to InactiveEditMode once the
     * preset map has an instrument for that track id.
     */
    public EditMode editMode;
    /** IDLE while the grid may open the pattern editor; OPENING from the tap until the grid shows again. */
    public final MutableLiveData editorState = new MutableLiveData(EditorLaunchState.IDLE);
    /**
     * Set only when a rebuilt item list differs from the current value by Objects.equals, so an
     * identical rebuild does not notify observers again.
     */
    public final MutableLiveData trackItemsSubject;
    public final MutableLiveData trackItemsLive;

    /**
     * These references are taken once from the controller in the constructor; onModelChanged and
     * several helpers look the same objects up again through GrooveboxController.get().
     */
    public final TrackManager sequence;

    public final ChartState tracks;

    public final PresetMap clipStore;

    public final Playback playback;

    public final ProjectManager projectManager;

    /**
     * A LiveData view of the project manager's unsaved-changes flow; asLiveData collects the flow
     * only while the LiveData has active observers.
     */
    public final LiveData sessionFlow;

    /**
     * Only its activeTrackId is read here, to mark the selected header in updateTrackUi.
     */
    public final SamplerLoader transportClock;

    /**
     * Both indexes hold -1, meaning nothing is selected, after the constructor finishes.
     */
    public int selectedTrackIndex;
    public int selectedCellIndex;

    public TrackEditorFragment() {
        // A missing preference reads as false, so small cells are the default.
        Boolean largeCells = appSettings.preferences.getBoolean("combinator_large_cells", false);
        largeCellsFlag = new MutableLiveData(largeCells);
        largeCellsLive = largeCellsFlag;
        cellStyle = new CellStyle(false, 1, 1, 1.0F, -16777216);
        tracksSubject = new MutableLiveData();
        tracksLive = tracksSubject;
        sequenceSubject = new MutableLiveData();
        sequenceLive = sequenceSubject;
        cellStatesSubject = new MutableLiveData();
        cellStatesLive = cellStatesSubject;
        stepsSubject = new MutableLiveData();
        stepsLive = stepsSubject;
        mixerSubject = new MutableLiveData();
        mixerLive = mixerSubject;
        samplerSubject = new MutableLiveData();
        samplerLive = samplerSubject;
        romplerSubject = new MutableLiveData();
        romplerLive = romplerSubject;
        clipSubject = new MutableLiveData();
        pendingEventSubject = new MutableLiveData();
        cellSelectionSubject = new MutableLiveData();
        cellSelectionLive = cellSelectionSubject;
        cellSettingsSubject = new MutableLiveData();
        patternSubject = new MutableLiveData();
        statusSubject = new MutableLiveData();
        refreshSubject = new MutableLiveData();
        stateSubject = new MutableLiveData(InactiveEditMode.INSTANCE);
        panelSubject = new MutableLiveData(ExportIdle.INSTANCE);
        errorSubject = new MutableLiveData();
        editMode = InactiveEditMode.INSTANCE;
        trackItemsSubject = new MutableLiveData();
        trackItemsLive = trackItemsSubject;

        sequence = (GrooveboxController.get().sequencerState.trackManager);
        tracks = (GrooveboxController.get().sequencerState);
        clipStore = (GrooveboxController.get().sequencerState.instruments);
        playback = (GrooveboxController.get().playbackEngine);
        projectManager = (GrooveboxController.get().projectManager);
        sessionFlow = (FlowLiveDataConversions.asLiveData(projectManager.hasUnsavedChangesState));
        transportClock = GrooveboxController.get().midiController;

        // The five registrations are mirrored one for one in onCleared, so adding a source here
        // means removing it there too.
        GrooveboxController.get().playbackClock.registerObserver(this);
        GrooveboxController.get().playbackEngine.registerObserver(this);
        GrooveboxController.get().sequencerState.trackManager.registerObserver(this);
        GrooveboxController.get().sequencerState.instruments.registerObserver(this);
        GrooveboxController.get().commandBus.registerObserver(this);
        // The first values are posted after all registrations, so observers of the sequence,
        // mixer, headers, steps and selection have a value before any model change arrives;
        // updateMixerParams reads every track's strip from the native engine here.
        sequenceLive.setValue(Unit.INSTANCE);
        updateMixerParams();
        updateTrackUi();
        stepsLive.setValue(Unit.INSTANCE);
        // The selection starts as NoSelection; onCellClicked replaces it with a CellPosition.
        cellSelectionLive.setValue(NoSelection.INSTANCE);
        selectedTrackIndex = -1;
        selectedCellIndex = -1;
    }

    /**
     * Scans instrument ids 4 through 17 and returns the first one that has no instrument in the
     * preset map, or -1 when all fourteen are taken; with 4 and 5 in use it returns 6.
     */
    public static int findFreeTrackIndex() {
        ChartState chartState;
        chartState = GrooveboxController.get().sequencerState;
        for (int instrumentId = 4; instrumentId < 18; ++instrumentId) {
            Instrument instr = chartState.instruments.getInstrument(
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
        CombTrack track = GrooveboxController.get().sequencerState.trackManager.getTrackAt(trackIndex);
        int activeIndex = -1;
        if (track == null) {
            return -1;
        }
        int selected = track.activeSlot;
        if (selected >= 0) {
            return selected;
        }
        // Reached only when no slot is selected: with activeSlot -1 and patterns [inactive,
        // active, active] the loop returns 1; an empty list, or one with no active pattern, falls
        // through to 0.
        ArrayList steps = track.patterns;
        int size = steps.size();
        for (int step = 0; step < size; step++) {
            if (((CombPattern) steps.get(step)).active) {
                activeIndex = step;
                break;
            }
        }
        if (activeIndex >= 0) {
            return activeIndex;
        }
        return 0;
    }

    /**
     * Sources are fetched again from the controller and compared by reference, then split by event
     * code i; an observable that matches none of the five falls through every branch.
     */
    @Override
    public final void onModelChanged(Observable observable, int i, Object obj) {
        FrameEventDispatcher frameEvents;
        Playback playback;
        TrackManager sequence;
        PresetMap clipStore;
        CommandBus commandBus;

        frameEvents = GrooveboxController.get().playbackClock;
        playback = GrooveboxController.get().playbackEngine;
        sequence = GrooveboxController.get().sequencerState.trackManager;
        clipStore = GrooveboxController.get().sequencerState.instruments;
        commandBus = GrooveboxController.get().commandBus;

        if (observable == sequence) {
            MutableLiveData sequenceUiEvents = this.sequenceSubject;
            MutableLiveData stepsChangedEvents = this.stepsSubject;

            // Track manager codes: 501 does the full refresh and also posts a pattern event; 502
            // and 601 (601 is what moveTrack sends) do the full refresh without it; 511 only ticks
            // steps and may render previews; any other code is ignored.
            if (i == 501 || i == 502 || i == 511 || i == 601) {
                if (i == 501) {
                    sequenceUiEvents.setValue(Unit.INSTANCE);
                    updateTrackUi();
                    stepsChangedEvents.setValue(Unit.INSTANCE);
                    updateMixerParams();
                    autoSaveIfEnabled();
                    // The Event's payload is an empty Object, so it signals only that code 501
                    // happened.
                    Event error = new Event(new Object());
                    patternSubject.setValue(error);
                } else if (i == 502 || i == 601) {
                    sequenceUiEvents.setValue(Unit.INSTANCE);
                    updateTrackUi();
                    stepsChangedEvents.setValue(Unit.INSTANCE);
                    updateMixerParams();
                    autoSaveIfEnabled();
                } else {
                    stepsChangedEvents.setValue(Unit.INSTANCE);
                    autoSaveIfEnabled();
                }
            }
        } else if (observable == clipStore) {
            // A pending TrackSelection is dropped once its track's instrument exists, and
            // errorSubject gets that track id as an Event; any preset map change then rebuilds the
            // headers, items and mixer values.
            EditMode sel = this.editMode;
            if (sel instanceof TrackSelection) {
                int trackId = ((TrackSelection) sel).trackIndex;
                Instrument inst = this.clipStore.getInstrument(trackId);
                if (inst != null) {
                    EditMode editModes = InactiveEditMode.INSTANCE;
                    this.editMode = editModes;
                    Event error = new Event(trackId);
                    errorSubject.setValue(error);
                }
            }
            updateTrackUi();
            updateMixerParams();
        } else if (observable == playback) {
            // Code 1 with an Integer payload is forwarded to samplerSubject; code 5 renders
            // previews directly, without the cellStyle.enabled check that autoSaveIfEnabled makes.
            if (i == 1) {
                if (obj != null && obj instanceof Integer) {

                    Event error = new Event(obj);
                    samplerSubject.setValue(error);
                }
            } else if (i == 5) {
                CombinatorJobs.launchPreviews(this);
            }
        } else if (observable == frameEvents) {
            // From the playback clock, code 2 forwards an Integer payload to romplerSubject, and
            // code 3 posts an event with no data to clipSubject.
            if (i == 2) {
                if (obj != null && obj instanceof Integer) {
                    Event error = new Event(obj);
                    romplerSubject.setValue(error);
                }
            } else if (i == 3) {
                Event error = new Event(new Object());
                clipSubject.setValue(error);
            }
        } else if (observable == commandBus) {
            refreshSubject.setValue(Unit.INSTANCE);
        }
    }

    /**
     * ViewModel calls this once, when its owner is finished for good, so this is where the
     * constructor's subscriptions end.
     */
    @Override
    public final void onCleared() {

        GrooveboxController.get().playbackClock.unregisterObserver(this);
        GrooveboxController.get().playbackEngine.unregisterObserver(this);
        GrooveboxController.get().sequencerState.trackManager.unregisterObserver(this);
        GrooveboxController.get().sequencerState.instruments.unregisterObserver(this);
        GrooveboxController.get().commandBus.unregisterObserver(this);
    }

    /**
     * A tap on a used cell. While the transport runs, the switch is queued on the event registry
     * (Playback applies it on the next bar: the track changes to the cell, or stops when the cell
     * already plays) and the cell blinks until then. Stopped, the track switches to the cell at
     * once and the transport starts.
     */
    public final void launchCell(int trackIndex, int cellIndex) {
        if (launchOrQueue(trackIndex, cellIndex)) {
            // Only a queued launch blinks: the status event holds one BlinkingIndexes entry with
            // just the tapped cell, so track 2, cell 5 gives [(2, [5])].
            ArrayList blinking = new ArrayList();
            blinking.add(new BlinkingIndexes(trackIndex, CollectionsKt.listOf(cellIndex)));
            statusSubject.setValue(new Event(blinking));
        }
    }

    /**
     * The switch of launchCell, which the performance launchers share: true when it was queued
     * (transport running), false when the track switched at once.
     */
    public static boolean launchOrQueue(int trackIndex, int cellIndex) {
        GrooveboxController controller = GrooveboxController.get();
        Playback transport = controller.playbackEngine;
        if (transport.started) {
            // The queued SlotEvent is keyed by the track and stamped with the transport's current
            // start-cursor step; it is only appended here, so two taps before the bar add two
            // events.
            SlotEvent event = new SlotEvent();
            event.key = trackIndex;
            event.position = transport.startCursor.step;
            event.trackIndex = trackIndex;
            event.cellIndex = cellIndex;
            controller.eventRegistry.items.add(event);
            return true;
        }
        // When the transport is stopped and no track has this index, the method returns false and
        // changes nothing.
        CombTrack track = controller.sequencerState.trackManager.getTrackAt(trackIndex);
        if (track == null) {
            return false;
        }
        // The cell is scheduled and the markers refreshed before the view switches to COMBINATOR
        // and transport.mode.start() runs.
        track.schedule(cellIndex, 0);
        controller.sequencerState.trackManager.refreshMarkers();
        controller.setMode(ViewMode.COMBINATOR);
        transport.mode.start();
        return false;
    }

    public final void addTrack(int trackId, boolean isSampler) {
        CommandBus commandBus;

        commandBus = GrooveboxController.get().commandBus;
        // Nothing happens unless the track manager already has a track with this id and the preset
        // map holds an instrument for it whose type is not 5; isSampler only picks between the two
        // commands, which differ in their second argument and their label.
        if (GrooveboxController.get().sequencerState.trackManager.findTrackById(trackId) != null) {
            Instrument instrument = GrooveboxController.get().sequencerState.instruments.getInstrument(
                    trackId
            );
            if ((instrument != null) && (instrument.getType() != 5)) {
                if (isSampler) {
                    TrackCommand addSamplerCmd = new TrackCommand(
                            trackId, true, false, "Add Sampler Track", null, null
                    );
                    // The command is executed and recorded on the bus. The editor then enters
                    // TrackSelection for this id.
                    commandBus.execute(addSamplerCmd);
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
                    commandBus.execute(addRomplerCmd);
                    this.editMode = (new TrackSelection(trackId));
                }
            }
        }
    }

    /**
     * Returns step indexes, not track ids: for each of steps 0 to 7, the index is added once if
     * any track has an active pattern there, and tracks with fewer patterns are skipped at missing
     * steps. Active patterns at track 0 step 1 and at track 2 steps 1 and 3 give [1, 3].
     */
    public final ArrayList getActiveTrackIds() {
        TrackManager manager = this.sequence;
        manager.getClass();

        ArrayList<Integer> activeIndices = new ArrayList<>();
        for (int step = 0; step < 8; ++step) {
            for (Object obj : manager.tracks) {
                ArrayList steps = ((CombTrack) obj).patterns;
                if (step >= 0 && step < steps.size() && ((CombPattern) steps.get(step)).active) {
                    activeIndices.add(step);
                    // The break stops scanning tracks for this step, so each step appears at most
                    // once, in ascending order.
                    break;
                }
            }
        }
        return activeIndices;
    }

    /**
     * allowSwap true moves the track one place toward the front and false one place toward the
     * back; an unknown id (index -1) or a move past either end leaves the list unchanged, yet
     * updateTrackUi still runs.
     */
    public final void moveTrack(int trackId, boolean allowSwap) {

        TrackManager manager;
        manager = this.sequence;
        int index = -1;
        ArrayList managerTracks = manager.tracks;
        int i = 0;
        for (Iterator it = managerTracks.iterator(); it.hasNext(); ++i) {
            if (((CombTrack) it.next()).id == trackId) {
                index = i;
                break;
            }
        }
        ArrayList tracks = manager.tracks;
        if (allowSwap) {
            // With tracks [A, B, C], moving C up swaps indexes 2 and 1 to give [A, C, B];
            // notification 601 then makes onModelChanged do the full refresh.
            if (1 <= index && index < tracks.size()) {
                Collections.swap(tracks, index, index - 1);
                manager.notifyObservers(601, null, null);
            }
        } else if (index >= 0 && index < tracks.size() - 1) {
            Collections.swap(tracks, index, index + 1);
            manager.notifyObservers(601, null, null);
        }
        updateTrackUi();
    }

    /**
     * Posts the tapped position as the selection and reads it straight back, since setValue stores
     * the value at once, so the menu is built for this same cell; a CellMenuRequest is posted only
     * when the track, its pattern slot and that pattern's instrument all exist.
     */
    public final void onCellClicked(int trackIndex, int stepIndex) {
        CellPosition cellPos = new CellPosition(trackIndex, stepIndex);
        MutableLiveData cellSelectionEvent = this.cellSelectionSubject;
        cellSelectionEvent.setValue(cellPos);
        // The paste option depends only on the clipboard holding a ClipboardParams; its contents
        // are not checked here.
        Object selectedSelection = ClipboardHolder.current;
        boolean hasCopiedPattern = selectedSelection != null && selectedSelection instanceof ClipboardParams;

        Selection selection = (Selection) cellSelectionEvent.getValue();
        if (selection != null) {
            if (selection instanceof CellPosition) {
                CellPosition cellPosition = (CellPosition) selection;

                TrackManager manager = GrooveboxController.get().sequencerState.trackManager;
                CombTrack track = manager.getTrackAt(cellPosition.trackIndex);
                if (track != null) {
                    CombPattern step = track.getPattern(cellPosition.stepIndex);
                    if (step != null) {
                        int instrumentId = step.trackId;
                        PresetMap mixer = GrooveboxController.get().sequencerState.instruments;
                        if (mixer.getInstrument(instrumentId) != null) {
                            boolean isActiveCell;
                            ArrayList<Integer> optionIds = new ArrayList<>();
                            List<Integer> moreOptionIds;
                            // Active cells offer options 1, 3 and 2; empty cells offer 0. Option 4
                            // is added in both cases only while the clipboard holds a copied pattern.
                            if (step.active) {
                                optionIds.add(1);
                                optionIds.add(3);
                                if (hasCopiedPattern) {
                                    optionIds.add(4);
                                }
                                optionIds.add(2);
                                PatternDisplayInfo patternInfo = SequencerUtils.getPatternDisplayInfoOrThrow(
                                        trackIndex, stepIndex, 0
                                );
                                // The two lists of further options differ only in option 9
                                // (transpose), which is offered only for a pattern that is no
                                // drums pattern.
                                if (patternInfo.isDrumsPattern) {
                                    Integer[] items = new Integer[]{8, 10, 7, 6, 5};
                                    moreOptionIds = kotlin.collections.ArraysKt.toList(items);
                                } else {
                                    Integer[] items = new Integer[]{8, 10, 9, 7, 6, 5};
                                    moreOptionIds = kotlin.collections.ArraysKt.toList(items);
                                }
                                isActiveCell = true;
                            } else {
                                optionIds.add(0);
                                if (hasCopiedPattern) {
                                    optionIds.add(4);
                                }
                                moreOptionIds = CollectionsKt.emptyList();
                                isActiveCell = false;
                            }
                            // An active non-drums cell with a copied pattern gives options [1, 3,
                            // 4, 2] and further options [8, 10, 9, 7, 6, 5]; an empty cell without
                            // one gives [0] and no further options.
                            CellMenuRequest menuState = new CellMenuRequest(
                                    cellPosition.trackIndex, cellPosition.stepIndex, optionIds, moreOptionIds, isActiveCell
                            );
                            Event error = new Event(menuState);
                            cellSettingsSubject.setValue(error);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds two views of the track list: headers, one per track with null where a track has no
     * instrument, go to cellStatesSubject on every call; items leave such tracks out, so header
     * positions match track positions but item positions may not.
     */
    public final void updateTrackUi() {
        int i;
        boolean isSelected;
        int selectedTrackId = this.transportClock.activeTrackId;
        ArrayList headers = new ArrayList();
        TrackManager sequence = this.sequence;
        Iterator iterator = sequence.tracks.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            CombTrack trackEntry = (CombTrack) next;
            PresetMap clipStore = this.clipStore;
            Instrument instrument = clipStore.getInstrument(trackEntry.id);

            TrackHeader trackHeader = null;
            if (instrument != null) {
                String str = trackEntry.name;
                int color = trackEntry.color;
                InstrumentInfo info = InstrumentInfo.fromInstrument(instrument);

                // A header is marked selected when its track id equals the transport clock's
                // activeTrackId.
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
        cellStatesSubject.setValue(updatedHeaders);
        ArrayList items = new ArrayList();

        Iterator itemsIterator = sequence.tracks.iterator();
        i = 0;
        while (itemsIterator.hasNext()) {
            Object nextItem = itemsIterator.next();
            int itemIndex = i + 1;
            // The counter is negative only after int overflow, and Kotlin's throwIndexOverflow
            // throws in that case.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            CombTrack trackEntry = (CombTrack) nextItem;
            PresetMap clipStore = this.clipStore;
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
                // Move flags use the track's position in the full list, counting tracks that have
                // no instrument: with three tracks, the first gets up false and down true, and the
                // last gets up true and down false.
                boolean canMoveUp = i > 0;
                if (i < sequence.tracks.size() - 1) {
                    canMoveDown = true;
                }

                boolean isOperator;
                boolean isSequencer;

                // Flags come from the instrument type: type 6 sets isOperator; type 3 or a
                // non-custom SamplerCategory sets isSequencer; the last flag is set for type 3 or
                // a custom SamplerCategory, so type 3 sets both.
                if (instrument.getType() == 6) {
                    isOperator = true;
                } else {
                    isOperator = false;
                }
                if (instrument.getType() == 3 || (instrument instanceof SamplerCategory) && !((SamplerCategory) instrument).custom) {
                    isSequencer = true;
                } else {
                    isSequencer = false;
                }

                boolean boolean2;
                if (instrument.getType() == 3) {
                    boolean2 = true;
                } else {
                    boolean2 = false;
                }

                if (!boolean2 && (instrument instanceof SamplerCategory)) {
                    boolean2 = (((SamplerCategory) instrument).custom);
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
        // Skipping an equal list depends on TrackItem equality.
        if (!Objects.equals(this.trackItemsSubject.getValue(), updatedItems)) {
            this.trackItemsSubject.setValue(updatedItems);
        }
    }

    /**
     * Renders the cells' pattern previews (tracksLive), but only once cellStyle.enabled is true:
     * the style built in the constructor has no cell size yet; the first laid-out cell replaces it.
     */
    public final void autoSaveIfEnabled() {
        if (!cellStyle.enabled) {
            return;
        }
        CombinatorJobs.launchPreviews(this);
    }

    /**
     * Posts one volume per track in track-manager order, then one for the master strip, so the
     * list is one longer than the track count: two tracks give [t0, t1, master].
     */
    public final void updateMixerParams() {
        TrackManager sequence = GrooveboxController.get().sequencerState.trackManager;
        ArrayList values = new ArrayList();
        int size = sequence.tracks.size();
        Float volumeValue = null;
        for (int trackPos = 0; trackPos < size; ++trackPos) {
            CombTrack trackEntry = (CombTrack) sequence.tracks.get(trackPos);
            int moduleId = trackEntry.id;
            // Each track id is mapped to its mixer pin, then to that pin's strip module, whose
            // parameters are read into a fresh ApiParams.
            int pinIndex = ModuleAddresses.mixerPinIndexOfModule(moduleId);
            int mixerModuleId = ModuleAddresses.mixerStripDestIdFromPinIndex(pinIndex);
            ApiParams mixerParams = new ApiParams();
            NativeApi.GetParams(mixerModuleId, mixerParams);
            // volumeValue is still null throughout the loop, so a strip that returns no values
            // adds null.
            Float paramValue = volumeValue;
            if (mixerParams.values.size() > 0) {
                paramValue = mixerParams.values.get(0);
            }
            values.add(paramValue);
        }
        // The master strip is read last and adds its first value, or null when it returns none.
        int stripId = ModuleAddresses.mixerStripDestIdFromPinIndex(ModuleAddresses.MASTER_PIN);
        ApiParams stripParams = new ApiParams();
        NativeApi.GetParams(stripId, stripParams);
        if (stripParams.values.size() > 0) {
            volumeValue = stripParams.values.get(0);
        }
        values.add(volumeValue);
        mixerSubject.setValue(values);
    }
}
