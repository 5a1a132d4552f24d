package unnamed;

public final class PlayerLifecycleObserver implements StateObserver {
    @Override // unnamed.StateObserver
    public final void onStart(Owner owner) {
    }

    @Override // unnamed.StateObserver
    public final void onStop(Owner owner) {
        SequencerSettings sequencerSettings = AppContainer.instance().settings;
        sequencerSettings.selectedIndex = -1;
        sequencerSettings.sequencer.stopAll();
    }
}
