package com.sellavo.seqvence.audioprocess;

import unnamed.Observable;

/**
 * Tells its observers (code 4, a GeneratorEvent) of the events the engine reports back.
 */
public final class SoundGeneratorEvents extends Observable {
    private SoundGenerator soundGenerator;

    public void setSoundGenerator(SoundGenerator soundGenerator) {
        this.soundGenerator = soundGenerator;
    }
}
