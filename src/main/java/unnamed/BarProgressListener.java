package unnamed;

/** Listener of the bar progress indicator; the indicator itself writes the bar it selects. */
public interface BarProgressListener {
}
