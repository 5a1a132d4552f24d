package engine;

import com.sellavo.seqvence.audioprocess.SoundGeneratorEvents;

import events.DataSource;
import events.EventListener;

import java.util.HashMap;
import java.util.Map;

import unnamed.ChangeObserver;

/**
 * The engine's state as the older screens subscribe to it: each event the engine reports
 * (SoundGeneratorEvents, the app's poll of the engine) goes to the listeners with its code and the
 * event.
 */
public final class EngineState implements DataSource {

    private final SoundGeneratorEvents events;
    private final Map<EventListener, ChangeObserver> observers = new HashMap<>();

    public EngineState(SoundGeneratorEvents events) {
        this.events = events;
    }

    public void addListener(EventListener listener) {
        ChangeObserver observer = (observable, code, arg) -> listener.onEngineEvent(this, code, arg);
        observers.put(listener, observer);
        events.registerObserver(observer);
    }

    public void removeListener(EventListener listener) {
        ChangeObserver observer = observers.remove(listener);
        if (observer != null) {
            events.unregisterObserver(observer);
        }
    }
}
