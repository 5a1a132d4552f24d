package unnamed;

import java.util.ArrayList;

/**
 * The project's instruments by module id. It listens to the engine's events and passes each on
 * to its own observers, so views showing an instrument refresh when the engine reports a change.
 */
public final class PresetMap extends Observable implements ChangeObserver {
    public final ArrayList instruments = new ArrayList();

    public Instrument getInstrument(int id) {
        for (Object item : instruments) {
            Instrument instrument = (Instrument) item;
            if (instrument.id == id) {
                return instrument;
            }
        }
        return null;
    }

    /** The instrument of the module (a sampler's slot: ApiSamplerController), or null. */
    public Instrument instrumentAt(int id) {
        return getInstrument(id);
    }

    /** The module ids of the instruments, in registry order. */
    public int[] getIds() {
        int[] ids = new int[instruments.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = ((Instrument) instruments.get(i)).id;
        }
        return ids;
    }

    @Override
    public void onModelChanged(Observable observable, int changeType, Object arg) {
        notifyObservers(changeType, arg, null);
    }
}
