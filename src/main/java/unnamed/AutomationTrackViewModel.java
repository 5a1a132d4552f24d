/*
 * Binds one pattern slot of one combinator track to LiveData that the editor's fragments observe.
 * The constructor reads the track, instrument, pattern and clock through the GrooveboxController
 * singleton and seeds the LiveData once if the track exists. Whatever the track's state, it then
 * registers itself with the track manager, the command bus and the playback engine. onModelChanged
 * keeps the values current by pulsing refreshSignal, resetting the selection, copying the play
 * state into lockedState and recomputing undo and redo availability, and onCleared removes the
 * three registrations. removeAutomation sends its edit to the command bus wrapped in a trace.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import android.graphics.RectF;

import kotlin.Unit;

/**
 * The view model a super editor and its fragments share (the activity is its owner): the track
 * it edits (trackIndex in the combinator, slotIndex of its pattern), the track's instrument
 * (soundRef, its module id, also the destination of the presets sheet), colour, active pad
 * (automationValue), pattern label and size, transport lock and the undo state, the knob last
 * touched in its panels (selectionState) and the knob taps' mode (pendingEvent, a MidiMode, which
 * the FX page's learn row sets). The automation lane parts wait in AutomationTrackViewModel.2.java.
 */
public final class AutomationTrackViewModel extends ViewModel implements ChangeObserver {

    /**
     * Fixed at construction, so an instance never switches track or slot and a different slot
     * needs a new instance.
     */
    public final int trackIndex;
    public final int slotIndex;

    /**
     * Pattern area as a RectF: its width comes from the pattern or bar length and its height from
     * the pattern's note range, while collapsedRect holds the same rect flattened to a height of
     * one.
     */
    public final MutableLiveData sizeRect = new MutableLiveData();
    public final MutableLiveData collapsedRect = new MutableLiveData();
    public final MutableLiveData selectedItem = new MutableLiveData();
    public final MutableLiveData refreshSignal = new MutableLiveData();
    public final MutableLiveData queueSignal = new MutableLiveData();
    public final MutableLiveData<Integer> soundRef = new MutableLiveData<>();
    public final MutableLiveData colorIndex = new MutableLiveData();
    public final MutableLiveData automationValue = new MutableLiveData();
    public final MutableLiveData channelIndex = new MutableLiveData();
    public final MutableLiveData emptyEvent = new MutableLiveData();
    public final MutableLiveData generalState = new MutableLiveData();
    public final MutableLiveData canUndo = new MutableLiveData();
    public final MutableLiveData canRedo = new MutableLiveData();
    public final MutableLiveData lockedState = new MutableLiveData();
    public final MutableLiveData mutedState = new MutableLiveData();
    public final MutableLiveData soloState = new MutableLiveData();
    public final MutableLiveData enabledState = new MutableLiveData();
    public final MutableLiveData labelText = new MutableLiveData();
    /**
     * -1 means no item is chosen; it becomes 0 when the first display item is picked, and a type
     * 512 change resets any out-of-range index to 0, even when the list is empty.
     */
    public int selectedIndex = -1;
    public final MutableLiveData isBusy;
    public final MutableLiveData pendingEvent = new MutableLiveData();
    /** The generator toolbar's play state (CountdownTickState), which ToolbarFragment2 posts. */
    public final MutableLiveData tickState = new MutableLiveData();

    public final MutableLiveData selectionState;

    public final Playback playbackModel;
    public final TrackManager sequenceModel;

    public AutomationTrackViewModel(int trackIndex, int slotIndex) {
        MutableLiveData cellEnabled = new MutableLiveData();
        this.isBusy = new MutableLiveData(Boolean.FALSE);
        this.selectionState = new MutableLiveData();
        // The engine, clock and track manager are read once here; onModelChanged compares change
        // sources against the stored references, and onCleared unregisters from them.
        GrooveboxController container = GrooveboxController.get();
        this.playbackModel = container.playbackEngine;
        Playback playback = this.playbackModel;
        ClockState timeSignature = container.sequencerState.clock;
        this.sequenceModel = container.sequencerState.trackManager;

        this.trackIndex = trackIndex;
        this.slotIndex = slotIndex;

        // Slots are labelled from 1, so slot 0 shows "1".
        this.labelText.setValue(String.valueOf(slotIndex + 1));

        var canUndoChannel = this.canUndo;
        var canRedoChannel = this.canRedo;
        var refreshChannel = this.refreshSignal;

        var automationValueChannel = this.automationValue;

        TrackManager automationTable = this.sequenceModel;
        // Seeding runs only when the track exists, but the observers below are registered either
        // way, so later changes still arrive.
        if (automationTable.getTrackAt(trackIndex) != null) {
            // selectedIndex is still -1 at this point, so this check always passes in the
            // constructor.
            if (this.selectedIndex != 0) {
                ResultState result = SequencerUtils.buildTrackDisplayInfo(trackIndex, slotIndex);
                java.util.List list;
                // An ErrorState or an empty list leaves selectedItem unset and selectedIndex at
                // -1.
                if (result instanceof ErrorState) {
                } else if (result instanceof TrackDisplayList) {
                    list = ((TrackDisplayList) result).infos;
                    if (list.size() > 0) {
                        this.selectedItem.setValue(list.get(0));
                        this.selectedIndex = 0;
                    }
                } else {
                    // Any result type other than the two handled ones ends construction with this
                    // exception.
                    throw new kotlin.NoWhenBranchMatchedException();
                }
            }

            // Display info for pattern 0 supplies the note range used as the height and the drum
            // flag checked below.
            PatternDisplayInfo size = SequencerUtils.getPatternDisplayInfoOrThrow(trackIndex, slotIndex, 0);
            RectF rect = new RectF(0.0f, 0.0f, 384.0f, 49.0f);
            float width;
            int defaultWidth = timeSignature.barLength;
            // Width is the larger of 1.5 pattern lengths and two bars; for example, a pattern
            // length of 384 with a bar length of 96 gives max(576.0, 192.0) = 576. With no track
            // or pattern, getDefaultWidth falls back to 384.
            width = Math.max(this.getDefaultWidth() * 1.5f, defaultWidth * 2.0f);
            // This replaces all four edges of the rect built above, so its 384 by 49 size never
            // reaches sizeRect.
            rect.set(0.0f, 0.0f, width, size.noteRange);
            this.sizeRect.setValue(rect);
            RectF value2 = (RectF) this.sizeRect.getValue();
            if (value2 != null) {
                // Working on a copy means that narrowing it to a height of one leaves the rect in
                // sizeRect untouched.
                RectF collapsed = new RectF(value2);
                collapsed.bottom = 1.0f;
                this.collapsedRect.setValue(collapsed);
            }

            CombTrack track = automationTable.getTrackAt(trackIndex);
            if (track != null) {
                // soundRef carries the track's id, which is also the key for the instrument lookup
                // below.
                soundRef.setValue(track.id);
            }

            track = automationTable.getTrackAt(trackIndex);
            if (track != null) {
                Instrument trackData = container.sequencerState.instruments.getInstrument(track.id);
                if (trackData != null) {
                    Integer current = (Integer) this.colorIndex.getValue();
                    int id = trackData.id;
                    // colorIndex receives the instrument's id and is set only when it differs, so
                    // observers are not notified again with an equal value.
                    if (current == null || current.intValue() != id) {
                        this.colorIndex.setValue(trackData.id);
                    }
                }
            }

            track = automationTable.getTrackAt(trackIndex);
            if (track != null) {
                Integer value3 = (Integer) this.channelIndex.getValue();
                // channelIndex takes the track's color field, again only when it changes.
                int channel = track.color;
                if (value3 == null || value3.intValue() != channel) {
                    this.channelIndex.setValue(track.color);
                }
            }

            CombTrack entry = automationTable.getTrackAt(trackIndex);
            if (entry != null) {
                CombPattern cell = entry.getPattern(slotIndex);
                if (cell != null) {
                    cellEnabled.setValue(cell.active);
                }
            }

            if (size.isDrumsPattern) {
                // The first pad is active until one is tapped.
                automationValueChannel.setValue(Integer.valueOf(0));
            }

            // One refresh pulse after seeding lets observers redraw with the initial values.
            refreshChannel.setValue(Unit.INSTANCE);
        }

        // Each of these three registrations is paired with an unregister in onCleared, which keeps
        // the sources from calling a cleared view model.
        automationTable.registerObserver(this);
        container.commandBus.registerObserver(this);
        playback.registerObserver(this);

        CommandBus commandBus = container.commandBus;
        // These are the initial undo and redo flags; the command bus branch of onModelChanged
        // recomputes both after every bus change.
        canUndoChannel.setValue(!commandBus.undoStack.isEmpty());
        canRedoChannel.setValue(!commandBus.redoStack.isEmpty());
    }

    /**
     * Routes each change by its source, checking the sequence model first, then the playback
     * engine, then the command bus; change types not handled below are ignored.
     */
    @Override
    public final void onModelChanged(Observable observable, int changeType, Object newValue) {
        CommandBus commandBus = GrooveboxController.get().commandBus;
        boolean isSequenceChange = observable.equals(sequenceModel);
        MutableLiveData refreshChannel = this.refreshSignal;

        if (isSequenceChange) {
            // Type 511 only asks for a redraw.
            if (changeType == 511) {
                refreshChannel.setValue(Unit.INSTANCE);
                return;
            }
            // Type 512 rebuilds the display list to check the selection. For example,
            // selectedIndex 3 with 2 items resets to 0 and selects the first item, while with 0
            // items selectedIndex becomes 0 and selectedItem null. An ErrorState keeps the
            // selection, and the refresh fires in every case.
            if (changeType == 512) {
                ResultState result = SequencerUtils.buildTrackDisplayInfo(trackIndex, slotIndex);
                if (!(result instanceof ErrorState)) {
                    if (!(result instanceof TrackDisplayList)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    int size = ((TrackDisplayList) result).infos.size();
                    int current = this.selectedIndex;
                    // Reset the selection when it falls outside the new list
                    if (current < 0 || current >= size) {
                        this.selectedIndex = 0;
                        this.selectedItem.setValue(size > 0 ? ((TrackDisplayList) result).infos.get(0) : null);
                    }
                }
                refreshChannel.setValue(Unit.INSTANCE);
                return;
            }
        } else {
            Playback playback = playbackModel;
            boolean isPlaybackChange = observable.equals(playback);
            if (isPlaybackChange) {
                // Type 1 copies playback.started into lockedState, type 4 only refreshes, and
                // other types are ignored.
                if (changeType != 1) {
                    if (changeType == 4) {
                        refreshChannel.setValue(Unit.INSTANCE);
                    }
                } else {
                    Boolean playing = playback.started;
                    lockedState.setValue(playing);
                }
            } else {
                if (observable.equals(commandBus)) {
                    // Every command bus change, whatever its type, pulses queueSignal and
                    // recomputes undo and redo from whether each stack is empty.
                    queueSignal.setValue(Unit.INSTANCE);

                    CommandBus commandBus1 = GrooveboxController.get().commandBus;
                    Boolean undoAvailable = !commandBus1.undoStack.isEmpty();
                    canUndo.setValue(undoAvailable);
                    Boolean redoAvailable = !commandBus1.redoStack.isEmpty();
                    canRedo.setValue(redoAvailable);
                    return;
                }
            }
        }
    }

    /**
     * Unregisters from the same three sources the constructor registered with, using the track
     * manager and playback references stored then.
     */
    @Override
    public final void onCleared() {
        this.sequenceModel.unregisterObserver(this);
        GrooveboxController.get().commandBus.unregisterObserver(this);
        this.playbackModel.unregisterObserver(this);
    }

    /**
     * Each call wraps a fresh Object in a new Event, so consecutive calls never post an equal
     * value and each one reaches observers as a distinct event.
     */
    public final void notifyEmpty() {
        Event wrapper = new Event(new Object());
        this.emptyEvent.setValue(wrapper);
    }

    /**
     * Returns the length of this slot's pattern, or 384 when the track or the pattern is missing;
     * the constructor's width calculation uses it.
     */
    public final int getDefaultWidth() {
        CombTrack track = GrooveboxController.get().sequencerState.trackManager.getTrackAt(trackIndex);
        if (track != null) {
            CombPattern cell = track.getPattern(slotIndex);
            if (cell != null) {
                return cell.getLength();
            }
        }
        return 384;
    }

    /**
     * The trace is begun before the removal but is only ended and handed to the command bus when
     * the result is a RemoveSuccess. Any other result is returned without touching the bus, so the
     * caller must check its type.
     */
    public final RemoveResult removeAutomation(int clipId, int paramIndex) {
        TraceBuilder trace = new TraceBuilder("Remove Automation");
        trace.begin();

        RemoveResult result = new DelegatingWrapper4(this.sequenceModel).removeAutomation(this.trackIndex, clipId, paramIndex);

        if (result instanceof RemoveSuccess) {
            trace.end();
            GrooveboxController.get().commandBus.execute(trace);
        }

        return result;
    }

    /**
     * Posts a new SelectionInfo unless the current one has the same track, slot and selected flag.
     * A change of key alone is dropped: for example, (1, 0, "a", true) followed by (1, 0, "b",
     * true) keeps "a".
     */
    public final void updateSelection(int trackIndex, int slotIndex, String key, boolean selected) {
        MutableLiveData channel = selectionState;
        SelectionInfo current = (SelectionInfo) channel.getValue();
        if (current != null && current.trackIndex == trackIndex && current.slotIndex == slotIndex && current.selected == selected) {
            return;
        }
        channel.setValue(new SelectionInfo(trackIndex, slotIndex, key, selected));
    }
}
