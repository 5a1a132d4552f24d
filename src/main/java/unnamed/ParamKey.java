package unnamed;

/** A CC number learnt for a parameter id (FxChainViewModel's change signal). */
public final class ParamKey {
    public final int cc;
    public final byte paramId;

    public ParamKey(int cc, byte paramId) {
        this.cc = cc;
        this.paramId = paramId;
    }
}
