package unnamed;

/**
 * An event the engine reports back (SoundGeneratorEvents notifies it with code 4): type 1 is a
 * MIDI message the engine played (status, noteNumber, velocity), type 2 a parameter change
 * (status = parameter id, value). destId is the module address, timestamp the stream frame at
 * which the engine took it.
 */
public final class GeneratorEvent {
    public int type;
    public int destId;
    public int status;
    public int noteNumber;
    public int velocity;
    public int pitchBend;
    public float value;
    public long timestamp;
}
