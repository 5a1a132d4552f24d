package unnamed;

/** The drum pads' owner (FragmentPadP), which ViewPadsP sends its notes for. */
public interface PadsPListener {
}
