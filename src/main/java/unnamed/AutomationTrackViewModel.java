package unnamed;

import androidx.lifecycle.ViewModel;
import android.graphics.RectF;

import com.sellavo.seqvence.audioprocess.SoundGenerator;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class AutomationTrackViewModel extends ViewModel implements ChangeObserver {

    public final int trackIndex;
    public final int slotIndex;
    public final ListLoader editorBridge2;

    public final EventChannel sizeRect = new EventChannel();
    public final EventChannel collapsedRect = new EventChannel();
    public final EventChannel selectedItem = new EventChannel();
    public final EventChannel refreshSignal = new EventChannel();
    public final EventChannel queueSignal = new EventChannel();
    public final EventChannel soundRef = new EventChannel();
    public final EventChannel colorIndex = new EventChannel();
    public final EventChannel automationValue = new EventChannel();
    public final EventChannel channelIndex = new EventChannel();
    public final EventChannel emptyEvent = new EventChannel();
    public final EventChannel generalState = new EventChannel();
    public final EventChannel canUndo = new EventChannel();
    public final EventChannel canRedo = new EventChannel();
    public final EventChannel lockedState = new EventChannel();
    public final EventChannel mutedState = new EventChannel();
    public final EventChannel soloState = new EventChannel();
    public final EventChannel enabledState = new EventChannel();
    public final EventChannel labelText = new EventChannel();
    public int selectedIndex = -1;
    public final EventChannel isBusy;
    public final EventChannel pendingEvent = new EventChannel();

    public final EventChannel selectionState;


    public final ParamStore editorBridge;
    public Integer pendingStart;
    public Integer pendingEnd;
    public String pendingLabel;
    public final EventChannel pendingChange;
    public final DataRepository undoManager;
    public final Playback playbackModel;
    public final ObservableState tempoModel;
    public final AutomationTable sequenceModel;
    public final ParamFilter automationEditor;
    public final KnobChangeListener audioBridge;
    public final AutomationController automationController;

    public AutomationTrackViewModel(int trackIndex, int slotIndex, ListLoader bridge) {
        EventChannel selectEvents = new EventChannel();
        EventChannel cellEnabled = new EventChannel();
        this.isBusy = new EventChannel(Boolean.FALSE);
        this.selectionState = new EventChannel();
        this.pendingLabel = "";
        this.editorBridge = AppContainer.get().paramStore;
        this.pendingChange = new EventChannel();
        this.undoManager = AppContainer.get().dataRepository;
        var container = AppContainer.get();
        ClipStore clipStore = container.project.clipStore;
        AppContainer.get();
        this.playbackModel = AppContainer.get().playback;
        this.tempoModel = AppContainer.get().observableState;
        Playback playback = this.playbackModel;
        var container2 = AppContainer.get();
        TimeSignature timeSignature = container2.project.timeSignature;
        var container3 = AppContainer.get();
        this.sequenceModel = container3.project.automationTable;
        var container4 = AppContainer.get();
        SoundGenerator soundGenerator = container4.soundGenerator;
        this.automationEditor = new ParamFilter(sequenceModel);
        this.audioBridge = new KnobChangeListener(soundGenerator);

        this.trackIndex = trackIndex;
        this.slotIndex = slotIndex;
        this.editorBridge2 = bridge;
        MultiWrapper callback = new MultiWrapper(this, false);

        this.labelText.post(String.valueOf(slotIndex + 1));

        var canUndoChannel = this.canUndo;
        var canRedoChannel = this.canRedo;
        var refreshChannel = this.refreshSignal;

        Observable seqGen = this.tempoModel;
        var automationValueChannel = this.automationValue;

        AutomationTable automationTable = this.sequenceModel;
        this.automationController = new AutomationController(
                trackIndex,
                slotIndex,
                automationTable,
                playback,
                callback
        );
        if (automationTable.getTrackAt(trackIndex) != null) {
            if (this.selectedIndex != 0) {
                TrackResult result = FontCallback.buildTrackDisplayInfo(trackIndex, slotIndex);
                ArrayList list;
                if (result instanceof ErrorState) {
                } else if (result instanceof TrackResultList) {
                    list = ((TrackResultList) result).items;
                    if (list.size() > 0) {
                        this.selectedItem.post(list.get(0));
                        this.selectedIndex = 0;
                        selectEvents.post(new TrackSelectEvent(trackIndex, slotIndex, 0));
                    }
                } else {
                    IllegalStateHandler.handle();
                    throw null;
                }
            }

            var container6 = AppContainer.get();
            SlotValueStore slotStore = container6.multiCallbackHandler;
            int trackId = automationTable.getTrackId(trackIndex);
            var key = new SlotKey(trackId, slotIndex);
            var slot = (SlotValue) ((LinkedHashMap) slotStore.target).get(key);
            Float value1 = slot != null ? Float.valueOf(slot.value) : null;
            Viewport size = FontCallback.getPatternDisplayInfoOrThrow(trackIndex, slotIndex, 0);
            RectF rect = new RectF(0.0f, 0.0f, 384.0f, 49.0f);
            float width;
            if (value1 != null) {
                width = value1;
            } else {
                int defaultWidth = timeSignature.beatCount;
                width = Math.max(this.getDefaultWidth() * 1.5f, defaultWidth * 2.0f);
            }
            rect.set(0.0f, 0.0f, width, size.height);
            this.sizeRect.post(rect);
            RectF value2 = (RectF) this.sizeRect.value();
            if (value2 != null) {
                RectF collapsed = new RectF(value2);
                collapsed.bottom = 1.0f;
                this.collapsedRect.post(collapsed);
            }

            TrackEntry track = automationTable.getTrackAt(trackIndex);
            if (track != null) {
                soundRef.post(track.soundRef);
            }

            track = automationTable.getTrackAt(trackIndex);
            if (track != null) {
                Instrument trackData = AppContainer.get().project.clipStore.getInstrument(track.soundRef);
                if (trackData != null) {
                    Integer current = (Integer) this.colorIndex.value();
                    int id = trackData.getId();
                    if (current == null || current.intValue() != id) {
                        this.colorIndex.post(trackData.getId());
                    }
                }
            }

            track = automationTable.getTrackAt(trackIndex);
            if (track != null) {
                Integer value3 = (Integer) this.channelIndex.value();
                int channel = track.colorIndex;
                if (value3 == null || value3.intValue() != channel) {
                    this.channelIndex.post(track.colorIndex);
                }
            }

            TrackEntry entry = automationTable.getTrackAt(trackIndex);
            if (entry != null) {
                TrackCell cell = entry.getCell(slotIndex);
                if (cell != null) {
                    cellEnabled.post(!cell.muted);
                }
            }

            var container7 = AppContainer.get();
            SlotValueStore slotStore2 = container7.multiCallbackHandler;
            if (FontCallback.getPatternDisplayInfoOrThrow(trackIndex, slotIndex, 0).visible) {
                int trackId2 = automationTable.getTrackId(trackIndex);
                SlotValue slot2 = (SlotValue) ((LinkedHashMap) slotStore2.target).get(new SlotKey(trackId2, slotIndex));
                Integer value4;
                if (slot2 != null) {
                    value4 = slot2.index;
                } else {
                    value4 = null;
                }
                automationValueChannel.post(value4 == null ? Integer.valueOf(0) : value4);
            }

            Refresher.refresh(refreshChannel);
        }

        automationTable.registerObserver(this);
        AppContainer.get().commandBus.registerObserver(this);
        seqGen.registerObserver(this);
        playback.registerObserver(this);

        CommandBus commandBus = AppContainer.get().commandBus;
        canUndoChannel.post(!commandBus.undoStack.isEmpty());
        canRedoChannel.post(!commandBus.redoStack.isEmpty());

        CoroutineLauncher.launch(ScopeKt.scopeOf(this), null, new StateMachineLambda(this, null, (byte) 19), 3);
    }

    @Override
    public final void onModelChanged(Observable observable, int changeType, Object newValue) {
        CommandBus commandBus = AppContainer.get().commandBus;
        boolean isSequenceChange = observable.equals(sequenceModel);
        EventChannel refreshChannel = this.refreshSignal;

        if (isSequenceChange) {
            if (changeType == 511) {
                Refresher.refresh(refreshChannel);
                return;
            }
            if (changeType == 512) {
                TrackResult result = FontCallback.buildTrackDisplayInfo(trackIndex, slotIndex);
                if (!(result instanceof ErrorState)) {
                    if (!(result instanceof TrackResultList)) {
                        IllegalStateHandler.handle();
                        return;
                    }
                    int size = ((TrackResultList) result).items.size();
                    int current = this.selectedIndex;
                    // Reset the selection when it falls outside the new list
                    if (current < 0 || current >= size) {
                        this.selectedIndex = 0;
                    }
                }
                Refresher.refresh(refreshChannel);
                return;
            }
        } else {
            Playback playback = playbackModel;
            boolean isPlaybackChange = observable.equals(playback);
            AutomationController controller = this.automationController;
            if (isPlaybackChange) {
                if (changeType != 1) {
                    if (changeType == 4) {
                        Refresher.refresh(refreshChannel);
                    }
                } else {
                    Boolean playing = playback.started;
                    lockedState.post(playing);
                }
                if (controller.getState() != ControlMode.ME) {
                    ((StateHolder) controller.stateHolder).update(ResetEvent.INSTANCE);
                    controller.release();
                    return;
                }
            } else {
                if (observable.equals(commandBus)) {
                    Refresher.refresh(queueSignal);

                    CommandBus commandBus1 = AppContainer.get().commandBus;
                    Boolean undoAvailable = !commandBus1.undoStack.isEmpty();
                    canUndo.post(undoAvailable);
                    Boolean redoAvailable = !commandBus1.redoStack.isEmpty();
                    canRedo.post(redoAvailable);
                    return;
                }
                if (observable.equals(tempoModel)) {
                    if (changeType != 2) {
                        if (changeType == 4) {
                            Integer start = pendingStart;
                            Integer end = pendingEnd;
                            if (start != null && end != null) {
                                Integer target;
                                if (newValue instanceof Integer) {
                                    target = (Integer) newValue;
                                } else {
                                    target = null;
                                }
                                if (target != null) {
                                    int targetValue = target;
                                    int startValue = start;
                                    int endValue = end;
                                    String label = pendingLabel;
                                    editorBridge.addNoteRegion(startValue, endValue, targetValue, label);
                                    pendingStart = null;
                                    pendingEnd = null;
                                    PlaybackEvent event = new PlaybackEvent(new PendingChange(targetValue, end));
                                    pendingChange.post(event);
                                    return;
                                }
                            }
                        }
                    } else if (newValue != null && newValue instanceof Integer) {
                        controller.select(((Number) newValue).intValue());
                    }
                }
            }
        }
    }

    @Override
    public final void onCleared() {
        this.sequenceModel.unregisterObserver(this);
        AppContainer.get().commandBus.unregisterObserver(this);
        this.tempoModel.unregisterObserver(this);
        this.playbackModel.unregisterObserver(this);
    }

    public final void notifyEmpty() {
        PlaybackEvent wrapper = new PlaybackEvent(new Object());
        this.emptyEvent.post(wrapper);
    }

    public final int getDefaultWidth() {
        TrackEntry track = AppContainer.get().project.automationTable.getTrackAt(trackIndex);
        if (track != null) {
            TrackCell cell = track.getCell(slotIndex);
            if (cell != null) {
                return cell.getLength();
            }
        }
        return 384;
    }

    public final AutomationResult removeAutomation(int clipId, int paramIndex) {
        TraceBuilder trace = new TraceBuilder("Remove Automation");
        trace.begin();

        AutomationResult result = this.automationEditor.removeEntry(this.trackIndex, clipId, paramIndex);

        if (result instanceof AutomationRemoved) {
            trace.end();
            AppContainer.get().commandBus.execute(trace);
        }

        return result;
    }

    public final void updateSelection(int trackIndex, int slotIndex, String key, boolean selected) {
        EventChannel channel = selectionState;
        SelectionInfo current = (SelectionInfo) channel.value();
        if (current != null && current.trackIndex == trackIndex && current.slotIndex == slotIndex && current.selected == selected) {
            return;
        }
        channel.post(new SelectionInfo(trackIndex, slotIndex, key, selected));
    }

}
