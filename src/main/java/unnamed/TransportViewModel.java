package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The view model of the editors' transport bars (FragmentTransport, FragmentTransportEditor) over
 * the app's Playback and chart, the ones the main screen plays: the play position (positionText),
 * whether it plays (playing: the start button shows stop), whether there is anything to stop,
 * record mode (recording), song mode (songMode) and the tempo text (tempoText). The bars poll
 * refresh() while they are shown; Playback's start and stop (code 1) refresh at once.
 */
public final class TransportViewModel extends ViewModel implements ChangeObserver {
    public final Playback playback;
    public final ChartState chart;
    public final TransportController transport;
    public final MutableLiveData<String> positionText = new MutableLiveData<>();
    public final MutableLiveData<Boolean> playing = new MutableLiveData<>();
    public final MutableLiveData<Boolean> stopEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> recording = new MutableLiveData<>();
    public final MutableLiveData<Boolean> songMode = new MutableLiveData<>();
    public final MutableLiveData<String> tempoText = new MutableLiveData<>();

    public TransportViewModel() {
        GrooveboxController controller = GrooveboxController.get();
        this.playback = controller.playbackEngine;
        this.chart = controller.sequencerState;
        this.transport = new TransportController(playback);
        playback.registerObserver(this);
        refresh();
    }

    public void refresh() {
        transport.update();
        boolean playing = transport.state != TransportController.State.STOPPED;
        ClockState clock = chart.clock;
        int tick = playing ? Math.max(0, playback.startCursor.step) : 0;
        setIfChanged(positionText, (tick / clock.barLength + 1) + "." + (tick % clock.barLength / clock.ticksPerBeat + 1));
        setIfChanged(this.playing, playing);
        setIfChanged(stopEnabled, playing);
        setIfChanged(recording, playback.isRecording());
        setIfChanged(songMode, chart.playMode == ViewMode.SONG);
        setIfChanged(tempoText, chart.tempo + " BPM");
    }

    private static <T> void setIfChanged(MutableLiveData<T> live, T value) {
        if (!value.equals(live.getValue())) {
            live.setValue(value);
        }
    }

    /** Plays, or stops while playing. */
    public void playOrStop() {
        if (transport.state == TransportController.State.STOPPED) {
            transport.play();
        } else {
            transport.stop();
        }
        refresh();
    }

    public void stop() {
        transport.stop();
        refresh();
    }

    /** Record mode on or off: while it is on, the transport records the notes played (RecordingEventHandler). */
    public void toggleRecord() {
        playback.setMode(playback.isRecording() ? 0 : 1);
        refresh();
    }

    /**
     * The older bar's scene and song play buttons: plays the combinator or the song (the
     * arrangement), or stops while playing.
     */
    public void playOrStop(ViewMode playMode) {
        if (transport.state == TransportController.State.STOPPED) {
            GrooveboxController.get().setMode(playMode);
        }
        playOrStop();
    }

    /** Plays the song (the arrangement), or the combinator. */
    public void toggleMode() {
        GrooveboxController.get().setMode(chart.playMode == ViewMode.SONG ? ViewMode.COMBINATOR : ViewMode.SONG);
        refresh();
    }

    @Override
    public void onModelChanged(Observable observable, int changeType, Object arg) {
        if (changeType == 1) {
            refresh();
        }
    }

    @Override
    public void onCleared() {
        playback.unregisterObserver(this);
    }
}
