package unnamed;

public final class PlayerLifecycleObserver implements StateObserver {
    @Override // unnamed.StateObserver
    public final void onStart(Owner owner) {
    }

    @Override // unnamed.StateObserver
    public final void onStop(Owner owner) {
        Playback sequencerSettings = AppContainer.instance().settings;
        sequencerSettings.beatIndex = -1;
        sequencerSettings.mode.reset();
    }
}
