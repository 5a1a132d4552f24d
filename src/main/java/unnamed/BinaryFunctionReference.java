package unnamed;

/** A reference to FxChainViewModel.getMappedCC, as the fx chain list's knobs ask for their CC. */
public final class BinaryFunctionReference implements BadgeLookup {
    public final Object receiver;
    public final String name;
    public final byte kind;

    public BinaryFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        this.receiver = receiver;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Object invoke(int effectId, int param) {
        return ((FxChainViewModel) receiver).getMappedCC(effectId, param);
    }
}
