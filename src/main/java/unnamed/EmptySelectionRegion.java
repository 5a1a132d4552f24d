/*
 * Stateless SelectionRegion whose private constructor makes INSTANCE its sole instance.
 */
package unnamed;

public final class EmptySelectionRegion implements SelectionRegion {
    public static final EmptySelectionRegion INSTANCE = new EmptySelectionRegion();

    private EmptySelectionRegion() {
    }
}
