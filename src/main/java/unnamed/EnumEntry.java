package unnamed;

import java.util.NoSuchElementException;

/**
 * Effect type of an fx chain slot, by the code the engine reports (ApiFxChainInfo), its title and
 * the names of its parameters (the knobs of its row). The tree names the effects the app's own
 * panels know: the distortion (DistortionStateDto), the chorus, the echo and the reverb (the
 * synth's effect choices); their codes and parameter names are guessed.
 */
public enum EnumEntry {
    DISTORTION(1, "Distortion", new String[]{"Drive", "Curve", "HP Freq", "HP Reso", "Out Gain"}),
    CHORUS(2, "Chorus", new String[]{"Rate", "Depth", "Mix"}),
    ECHO(3, "Echo", new String[]{"Time", "Feedback", "Mix"}),
    REVERB(4, "Reverb", new String[]{"Size", "Damping", "Mix"});

    public final int value;
    public final String title;
    public final String[] paramNames;

    EnumEntry(int value, String title, String[] paramNames) {
        this.value = value;
        this.title = title;
        this.paramNames = paramNames;
    }

    public static EnumEntry findByValue(int value) {
        for (EnumEntry entry : values()) {
            if (entry.value == value) {
                return entry;
            }
        }
        throw new NoSuchElementException("No effect type with value " + value);
    }
}
