package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The view model of the main screen's transport bar (FragmentTransportLauncher): the transport, the
 * play button's state, the tempo text and the pattern-mode indicator, read from the app's Playback
 * and chart. It follows the Playback's start/stop (code 1) and the chart's mode changes (code 5);
 * the bar also polls refresh() while it is shown. The song recording's state and position come from
 * the song recorder (GrooveboxController.songRecorder); the end of a recording is an event
 * on recordingEnded whose content is the recording (null when nothing was recorded).
 */
public final class TempoPresenter extends ViewModel implements ChangeObserver {
    public final Playback playback;
    public final ChartState chart;
    public final TransportController transport;
    public final StateSynchronizer recorder;
    public final MutableLiveData<PlaybackState> transportState = new MutableLiveData<>();
    public final MutableLiveData<RecordingState> recordState = new MutableLiveData<>(RecordingState.OFF);
    /** The song recording's position text. */
    public final MutableLiveData<String> positionText = new MutableLiveData<>();
    /** True while the chart plays the song (ViewMode.SONG). */
    public final MutableLiveData<Boolean> songMode = new MutableLiveData<>();
    public final MutableLiveData<String> bpmText = new MutableLiveData<>();
    /** The song recording's outcome events. */
    public final MutableLiveData<Event> recordingEnded = new MutableLiveData<>();

    public TempoPresenter() {
        GrooveboxController controller = GrooveboxController.get();
        this.playback = controller.playbackEngine;
        this.chart = controller.sequencerState;
        this.transport = new TransportController(playback);
        this.recorder = controller.songRecorder;
        playback.registerObserver(this);
        chart.registerObserver(this);
        recorder.registerObserver(this);
        refresh();
    }

    /**
     * Reads the state again; each LiveData is set only when its value changes. A stop handed on
     * (STOPPING) shows until the transport has stopped.
     */
    public void refresh() {
        transport.update();
        PlaybackState playing = transport.state == TransportController.State.STOPPED ? PlaybackState.STOPPED : PlaybackState.PLAYING;
        if (transportState.getValue() != PlaybackState.STOPPING || playing == PlaybackState.STOPPED) {
            setIfChanged(transportState, playing);
        }
        setIfChanged(bpmText, chart.tempo + " BPM");
        setIfChanged(songMode, chart.playMode == ViewMode.SONG);
        // A stop handed on (STOPPING) shows until the recorder has ended the recording.
        if (recordState.getValue() != RecordingState.STOPPING || recorder.state == RecordingState.OFF) {
            setIfChanged(recordState, recorder.state);
        }
        setIfChanged(positionText, LayoutViewModel.formatPosition(recorder.songTick, chart.clock));
    }

    private static <T> void setIfChanged(MutableLiveData<T> live, T value) {
        if (!value.equals(live.getValue())) {
            live.setValue(value);
        }
    }

    /** The tempo Playback plays at (the chart's, which the track sources hand it). */
    public void setTempo(int bpm) {
        chart.tempo = bpm;
        refresh();
    }

    @Override
    public void onModelChanged(Observable observable, int changeType, Object arg) {
        if ((observable == playback && changeType == 1) || (observable == chart && changeType == 5) || (observable == recorder && changeType == 1)) {
            refresh();
        } else if (observable == recorder && changeType == 2) {
            recordingEnded.setValue(new Event(arg));
        }
    }

    @Override
    public void onCleared() {
        playback.unregisterObserver(this);
        chart.unregisterObserver(this);
        recorder.unregisterObserver(this);
    }
}
