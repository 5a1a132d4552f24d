package unnamed;

/**
 * GrooveboxController.sequencerStateSync: an observer of the playback engine that holds the
 * combinator source, the scene regions, the chart, the engine and the command bus. Nothing in the
 * tree shows what it does with a change, so it takes them and does nothing.
 */
public final class StateSynchronizer implements ChangeObserver {
    public final UndoManager trackController;
    public final RegionList statePublisher;
    public final ChartState sequencerState;
    public final Playback playback;
    public final CommandBus commandBus;

    public StateSynchronizer(UndoManager trackController, RegionList statePublisher, ChartState sequencerState, Playback playback, CommandBus commandBus) {
        this.trackController = trackController;
        this.statePublisher = statePublisher;
        this.sequencerState = sequencerState;
        this.playback = playback;
        this.commandBus = commandBus;
    }

    @Override
    public final void onModelChanged(Observable observable, int changeType, Object arg) {
    }
}
