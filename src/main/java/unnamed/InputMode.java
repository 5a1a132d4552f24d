package unnamed;

/** Where a drag is: near the left edge (scale), near the right edge (reverse) or elsewhere (idle). */
public interface InputMode {
}
