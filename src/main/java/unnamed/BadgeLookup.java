package unnamed;

/** The CC learnt for a parameter of an effect (its id, the parameter), or -1. */
public interface BadgeLookup {
    Object invoke(int effectId, int param);
}
