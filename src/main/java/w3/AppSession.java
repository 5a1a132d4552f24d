package w3;

import unnamed.GrooveboxController;

import z3.Recorder;

/**
 * The older screens' name for the app's session (GrooveboxController): its recorder is the
 * transport's recording. Null before the app's object graph is built.
 */
public final class AppSession {

    public final Recorder recorder;

    private AppSession(GrooveboxController controller) {
        this.recorder = new Recorder(controller.playbackEngine);
    }

    public static AppSession getInstance() {
        GrooveboxController controller = GrooveboxController.get();
        return controller == null ? null : new AppSession(controller);
    }
}
