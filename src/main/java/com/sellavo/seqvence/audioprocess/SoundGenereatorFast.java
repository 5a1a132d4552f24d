package com.sellavo.seqvence.audioprocess;

import android.content.res.AssetManager;
import android.media.AudioManager;

import unnamed.ScriptUtils;
import unnamed.TimerListener;

/**
 * The low-latency generator (OpenSL ES 4 or AAudio 5), run at the device's native output rate and
 * buffer size. On the app's timer tick it reopens its output stream when the engine has lost it
 * (a change of output device stops OpenSL ES and AAudio streams).
 */
public final class SoundGenereatorFast extends SoundGenerator implements TimerListener {
    private SoundGenereatorFast(int engineType, int sampleRate, int numFramesPerCycle, AssetManager assets) {
        super(engineType, sampleRate, numFramesPerCycle, null, assets);
    }

    public static SoundGenereatorFast create(AudioManager audioManager, int engineType, AssetManager assets) {
        int sampleRate = parse(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE), 48000);
        int frames = parse(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER), 256);
        ScriptUtils.sScale = (float) sampleRate;
        return new SoundGenereatorFast(engineType, sampleRate, frames, assets);
    }

    @Override
    public void onTimerTick() {
        if (!NativeApi.NAIsStreamRunning()) {
            NativeApi.NARestartStream();
        }
    }

    private static int parse(String value, int fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
