package com.sellavo.seqvence.audioprocess;

import unnamed.GeneratorEvent;
import unnamed.Observable;
import unnamed.TimerListener;

/**
 * On each tick of the app's timer, takes the events the engine reports back from the generator
 * and tells its observers of each one (code 4, a GeneratorEvent).
 */
public final class SoundGeneratorEvents extends Observable implements TimerListener {
    private SoundGenerator soundGenerator;

    public void setSoundGenerator(SoundGenerator soundGenerator) {
        this.soundGenerator = soundGenerator;
    }

    @Override
    public void onTimerTick() {
        SoundGenerator generator = this.soundGenerator;
        if (generator == null) {
            return;
        }
        GeneratorEvent event = new GeneratorEvent();
        while (generator.readEvent(event)) {
            notifyObservers(4, event, null);
            event = new GeneratorEvent();
        }
    }
}
