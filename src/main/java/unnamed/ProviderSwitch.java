/*
 * Supplies one member of a DialogPickerBinding, chosen by a fixed index given at construction.
 */
package unnamed;

import android.view.View;

public final class ProviderSwitch implements w57 {
    public final byte index;
    public final DialogPickerBinding holder;

    public ProviderSwitch(DialogPickerBinding holder, byte id) {
        this.index = id;
        this.holder = holder;
    }

    @Override
    public final Object d() {
        switch (this.index) {
            case 0:
                // Index 0 yields the view and 1 the controller, each passed through checkNotNull
                // first. Index 2 and any other value return their field without that check.
                View rootView = (View) this.holder.view;
                ExceptionTransparency.checkNotNull(rootView);
                return rootView;
            case 1:
                PickerController controller = (PickerController) this.holder.controller;
                ExceptionTransparency.checkNotNull(controller);
                return controller;
            case 2:
                return (PickerState) this.holder.state;
            default:
                return (g65) this.holder.listener;
        }
    }
}
