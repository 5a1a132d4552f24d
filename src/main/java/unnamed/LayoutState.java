/*
 * Mutable bundle of layout settings. The no-argument constructor starts at index -1, scale 1,
 * offset 0, config null and every flag false. The copy constructor copies every field and shares
 * the same config object rather than cloning it.
 */
package unnamed;

public final class LayoutState {
    public boolean enabled;
    public int index;
    public int offset;
    public boolean visible;
    public int scale;
    public ParamSpecBase config;
    public boolean locked;

    public LayoutState(LayoutState layout) {
        enabled = layout.enabled;
        index = layout.index;
        offset = layout.offset;
        visible = layout.visible;
        scale = layout.scale;
        config = layout.config;
        locked = layout.locked;
    }

    public LayoutState() {
        this.enabled = false;
        this.index = -1;
        this.offset = 0;
        this.visible = false;
        this.scale = 1;
        this.locked = false;
    }
}
