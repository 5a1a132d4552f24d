/*
 * Supplies one int from the owner's arguments as the callback value, the key chosen by kind: 0
 * reads the module id, and any other kind reads the color index.
 */
package unnamed;

public final class BundleIntValue implements ActionCallback {
    public final byte kind;
    public final ArgsFragment owner;

    public BundleIntValue(ArgsFragment owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object getValue() {
        int value = 0;
        switch (kind) {
            case 0:
                value = owner.requireArguments().getInt("arg_module_id");
                break;
            default:
                value = this.owner.requireArguments().getInt("arg_color_index");
        }
        return value;
    }
}
