/*
 * Drives one sampler slot, chosen by sampleId, between the native engine and the UI.
 * refreshSampleInfo reads the slot's sample info into sampleInfo and publishes the active flag,
 * waveform, frame count and display name. notifyStateChanged copies the engine's sampler state
 * into the slot's instrument and publishes the first region's trims and root key.
 * findCurrentRegion is the shared lookup behind stopNote, updateNoteNames and notifyStateChanged.
 * modifySampleParam sends parameter changes to the sound generator only once sampleInfo reports
 * the slot active, so refreshSampleInfo must run first.
 */
package unnamed;

import com.sellavo.seqvence.audioprocess.ApiSampleInfo;
import com.sellavo.seqvence.audioprocess.ApiSamplerRegion;
import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.audioprocess.SoundGenerator;
import com.sellavo.seqvence.audioprocess.module_defines.Address;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ApiSamplerController extends BaseViewModel {
    public final EventChannel velocityState;
    public final PresetMap samplerRegistry;
    public final EventChannel oneShot;
    public final SoundGenerator soundGenerator;
    /**
     * Eight-byte scratch buffer that stopNote hands to sendMidiMessage at offset 0.
     */
    public final byte[] pitchBuffer;
    public final EventChannel waveform;
    public final EventChannel isActive;
    public final EventChannel frameCount;
    public final EventChannel displayName;
    public final EventChannel loopEnabled;
    public final EventChannel reverseEnabled;
    public final EventChannel pitchEvent;
    public final EventChannel noteOffSignal;
    public final EventChannel noteNameList;
    public final ImageTintHolder inputChannel;
    public final EventChannel volumeState;
    public final EventChannel panState;
    /**
     * stopNote clears this after sending the note-off.
     */
    public boolean noteOn;
    /**
     * Starts at -1, and any negative value means no slot; methods that need a slot return early on
     * it.
     */
    public int sampleId;
    public ApiSamplerState2 samplerState;
    /**
     * Created on the first refreshSampleInfo and then reused, with GetSampleInfo filling it in
     * place.
     */
    public ApiSampleInfo sampleInfo;

    public final TaggedHolder soundControl;
    public ApiSamplerController() {
        this.velocityState = new EventChannel();
        this.volumeState = new EventChannel();
        this.panState = new EventChannel();
        this.noteNameList = new EventChannel();
        this.noteOffSignal = new EventChannel();
        this.pitchEvent = new EventChannel();
        this.reverseEnabled = new EventChannel();
        this.oneShot = new EventChannel();
        this.loopEnabled = new EventChannel();
        this.displayName = new EventChannel();
        this.frameCount = new EventChannel();
        this.isActive = new EventChannel();
        this.waveform = new EventChannel();
        this.pitchBuffer = new byte[8];
        this.sampleId = -1;
        PresetMap samplerRegistry = GrooveboxController.get().sequencerState.instruments;
        this.samplerRegistry = samplerRegistry;
        SoundGenerator soundGenerator = GrooveboxController.get().soundGenerator;
        this.soundGenerator = soundGenerator;
        // confirm casts secondary back to DelegatingWrapper4, so the wrapper set here must keep
        // that type.
        ImageTintHolder holder = new ImageTintHolder((byte) 9, false);
        DelegatingWrapper4 wrapper = new DelegatingWrapper4(this, (byte) 12);
        holder.secondary = wrapper;
        this.inputChannel = holder;
        TaggedHolder control = new TaggedHolder(soundGenerator);
        this.soundControl = control;
        // Only the loop, one-shot and reverse channels get a starting value; the others stay unset
        // until a refresh publishes to them.
        Boolean loopOff = Boolean.FALSE;
        this.loopEnabled.set(loopOff);
        Boolean oneShotOff = Boolean.FALSE;
        this.oneShot.set(oneShotOff);
        Boolean reverseOff = Boolean.FALSE;
        this.reverseEnabled.set(reverseOff);
    }

    public final ApiSamplerRegion findCurrentRegion() {
        Instrument instrument = this.samplerRegistry.instrumentAt(this.sampleId);
        ApiSamplerState2 state = null;
        // Only an active SamplerInstrument yields state; an empty slot, another instrument kind or
        // an inactive sampler gives null.
        if (instrument != null && instrument instanceof SamplerInstrument) {
SamplerInstrument sampler = (SamplerInstrument)instrument;
boolean active = sampler.active;
if (active) {
    state = sampler.samplerState;
}

        }
        if (state != null) {
// Only the first region is ever used; a state with no regions also gives null.
if (state.regions.size() > 0) {
    ApiSamplerRegion first = state.regions.get(0);
    return first;
}

        }
        return null;
    }

    public final void modifySampleParam(int paramId, float value) {
        int sid = this.sampleId;
        if (sid < 0) return;
        ApiSampleInfo info = this.sampleInfo;
        Integer activeFlag = info == null ? null : info.isActive;
        // A missing sampleInfo or a flag other than 1 drops the change without sending anything;
        // the null test must come first to avoid unboxing null.
        if (activeFlag == null || activeFlag != 1) return;
        EventModify modify = new EventModify();
        modify.type = 1;
// The address carries only the slot id, with the other three parts zero.
modify.address = Address.make(sid, 0, 0, 0);
        modify.paramId = paramId;
        modify.value = value;
        this.soundGenerator.writeEventModify(modify);
    }

    public final void stopNote() {
        int pitchKey;
        ApiSamplerRegion region = this.findCurrentRegion();
        if (region != null) {
pitchKey = region.sfzParams.pitch_keycenter;
        } else {
// With no region the note-off still goes out, with -1 as the key.
pitchKey = -1;
        }
        Preconditions2.sendMidiMessage(this.sampleId, pitchKey, 128, this.pitchBuffer, 0);
        // Each note-off publishes a new Event around a fresh object, so listeners see a new value
        // on every stop.
        Event event = new Event(new Object());
        this.noteOffSignal.set(event);

        this.noteOn = false;
    }

    public final void updateNoteNames() {
        ApiSamplerRegion region = this.findCurrentRegion();
        if (region == null) return;
        int pitch = region.sfzParams.pitch_keycenter;
        int[] noteValues = NoteNameTable.values;
        // Example: pitch 60 gives octaveIndex 5, octave 4 and semitone 0, so names[0] followed by
        // 4; pitch 5 gives octave -1, clamped to 0.
        int octaveIndex = pitch / 12;

        int octave = octaveIndex - 1;
        if (octave < 0) {
octave = 0;
        }
int semitone = pitch % 12;

        // A negative pitch gives a negative remainder in Java, for example -3 % 12 = -3, which is
        // clamped to index 0.
        if (semitone < 0) {
semitone = 0;
        }
        String note = NoteNameTable.names[semitone];
        String noteName = String.format("%s%d", note, Integer.valueOf(octave));
        int detune = region.sfzParams.detune;
// Only positive detune gets a sign added: 7 becomes "+7", -5 stays "-5" and 0 stays "0".
String detuneStr = detune < 0 ? String.valueOf(detune) : (detune == 0 ? String.valueOf(detune) : "+".concat(String.valueOf(detune)));
        // Published as a two-item list: the note name, then the detune text.
        List result = ArraysKt.toList(new String[]{noteName, detuneStr});

        this.noteNameList.set(result);
    }

    public final void refreshSampleInfo() {
        int sid = this.sampleId;
        if (sid < 0) return;
        ApiSampleInfo info = this.sampleInfo;
        if (info == null) {
info = new ApiSampleInfo();
            this.sampleInfo = info;
        }
// Fills the shared info object in place for this slot, with the other two arguments zero.
NativeApi.GetSampleInfo(sid, 0, 0, info);
        Integer activeFlag = this.sampleInfo == null ? null : this.sampleInfo.isActive;

        // True only when the flag is exactly 1; a null flag counts as inactive.
        Boolean active = activeFlag != null && activeFlag == 1;
        this.isActive.set(active);
        ApiSampleInfo si = this.sampleInfo;
        if (si == null) return;
        this.waveform.set(si.waveform);
        this.frameCount.set(si.numFrames);
        ApiSampleInfo si2 = this.sampleInfo;
        String displayName;
        if (si2 == null) {
displayName = "";
        } else {
            String filePath = si2.filePath;
// A path containing the silence file name shows as "Empty"; a path containing the other marker has
// it replaced by "Assets"; any other path shows as it is.
boolean silence = filePath != null && filePath.contains("silence_70cca5.ogg");
            if (silence) {
displayName = "Empty";
            } else {
                String fp2 = si2.filePath;
boolean isAsset = fp2 != null && fp2.contains("files7cffee04b571");
                String fp3 = si2.filePath;
                if (isAsset) {
displayName = fp3.replace("files7cffee04b571", "Assets");
                } else {
displayName = fp3;
                }
            }
        }
this.displayName.set(displayName);
    }

    /**
     * Reads the slot's sampler state back from the engine into its instrument, then publishes the
     * first region: its trims on the start and end knobs (panState, volumeState) and the waveform
     * (velocityState), and its root key (updateNoteNames). Run after refreshSampleInfo, whose
     * frame count the trims are fractions of.
     */
    public final void notifyStateChanged() {
        if (this.sampleId < 0) return;
        ApiSamplerState2 state = new ApiSamplerState2();
        NativeApi.GetSamplerState(this.sampleId, state);
        Instrument instrument = this.samplerRegistry.instrumentAt(this.sampleId);
        // An engine that holds no known state for the slot leaves the instrument as it is.
        if (instrument instanceof SamplerInstrument && !state.regions.isEmpty()) {
            ApiSamplerState2.copy(((SamplerInstrument) instrument).samplerState, state);
        }
        ApiSamplerRegion region = this.findCurrentRegion();
        // A frame count of zero or a missing sampleInfo skips the trim update, which avoids
        // dividing by zero.
        int frames = this.sampleInfo == null ? 0 : this.sampleInfo.numFrames;
        if (region != null && frames > 0) {
            // Example: trim_start 1000 and trim_end 3000 over 4000 frames give start 0.25 and end
            // 0.75, so volumeState gets 0.25.
            float start = region.sfzParams.trim_start / (float) frames;
            float end = region.sfzParams.trim_end / (float) frames;
            this.panState.set(start);
            this.volumeState.set(1.0F - end);
            this.velocityState.set(new EnvelopeData(start, end));
        }
        this.updateNoteNames();
    }

    /** The undo of the last recording into the slot, once confirmed: its state from before it. */
    public final void confirm() {
        ((DelegatingWrapper4) this.inputChannel.secondary).undo();
    }
}
