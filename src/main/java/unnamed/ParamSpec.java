/*
 * Mutable set of parameter display settings. The no-argument constructor sets the defaults: scale
 * and mode 1, and everything else false, 0 or null. The copy constructor copies every field.
 */
package unnamed;

public final class ParamSpec {
    public boolean visible;
    public int position;
    public boolean locked;
    public int scale;
    public ParamSpecBase base;
    public boolean selected;
    public boolean hovered;
    public int index;
    public byte mode;
    public ParamSpec() {
        visible = false;
        position = 0;
        locked = false;
        scale = 1;
        selected = false;
        hovered = false;
        index = 0;
        mode = 1;
    }

    public ParamSpec(ParamSpec spec) {
        visible = spec.visible;
        position = spec.position;
        locked = spec.locked;
        scale = spec.scale;
        // base is shared with the source, not copied.
        base = spec.base;
        selected = spec.selected;
        hovered = spec.hovered;
        index = spec.index;
        mode = spec.mode;
    }
}
