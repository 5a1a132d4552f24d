/*
 * Hands the binding's text view to the superclass as the row view and keeps actions, which
 * HolderClickListener kind 0 invokes.
 */
package unnamed;

/** The fx chain list's header row. */
public final class HeaderHolder extends HolderBase {
    public final TextViewBinding binding;
    public final ValueLookup actions;

    public HeaderHolder(TextViewBinding binding, ValueLookup actions) {
        super(binding.textView);
        this.binding = binding;
        this.actions = actions;
    }
}
