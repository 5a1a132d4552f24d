package unnamed;

/**
 * The project's changes as panels follow them: the tracks (the chart's changes), a parameter value
 * that arrived by MIDI (valueChanged), a parameter or module of a track (paramChanged,
 * moduleChanged).
 */
public final class CombinatorViewModel extends BaseViewModel implements ChangeObserver {
    public final EventChannel trackChanged = new EventChannel();
    public final EventChannel paramChanged = new EventChannel();
    public final EventChannel moduleChanged = new EventChannel();
    public final EventChannel valueChanged = new EventChannel();

    public CombinatorViewModel() {
        GrooveboxController.get().sequencerState.registerObserver(this);
        GrooveboxController.get().playbackClock.registerObserver(this);
    }

    @Override
    public void onModelChanged(Observable observable, int changeType, Object arg) {
        if (observable == GrooveboxController.get().playbackClock) {
            if (changeType == 3) {
                valueChanged.post(new Event(changeType));
            }
        } else {
            trackChanged.post(new Event(changeType));
        }
    }

    @Override
    public void detach() {
        GrooveboxController.get().sequencerState.unregisterObserver(this);
        GrooveboxController.get().playbackClock.unregisterObserver(this);
    }
}
