/*
 * Holds the views of one effect row. The constructor sets only kind, so every view field stays
 * null until it is assigned from outside.
 */
package unnamed;

import android.view.View;

/** The views of an effect's row (layout knob_item). */
public final class ItemBinding {
    public final int kind;
    public View root;
    public View removeButton;
    public View colorButton;
    public View header;
    public View expandIcon;
    public View knob1;
    public View knob2;
    public View knob3;
    public View knob4;
    public View knob5;
    public View knobContainer;
    public View title;

    public ItemBinding(int kind) {
        this.kind = kind;
    }
}
