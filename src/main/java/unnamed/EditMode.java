package unnamed;

/**
 * A state of the combinator view model: ActiveState / InactiveEditMode for the cells' edit mode,
 * TrackSelection while a new track waits for its instrument.
 */
public interface EditMode {
}
