package com.sellavo.seqvence.audioprocess;

import android.content.res.AssetManager;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.util.Collection;

import unnamed.GeneratorEvent;
import unnamed.Mp4Atom;

/**
 * The app's handle on the native audio engine. It starts the engine's output stream and writes
 * events to it: each event is serialized with Mp4Atom.writeTo, framed by its length, and handed
 * to the engine as bytes (NativeApi.NAWriteEvents). State is read back through NativeApi.Get*.
 */
public abstract class SoundGenerator {
    private final int driverType;
    private final int numFramesPerCycle;
    private boolean lowLatencyFeature;
    private boolean proFeature;
    private boolean sustainedPerformanceMode;
    private ByteBuffer buffer = ByteBuffer.allocate(64 * 1024);

    protected SoundGenerator(int driverType, int sampleRate, int numFramesPerCycle, String filesDir, AssetManager assets) {
        this.driverType = driverType;
        this.numFramesPerCycle = numFramesPerCycle;
        NativeApi.NACreateEngine(driverType, sampleRate, numFramesPerCycle, filesDir, assets);
    }

    public final synchronized void writeEvent(Mp4Atom event) {
        this.buffer.clear();
        put(event);
        flush();
    }

    public final synchronized void writeEventModify(Mp4Atom event) {
        writeEvent(event);
    }

    /** Writes the events as one batch; the engine keeps its own copies, the caller keeps these. */
    public final synchronized void writeEventCopies(Collection<? extends Mp4Atom> events) {
        this.buffer.clear();
        for (Mp4Atom event : events) {
            put(event);
        }
        flush();
    }

    /** Takes the oldest event the engine reports back into out; false when there is none. */
    public final boolean readEvent(GeneratorEvent out) {
        return NativeApi.NAGetNextEngineEvent(out);
    }

    /** Drops the MIDI events the engine has queued and not yet played. */
    public final void clearMidiEvents() {
        NativeApi.NAClearMidiEvents();
    }

    /** Renders frames of the engine's output offline into out (interleaved stereo, 16 bit), for an audio export. */
    public final void renderAudio(short[] out, int frames) {
        NativeApi.NARenderOffline(out, frames);
    }

    public final int getNumFramesPerCycle() {
        return this.numFramesPerCycle;
    }

    public final long getAudioStreamingProgressFrames() {
        return NativeApi.NAGetStreamingProgressFrames();
    }

    public final long getAudioStreamingProgressMilsec() {
        return NativeApi.NAGetStreamingProgressMilsec();
    }

    /** 3 = Oboe, 4 = OpenSL ES, 5 = AAudio. */
    public final int getDriverType() {
        return this.driverType;
    }

    public final boolean isSustainedPerformanceMode() {
        return this.sustainedPerformanceMode;
    }

    public final void setLowLatencyFeature(boolean lowLatency) {
        this.lowLatencyFeature = lowLatency;
    }

    public final boolean isLowLatencyFeature() {
        return this.lowLatencyFeature;
    }

    public final void setProFeature(boolean pro) {
        this.proFeature = pro;
    }

    public final boolean isProFeature() {
        return this.proFeature;
    }

    /** Appends [int length][event bytes], doubling the buffer until the event fits. */
    private void put(Mp4Atom event) {
        while (true) {
            int start = this.buffer.position();
            try {
                this.buffer.putInt(0);
                event.writeTo(this.buffer);
                this.buffer.putInt(start, this.buffer.position() - start - 4);
                return;
            } catch (BufferOverflowException e) {
                ByteBuffer larger = ByteBuffer.allocate(this.buffer.capacity() * 2);
                this.buffer.position(start);
                this.buffer.flip();
                larger.put(this.buffer);
                this.buffer = larger;
            }
        }
    }

    private void flush() {
        NativeApi.NAWriteEvents(this.buffer.array(), this.buffer.position());
    }
}
