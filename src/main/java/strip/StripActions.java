package strip;

import unnamed.ChartState;
import unnamed.GrooveboxController;
import unnamed.Instrument;

/** What the older property screens do to the instrument of a module after a change. */
public final class StripActions {

    private StripActions() {
    }

    /** Tells the instrument list's observers that the module's instrument changed (a preset loaded). */
    public static void refresh(int destId) {
        ChartState chart = GrooveboxController.get().sequencerState;
        Instrument instrument = chart.instruments.getInstrument(destId);
        if (instrument != null) {
            chart.instruments.notifyObservers(1, instrument, null);
        }
    }
}
