package unnamed;

import android.content.Context;

import com.sellavo.seqvence.audioprocess.SoundGenerator;

import java.util.Arrays;

/**
 * GrooveboxController.midiController: plays live MIDI notes on the engine and keeps the MIDI
 * device list (midiConnector). noteSlots holds, for each channel * 128 + note, the track a held
 * note plays on (-1 when none), so its note-off reaches the same track. midiCallback, when a
 * screen sets it, is refreshed on device changes.
 */
public final class SamplerLoader {
    public final Context context;
    public final SoundGenerator engine;
    public final FrameEventDispatcher frameEvents;
    public final ChartState chartState;
    public final NotificationHelper notificationHelper;
    public final TrackParamValues trackProvider;
    public final Object noteSlots;
    public final Object midiConnector;
    public Object midiCallback;
    public int activeTrackId = -1;

    public SamplerLoader(Context context, SoundGenerator engine, FrameEventDispatcher frameEvents, ChartState chartState, NotificationHelper notificationHelper, TrackParamValues trackProvider) {
        this.context = context;
        this.engine = engine;
        this.frameEvents = frameEvents;
        this.chartState = chartState;
        this.notificationHelper = notificationHelper;
        this.trackProvider = trackProvider;
        int[] slots = new int[16 * 128];
        Arrays.fill(slots, -1);
        this.noteSlots = slots;
        this.midiConnector = new MidiConnector(context, this);
    }

    /**
     * Plays the message on the track at once, and queues it for the UI on frameEvents.
     */
    public final void sendMidi(int track, int status, int note, int velocity) {
        MidiEvent event = new MidiEvent();
        event.setFlag(true);
        event.address = track;
        event.opcode = status;
        event.track = note;
        event.data1 = velocity;
        this.engine.writeEvent(event);
        this.frameEvents.incomingEvents.add(event);
    }
}
