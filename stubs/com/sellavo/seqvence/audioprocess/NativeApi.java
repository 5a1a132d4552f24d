// STAND-IN for the native audio engine (C++ behind JNI), which is not in the tree and is not
// rebuilt. It makes no sound (an offline render, for an audio export, is silence of the asked
// length). It keeps in memory the engine state the app reads back: parameters set by EventModify
// events, sampler states set by SamplerSnapshot events, arpeggiator settings, the recorder state,
// the effect chain of each mixer strip (FxChainEvent), and the engine data last loaded (ProjectEvent
// type 250). A sample's info and waveform come from its WAV file (an asset path or a file on the
// device); the microphone is a device the stand-in does not have: a sample recording is a WAV file of
// silence as long as the recording lasted. Events arrive as the bytes
// SoundGenerator writes ([int length][Mp4Atom.writeTo bytes] per event) and take effect when the
// stand-in's stream clock reaches their absFramePos.
package com.sellavo.seqvence.audioprocess;

import android.content.res.AssetManager;
import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.EngineState;
import unnamed.GeneratorEvent;

public final class NativeApi {
    private static final int TYPE_MIDI = 1;
    private static final int TYPE_MODIFY = 100;
    private static final int TYPE_SAMPLER = 101;
    private static final int TYPE_ARP = 102;
    private static final int TYPE_DATA = 103;
    private static final int TYPE_FX_CHAIN = 104;
    private static final int HEADER_BYTES = 28;

    private static final Map<Integer, float[]> params = new HashMap<>();
    private static final Map<Integer, ApiSamplerState2> samplers = new HashMap<>();
    private static final Map<Integer, int[]> arps = new HashMap<>();
    private static final Map<Integer, ApiFxChainInfo> fxChains = new HashMap<>();
    private static final List<Pending> pending = new ArrayList<>();
    private static final List<GeneratorEvent> reports = new ArrayList<>();
    private static byte[] engineData;
    private static int recorderState;
    private static String recordingPath;
    private static int sampleRate;
    private static long streamStartMillis = -1;
    private static AssetManager assetManager;
    private static long recordingStartMillis;
    private static final Map<String, short[]> waveforms = new HashMap<>();
    private static final Map<String, Integer> frameCounts = new HashMap<>();

    private NativeApi() {
    }

    private static final class Pending {
        final long frame;
        final int typeId;
        final Runnable apply;

        Pending(long frame, int typeId, Runnable apply) {
            this.frame = frame;
            this.typeId = typeId;
            this.apply = apply;
        }
    }

    // ---- used by SoundGenerator (the seam the real generator passes through JNI) ----

    public static synchronized void NACreateEngine(int driverType, int rate, int framesPerCycle, String filesDir, AssetManager assets) {
        // No output stream and no sound banks: only the stream clock runs.
        sampleRate = rate;
        assetManager = assets;
        streamStartMillis = SystemClock.uptimeMillis();
    }

    /** The stand-in has no output device to lose: its stream runs once the engine is created. */
    public static synchronized boolean NAIsStreamRunning() {
        return streamStartMillis >= 0;
    }

    public static synchronized void NARestartStream() {
        streamStartMillis = SystemClock.uptimeMillis();
    }

    /**
     * The moment the stream has reached, on the wall clock (System.currentTimeMillis): Playback
     * stamps its queued events from it, and the frame clock compares the stamps with that clock.
     */
    public static synchronized long NAGetStreamingProgressMilsec() {
        return streamStartMillis < 0 ? 0L : System.currentTimeMillis();
    }

    public static synchronized long NAGetStreamingProgressFrames() {
        return streamStartMillis < 0 ? 0L : (SystemClock.uptimeMillis() - streamStartMillis) * sampleRate / 1000L;
    }

    public static synchronized void NAWriteEvents(byte[] data, int length) {
        ByteBuffer buffer = ByteBuffer.wrap(data, 0, length);
        while (buffer.remaining() >= 4) {
            int size = buffer.getInt();
            ByteBuffer event = buffer.slice();
            event.limit(size);
            buffer.position(buffer.position() + size);
            decode(event);
        }
        applyDue();
    }

    /** The stand-in makes no sound: an offline render (an audio export) is that many frames of silence. */
    public static synchronized void NARenderOffline(short[] out, int frames) {
        Arrays.fill(out, 0, 2 * frames, (short) 0);
    }

    public static synchronized void NAClearMidiEvents() {
        pending.removeIf(p -> p.typeId == TYPE_MIDI);
    }

    // ---- the engine API the app calls ----

    public static synchronized void GetParams(int address, ApiParams out) {
        applyDue();
        out.values.clear();
        float[] values = params.get(address);
        if (values != null) {
            for (float value : values) {
                out.values.add(value);
            }
        }
    }

    /** The module's parameters as an effect state (the older screens' synth snapshot). */
    public static synchronized void readSnapshot(int address, ApiEffectState out) {
        applyDue();
        out.params.clear();
        float[] values = params.get(address);
        if (values != null) {
            for (float value : values) {
                out.params.add(value);
            }
        }
    }

    public static synchronized void GetSamplerState(int samplerId, ApiSamplerState2 out) {
        applyDue();
        ApiSamplerState2 state = samplers.get(samplerId);
        ApiSamplerState2.copy(out, state != null ? state : new ApiSamplerState2());
    }

    /** Sample b of group a of the sampler's state: its file, length in frames and waveform (from its WAV file). */
    public static synchronized void GetSampleInfo(int sampleId, int a, int b, ApiSampleInfo out) {
        applyDue();
        out.isActive = 0;
        out.numFrames = 0;
        out.waveform = new short[0];
        out.filePath = "";
        ApiSamplerState2 state = samplers.get(sampleId);
        if (state == null || a < 0 || a >= state.groups.size()) {
            return;
        }
        ApiSamplerGroup group = state.groups.get(a);
        if (b < 0 || b >= group.regions.size()) {
            return;
        }
        int regionIndex = group.regions.get(b);
        if (regionIndex < 0 || regionIndex >= state.regions.size()) {
            return;
        }
        out.isActive = 1;
        out.filePath = state.regions.get(regionIndex).sfzParams.sample;
        readSample(out.filePath);
        Integer frames = frameCounts.get(out.filePath);
        out.numFrames = frames == null ? 0 : frames;
        short[] waveform = waveforms.get(out.filePath);
        out.waveform = waveform == null ? new short[0] : waveform.clone();
    }

    /**
     * Reads a PCM WAV file (16-bit integer or 32-bit float) once: its length in frames and 512
     * peaks of its first channel. A file that can't be read has no frames.
     */
    private static void readSample(String path) {
        if (path == null || path.isEmpty() || frameCounts.containsKey(path)) {
            return;
        }
        frameCounts.put(path, 0);
        byte[] data;
        try (java.io.InputStream in = path.startsWith("files7cffee04b571") && assetManager != null
                ? assetManager.open(path) : new java.io.FileInputStream(path)) {
            data = in.readAllBytes();
        } catch (java.io.IOException e) {
            return;
        }
        ByteBuffer wav = ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        if (data.length < 12 || wav.getInt(0) != 0x46464952 || wav.getInt(8) != 0x45564157) {
            return;
        }
        int channels = 1;
        int bits = 16;
        int position = 12;
        while (position + 8 <= data.length) {
            int id = wav.getInt(position);
            int size = wav.getInt(position + 4);
            int body = position + 8;
            if (id == 0x20746d66) { // "fmt "
                channels = Math.max(1, wav.getShort(body + 2));
                bits = wav.getShort(body + 14);
            } else if (id == 0x61746164) { // "data"
                int frameBytes = channels * bits / 8;
                int length = Math.min(size, data.length - body);
                int frames = frameBytes > 0 ? length / frameBytes : 0;
                short[] peaks = new short[frames > 0 ? 512 : 0];
                for (int frame = 0; frame < frames; frame++) {
                    int at = body + frame * frameBytes;
                    int value = bits == 32 ? (int) (wav.getFloat(at) * 32767) : bits == 16 ? wav.getShort(at) : 0;
                    int peak = (int) ((long) frame * peaks.length / frames);
                    peaks[peak] = (short) Math.max(peaks[peak], Math.min(Math.abs(value), 32767));
                }
                frameCounts.put(path, frames);
                waveforms.put(path, peaks);
                return;
            }
            position = body + size + (size & 1);
        }
    }

    /** Value paramIndex of each of the 16 voices of the sampler's state. */
    public static synchronized void GetVoicesParam(int trackId, int paramIndex, ApiFloatArray32 out) {
        applyDue();
        Arrays.fill(out.values, 0f);
        ApiSamplerState2 state = samplers.get(trackId);
        if (state == null || paramIndex < 0 || paramIndex >= 32) {
            return;
        }
        for (int voice = 0; voice < 16; voice++) {
            ApiVoiceParams voiceParams = state.findVoiceParamsFromId(voice);
            if (voiceParams != null) {
                out.values[voice] = voiceParams.params.values[paramIndex];
            }
        }
    }

    /**
     * The strip's effects in chain order. The parameters of effect id e of the chain at address a
     * live at address a | e << 16: each effect answers the values last set there.
     */
    public static synchronized void GetFxChainInfo(int chainHandle, ApiFxChainInfo out) {
        applyDue();
        ApiFxChainInfo chain = fxChains.get(chainHandle);
        ApiFxChainInfo answer = new ApiFxChainInfo();
        if (chain != null) {
            for (ApiFxChainInfo.ApiFxInfo fx : chain.getFxInfos()) {
                float[] values = params.get(chainHandle | (fx.getEffectId() & 0xFF) << 16);
                List<Float> fxParams = new ArrayList<>(fx.getParams());
                for (int i = 0; values != null && i < values.length && i < fxParams.size(); i++) {
                    fxParams.set(i, values[i]);
                }
                answer.add(new ApiFxChainInfo.ApiFxInfo(fx.getEffectType(), fx.getEffectId(), fx.getEnabled(), fxParams));
            }
        }
        ByteBuffer buffer = ByteBuffer.allocate(64 * 1024);
        answer.pack(buffer);
        buffer.flip();
        out.unpack(buffer);
    }

    public static synchronized void GetArpEngineState(int arpEngineIndex, ApiArpEngineState out) {
        applyDue();
        int[] arp = arps.get(arpEngineIndex);
        out.arpType = arp == null ? 0 : arp[0];
        out.param1 = arp == null ? 0 : arp[1];
    }

    /** The engine data last loaded; empty when none was. */
    public static synchronized void GetEngineState(EngineState out) {
        out.engineBytes = engineData == null ? new byte[0] : engineData.clone();
    }

    /** Silence: the stand-in plays nothing. */
    public static synchronized void GetVuMeters(float[] out) {
        Arrays.fill(out, 0f);
    }

    public static synchronized int GetRecorderState() {
        return recorderState;
    }

    /** Starts a recording into absPath (no input is captured: see StopSampleRecording). */
    public static synchronized void StartSampleRecording1(String absPath) {
        recordingPath = absPath;
        recorderState = 1;
        recordingStartMillis = SystemClock.uptimeMillis();
    }

    /** Ends the recording: its file is a mono 16-bit WAV of silence as long as the recording lasted. */
    public static synchronized void StopSampleRecording() {
        if (recorderState == 1 && recordingPath != null) {
            int rate = sampleRate > 0 ? sampleRate : 44100;
            int frames = (int) ((SystemClock.uptimeMillis() - recordingStartMillis) * rate / 1000L);
            ByteBuffer wav = ByteBuffer.allocate(44 + 2 * frames).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            wav.putInt(0x46464952).putInt(36 + 2 * frames).putInt(0x45564157);
            wav.putInt(0x20746d66).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(2 * rate)
                    .putShort((short) 2).putShort((short) 16);
            wav.putInt(0x61746164).putInt(2 * frames);
            java.io.File file = new java.io.File(recordingPath);
            file.getParentFile().mkdirs();
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                out.write(wav.array());
            } catch (java.io.IOException e) {
                android.util.Log.w("NativeApi", "recording not written: " + recordingPath, e);
            }
            frameCounts.remove(recordingPath);
            waveforms.remove(recordingPath);
        }
        recorderState = 0;
        recordingPath = null;
    }

    /**
     * A live MIDI message ([0] destination module, [3] status, [4] note, [5] velocity) for the
     * engine to play. The stand-in plays nothing; it reports the message back, stamped with the
     * stream frame it arrived at.
     */
    public static synchronized void NASendMidi(byte[] msg, int len) {
        GeneratorEvent report = new GeneratorEvent();
        report.type = 1;
        report.destId = msg[0];
        report.status = msg[3] & 0xFF;
        report.noteNumber = msg[4];
        report.velocity = msg[5];
        report.timestamp = NAGetStreamingProgressFrames();
        reports.add(report);
    }

    /** Fills out with the oldest event the engine has to report; false when there is none. */
    public static synchronized boolean NAGetNextEngineEvent(GeneratorEvent out) {
        if (reports.isEmpty()) {
            return false;
        }
        GeneratorEvent report = reports.remove(0);
        out.type = report.type;
        out.destId = report.destId;
        out.status = report.status;
        out.noteNumber = report.noteNumber;
        out.velocity = report.velocity;
        out.pitchBend = report.pitchBend;
        out.value = report.value;
        out.timestamp = report.timestamp;
        return true;
    }

    // ---- decoding ----

    private static void decode(ByteBuffer event) {
        int typeId = event.getInt();
        event.getInt(); // type
        final int address = event.getInt();
        event.getInt(); // flags
        event.getInt(); // ppq
        long frame = event.getLong();
        Runnable apply;
        switch (typeId) {
            case TYPE_MODIFY: {
                final int paramId = event.getInt();
                final float value = event.getFloat();
                apply = () -> setParam(address, paramId, value);
                break;
            }
            case TYPE_ARP: {
                final int arpType = event.getInt();
                final int value = event.getInt();
                apply = () -> arps.put(address, new int[]{arpType, value});
                break;
            }
            case TYPE_SAMPLER: {
                event.position(HEADER_BYTES + 32 + 12);
                final ApiSamplerState2 state = new ApiSamplerState2();
                // Raw .kit data is the engine's own format, which the stand-in does not read:
                // the sampler is then left without a known state.
                final boolean known = state.unpack(event);
                apply = () -> {
                    if (known) {
                        samplers.put(address, state);
                    } else {
                        samplers.remove(address);
                    }
                };
                break;
            }
            case TYPE_FX_CHAIN: {
                event.position(HEADER_BYTES);
                final ApiFxChainInfo chain = new ApiFxChainInfo();
                chain.unpack(event);
                apply = () -> setFxChain(address, chain);
                break;
            }
            case TYPE_DATA: {
                event.position(HEADER_BYTES + 32);
                event.getInt(); // mode
                int size = event.getInt();
                final byte[] data;
                if (size < 0) {
                    data = null;
                } else {
                    data = new byte[size];
                    event.get(data);
                }
                apply = () -> engineData = data;
                break;
            }
            default:
                // MIDI and other events have nothing to keep: they would only be heard.
                apply = () -> { };
                break;
        }
        pending.add(new Pending(frame, typeId, apply));
    }

    /** A new effect starts from the values the chain hands in; a removed one loses its values. */
    private static void setFxChain(int address, ApiFxChainInfo chain) {
        ApiFxChainInfo old = fxChains.put(address, chain);
        List<Integer> ids = new ArrayList<>();
        for (ApiFxChainInfo.ApiFxInfo fx : chain.getFxInfos()) {
            ids.add(fx.getEffectId());
            int fxAddress = address | (fx.getEffectId() & 0xFF) << 16;
            if (!params.containsKey(fxAddress)) {
                for (int i = 0; i < fx.getParams().size(); i++) {
                    setParam(fxAddress, i, fx.getParams().get(i));
                }
            }
        }
        if (old != null) {
            for (ApiFxChainInfo.ApiFxInfo fx : old.getFxInfos()) {
                if (!ids.contains(fx.getEffectId())) {
                    params.remove(address | (fx.getEffectId() & 0xFF) << 16);
                }
            }
        }
    }

    private static void setParam(int address, int paramId, float value) {
        if (paramId < 0) {
            return;
        }
        float[] values = params.get(address);
        if (values == null || values.length <= paramId) {
            values = values == null ? new float[paramId + 1] : Arrays.copyOf(values, paramId + 1);
            params.put(address, values);
        }
        values[paramId] = value;
        setRegionParam(address, paramId, value);
    }

    /**
     * A sampler's region parameters (1000 + 100 × the region's index): +0 its root key, +1 its
     * detune in cents, +3 and +4 the fractions of its sample trimmed from the start and the end
     * (the region keeps them in frames).
     */
    private static void setRegionParam(int address, int paramId, float value) {
        ApiSamplerState2 state = samplers.get(address);
        int region = (paramId - 1000) / 100;
        if (state == null || paramId < 1000 || region >= state.regions.size()) {
            return;
        }
        ApiSfzParams sfz = state.regions.get(region).sfzParams;
        readSample(sfz.sample);
        Integer frames = frameCounts.get(sfz.sample);
        int trim = Math.round(value * (frames == null ? 0 : frames));
        switch ((paramId - 1000) % 100) {
            case 0: sfz.pitch_keycenter = Math.round(value); break;
            case 1: sfz.detune = Math.round(value); break;
            case 3: sfz.trim_start = trim; break;
            case 4: sfz.trim_end = trim; break;
            default: break;
        }
    }

    /** Applies, in arrival order, the events whose frame the stream clock has reached. */
    private static void applyDue() {
        long now = NAGetStreamingProgressFrames();
        Iterator<Pending> it = pending.iterator();
        while (it.hasNext()) {
            Pending p = it.next();
            if (p.frame <= now) {
                it.remove();
                p.apply.run();
            }
        }
    }
}
