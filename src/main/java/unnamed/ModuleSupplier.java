/*
 * Callback whose call() result depends on kind. Kind 0 builds a ModuleParams from the fragment's
 * moduleId and mixerStripAddress arguments, and every other kind returns the fragment's activity.
 */
package unnamed;

public final class ModuleSupplier implements ActionCallback {
    public final byte kind;
    public final FxChainFragment fragment;

    public ModuleSupplier(FxChainFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object call() {
        FxChainFragment f = this.fragment;
        byte kind = this.kind;
        if (kind == 0) {
            // The fragment must have an arguments Bundle. A missing key reads as 0 under
            // Bundle.getInt.
            return new ModuleParams(f.getArguments().getInt("moduleId"), f.getArguments().getInt("mixerStripAddress"), (byte) 2);
        } else {
            // requireActivity throws IllegalStateException when the fragment is not attached.
            return f.requireActivity();
        }
    }
}
