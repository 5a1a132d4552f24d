package app;

import commands.SynthUpdate;

import engine.EngineState;

import sequencer.EngineSlot;

import unnamed.CombTrack;
import unnamed.EventModify;
import unnamed.GrooveboxController;
import unnamed.TrackManager;

/**
 * The older screens' locator: the engine's state and the engine of the app's graph
 * (GrooveboxController), which the Application builds. Null before that.
 */
public final class AppContext {

    private static AppContext instance;
    private static GrooveboxController owner;

    public final EngineState engineState;
    public final Engine engine;

    private AppContext(GrooveboxController controller) {
        this.engineState = new EngineState(controller.soundEvents);
        this.engine = new Engine(controller);
    }

    public static AppContext get() {
        GrooveboxController controller = GrooveboxController.get();
        if (controller == null) {
            return null;
        }
        if (owner != controller) {
            owner = controller;
            instance = new AppContext(controller);
        }
        return instance;
    }

    public static AppContext getInstance() {
        return get();
    }

    /** The engine as the older screens drive it. */
    public static final class Engine {
        private final GrooveboxController controller;

        Engine(GrooveboxController controller) {
            this.controller = controller;
        }

        /** Writes the update's synth state to the module's parameters in the engine. */
        public void apply(SynthUpdate update) {
            for (int i = 0; i < update.snapshot.params.size(); i++) {
                EventModify event = new EventModify();
                event.type = update.mode;
                event.address = update.destId;
                event.paramId = i;
                event.value = update.snapshot.params.get(i);
                event.setFlag(update.flag);
                controller.soundGenerator.writeEventModify(event);
            }
        }

        /** The project's tracks, each a module's slot. */
        public Sequence getSequence() {
            return new Sequence(controller.sequencerState.trackManager);
        }
    }

    /** The sequence as the older screens read it: the slot of each module (a track of the project). */
    public static final class Sequence {
        private final TrackManager tracks;

        Sequence(TrackManager tracks) {
            this.tracks = tracks;
        }

        /** The slot of the track whose id is the module id, or null; its colour as a palette group and shade. */
        public EngineSlot getSlot(int moduleId) {
            CombTrack track = tracks.findTrackById(moduleId);
            return track == null ? null : new EngineSlot(track.color / 3, track.color % 3);
        }
    }
}
