package unnamed;

/** The keyboard fragment (FragmentPadK) that its keys and pads send their notes for. */
public interface KeyboardPadTarget {
}
