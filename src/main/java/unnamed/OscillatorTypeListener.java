package unnamed;

/**
 * An oscillator type selector's arrows (ViewOscillatorTypeSelector): startRecording for the
 * previous type, stopRecording for the next.
 */
public interface OscillatorTypeListener {
    void startRecording();

    void stopRecording();
}
