package unnamed;

import com.sellavo.seqvence.editors.fragment_track_control.FxChainAction;

/**
 * A reference to a one-argument method, as the fx chain list's rows call it: kind 0
 * FxChainFragment.handleAction, kind 1 FxChainViewModel.getFxAddress.
 */
public final class UnaryFunctionReference implements ValueLookup {
    public final Object receiver;
    public final String name;
    public final byte kind;

    public UnaryFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        this.receiver = receiver;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 0) {
            ((FxChainFragment) receiver).handleAction((FxChainAction) value);
            return kotlin.Unit.INSTANCE;
        }
        return ((FxChainViewModel) receiver).getFxAddress(((Number) value).intValue());
    }
}
