package unnamed;

import android.view.View;

/** The fx chain list's footer row (layout footer): adds an effect. */
public final class FooterHolder extends HolderBase {
    public final FooterBinding binding;
    public final ValueLookup actions;

    public FooterHolder(FooterBinding binding, ValueLookup actions) {
        super((View) binding.root);
        this.binding = binding;
        this.actions = actions;
    }
}
