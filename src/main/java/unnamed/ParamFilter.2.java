// App cases of ParamFilter from the first commit whose targets are not in the build:
// - the automation editor's bridge (the AutomationTable constructor, kind 4; addEntry, removeEntry, getItemIds): its table,
//   TrackEntry, StepCell and results (AutomationResult, RemoveResult, ...) are in no file; AutomationTrackViewModel.2.java and
//   AutomationMenuClickListener (pending) make it.
// - a sampler controller's recorder callbacks (onStart, onRestore, onConfirm, onCancel) on members (activeColor, nameState,
//   registry, ControllerTask) that the build's ApiSamplerController does not hold; nothing makes them (the build's sampler
//   slot recorder callbacks are DelegatingWrapper4 kind 12).
// - refreshScene (SceneHost, in no file; nothing calls it).
// They go back into ParamFilter.java as their targets come in.

    public ParamFilter(AutomationTable webMessageListener) {
        this.classId = 4;
        // Throws NullPointerException on a null table before anything is stored.
        webMessageListener.getClass();
        this.target = webMessageListener;
    }

    /**
     * The two string arguments are null-checked up front and throw before anything changes. An
     * unknown track gives NotFoundResult. A full track (five entries) gives FailureResult and
     * stays unchanged.
     */
    public final AutomationResult addEntry(int track, int step, int param, String guid,
                                           String trimStart, String value) {
        trimStart.getClass();
        value.getClass();
        AutomationTable catalog = (AutomationTable) this.target;
        TrackEntry tab = catalog.getTrackAt(track);
        if (tab == null) return NotFoundResult.INSTANCE;
        // at most five entries per track
        if (tab.items.size() >= 5)
            return new FailureResult();
        // Markers are refreshed before the listeners are told, so the 512 notification sees the
        // new entry.
        tab.add(step, param, guid, trimStart, value);
        catalog.refreshMarkers();
        catalog.notifyTracksLoaded();
        ((AutomationTable) this.target).notifyObservers(512, null, null);
        return SuccessResult.INSTANCE;
    }
    @Override
    public final void onConfirm() {
        ApiSamplerController s2 = (ApiSamplerController) this.target;
        String name = (String) s2.nameState.value;
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(s2), null, new ControllerTask(s2, name, null, (byte) 23), 3);
        s2.activeColor.set(Boolean.FALSE);
        s2.oneShot.set(Boolean.FALSE);
        s2.reverseEnabled.set(Boolean.TRUE);
    }
    @Override
    public final void onCancel() {
        ApiSamplerController s2 = (ApiSamplerController) this.target;
        s2.activeColor.set(Boolean.TRUE);
        s2.oneShot.set(Boolean.TRUE);
        s2.reverseEnabled.set(Boolean.FALSE);
    }
    /** Ids of a track's notes on the given channel. */
    public final List getItemIds(int track, int channel) {
        TrackEntry tab = ((AutomationTable) this.target).getTrackAt(track);
        if (tab == null) return EmptyList.INSTANCE;
        ArrayList items = tab.items;
        ArrayList arrayList = new ArrayList();
        for (Object item : items) {
            if (item instanceof PatternNote && ((PatternNote) item).channel == channel)
                arrayList.add(PatternNote.copyOf((PatternNote) item));
        }
        ArrayList out = new ArrayList(CollectionUtils.capacityOf(arrayList, 10));
        for (Object node : arrayList) out.add(((PatternNote) node).id);
        return out;
    }
    public final void refreshScene() {
        ((SceneHost) this.target).activeColor.refresh();
    }
    /**
     * Every pattern has the step cleared even when no entry matched. Markers and listeners are
     * updated only when an entry was actually removed.
     */
    public final RemoveResult removeEntry(int track, int step, int param) {
        AutomationTable tab = (AutomationTable) this.target;
        TrackEntry table = tab.getTrackAt(track);
        if (table != null) {
            PatternNote entry = table.findNote(step, param);
            if (entry != null) {
                table.items.remove(entry);
            }
            // every pattern clears the step, whether or not an entry was found
            for (Object slot : table.patterns) {
                ((StepCell) slot).clearStep(step, param);
            }
            if (entry == null) return NothingRemoved.INSTANCE;
            RemovedResult result = new RemovedResult(entry.key);
            tab.refreshMarkers();
            tab.notifyTracksLoaded();
            tab.notifyObservers(512, null, null);
            return result;
        }
        return NothingRemoved.INSTANCE;
    }
    @Override
    public final void onStart() {
        ApiSamplerController s2 = (ApiSamplerController) this.target;
        s2.activeColor.set(Boolean.TRUE);
        s2.reverseEnabled.set(Boolean.FALSE);
    }
    @Override
    public final void onRestore() {
        ApiSamplerController s2 = (ApiSamplerController) this.target;
        Instrument instrument = s2.registry.get(s2.sampleId);
        if (instrument != null && (instrument instanceof SamplerInstrument))
            ApiSamplerState2.copy(s2.samplerState = new ApiSamplerState2(), ((SamplerInstrument) instrument).state);
        s2.reverseEnabled.set(Boolean.FALSE);
    }
