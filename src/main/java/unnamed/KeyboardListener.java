package unnamed;

/** The keyboard fragment's controls: the arp and octave spinners. */
public interface KeyboardListener extends SpinnerListener {
}
