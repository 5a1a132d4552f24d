package com.sellavo.seqvence.audioprocess;

import android.content.res.AssetManager;
import android.media.AudioFormat;
import android.media.AudioTrack;

/** The generator on the Oboe driver (3), at 44100 Hz. */
public final class SoundGeneratorSlow extends SoundGenerator {
    private static final int SAMPLE_RATE = 44100;

    private SoundGeneratorSlow(int numFramesPerCycle, String filesDir, AssetManager assets) {
        super(3, SAMPLE_RATE, numFramesPerCycle, filesDir, assets);
    }

    public static SoundGenerator create(String filesDir, AssetManager assets) {
        // One cycle is the smallest stereo 16-bit output buffer the device takes.
        int minBytes = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        int frames = minBytes > 0 ? minBytes / 4 : 1024;
        return new SoundGeneratorSlow(frames, filesDir, assets);
    }
}
