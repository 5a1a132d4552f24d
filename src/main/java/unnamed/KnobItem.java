/*
 * Wraps an FxGroup. Equality and hash both go to the model, so two rows are equal exactly when
 * their effects are.
 */
package unnamed;

/** An effect's row of the fx chain list. */
public final class KnobItem implements ListItem {
    public final FxGroup model;

    public KnobItem(FxGroup model) {
        this.model = model;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KnobItem && ((KnobItem) other).model.equals(model);
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }
}
