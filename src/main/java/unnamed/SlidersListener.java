package unnamed;

/** Who the canvas sliders (SlidersController) report to: the sliders fragment, whose model takes the levels. */
public interface SlidersListener {
}
