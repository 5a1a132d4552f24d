// Lines of AutomationTrackViewModel (the super editors' shared view model) from the first commit
// that wait for the automation lane editor's classes, which are not in the tree: its editor bridge
// (ListLoader, ParamStore), the automation table and its cells (AutomationTable, TrackEntry,
// TrackCell), the saved lane sizes (SlotValueStore, SlotKey, SlotValue), the lane controller
// (AutomationController, ControlMode, StateHolder, ResetEvent), ParamFilter, KnobChangeListener,
// the note regions of the tempo model (ObservableState.addNoteRegion), DataRepository and the lane
// selection event (TrackSelectEvent). They go back into AutomationTrackViewModel.java as those
// classes come in (removeAutomation and updateSelection, which the synth's knob pages call, are
// there).

    public final ListLoader editorBridge2;
    public final ParamStore editorBridge;
    public Integer pendingStart;
    public Integer pendingEnd;
    public String pendingLabel;
    public final EventChannel pendingChange;
    public final DataRepository undoManager;
    public final ObservableState tempoModel;
    public final ParamFilter automationEditor;
    public final KnobChangeListener audioBridge;
    public final AutomationController automationController;

    // In the constructor:
        EventChannel selectEvents = new EventChannel();
                        selectEvents.post(new TrackSelectEvent(trackIndex, slotIndex, 0));
        this.pendingLabel = "";
        this.editorBridge = AppContainer.get().paramStore;
        this.pendingChange = new EventChannel();
        this.undoManager = AppContainer.get().dataRepository;
        var container = AppContainer.get();
        ClipStore clipStore = container.project.clipStore;
        AppContainer.get();
        this.tempoModel = AppContainer.get().observableState;
        var container4 = AppContainer.get();
        SoundGenerator soundGenerator = container4.soundGenerator;
        this.automationEditor = new ParamFilter(sequenceModel);
        this.audioBridge = new KnobChangeListener(soundGenerator);
        this.editorBridge2 = bridge;
        MultiWrapper callback = new MultiWrapper(this, false);
        Observable seqGen = this.tempoModel;
        AutomationTable automationTable = this.sequenceModel;
        this.automationController = new AutomationController(
                trackIndex,
                slotIndex,
                automationTable,
                playback,
                callback
        );
            var container6 = AppContainer.get();
            SlotValueStore slotStore = container6.multiCallbackHandler;
            int trackId = automationTable.getTrackId(trackIndex);
            var key = new SlotKey(trackId, slotIndex);
            var slot = (SlotValue) ((LinkedHashMap) slotStore.target).get(key);
            Float value1 = slot != null ? Float.valueOf(slot.value) : null;
            if (value1 != null) {
                width = value1;
            } else {
            var container7 = AppContainer.get();
            SlotValueStore slotStore2 = container7.multiCallbackHandler;
                int trackId2 = automationTable.getTrackId(trackIndex);
                SlotValue slot2 = (SlotValue) ((LinkedHashMap) slotStore2.target).get(new SlotKey(trackId2, slotIndex));
                Integer value4;
                if (slot2 != null) {
                    value4 = slot2.index;
                } else {
                    value4 = null;
                }
        seqGen.registerObserver(this);
        CoroutineLauncher.launch(ScopeKt.scopeOf(this), null, new StateMachineLambda(this, null, (byte) 19), 3);

    // In onModelChanged:
            AutomationController controller = this.automationController;
                if (controller.getState() != ControlMode.ME) {
                    ((StateHolder) controller.stateHolder).update(ResetEvent.INSTANCE);
                    controller.release();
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

    // In onCleared:
        this.tempoModel.unregisterObserver(this);
