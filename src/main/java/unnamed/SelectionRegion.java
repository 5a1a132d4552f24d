package unnamed;

/** The span of the automation lane's selected points: empty, or their steps and values. */
public interface SelectionRegion {
}
