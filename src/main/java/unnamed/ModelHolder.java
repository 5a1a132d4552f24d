/*
 * Holds one ModelState reference, set at construction and never reassigned.
 */
package unnamed;

public final class ModelHolder {
    public final ModelState state;

    public ModelHolder(ModelState model) {
        state = model;
    }
}
