package unnamed;

import android.view.View;

/**
 * The generator toolbar's clicks (ToolbarFragment2): 0 the close button ends the screen, 1 the
 * title asks for the pattern editor (the view model's generalState event, which opens it).
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final ToolbarFragment2 fragment;
    public final byte kind;

    public ToolbarClickListener(ToolbarFragment2 fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.requireActivity().finish();
        } else {
            fragment.getViewModel().generalState.setValue(new Event(kotlin.Unit.INSTANCE));
        }
    }
}
