package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The kinds of combinator track, in the order the add-track choice lists them and the column
 * header picks its icon: drums, sampler, synth, rompler. id is the choice's id.
 */
public enum InstrumentInfo {
    DRUMS(0, "Drums"),
    SAMPLER(1, "Sampler"),
    SYNTH(2, "Synth"),
    ROMPLER(3, "Rompler");

    public static final List<InstrumentInfo> entries = Arrays.asList(values());
    public final int id;
    public final String label;

    InstrumentInfo(int id, String label) {
        this.id = id;
        this.label = label;
    }

    /** The kind of the instrument: a sampler playing the user's own samples is a Sampler, else a Rompler. */
    public static InstrumentInfo fromInstrument(Instrument instrument) {
        if (instrument instanceof DrumKitCategory) {
            return DRUMS;
        }
        if (instrument instanceof SamplerCategory) {
            return ((SamplerCategory) instrument).custom ? SAMPLER : ROMPLER;
        }
        return SYNTH;
    }
}
