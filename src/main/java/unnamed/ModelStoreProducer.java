package unnamed;

import kotlin.Lazy;

/** A view model's store (even kinds) or creation extras (odd kinds) from its owner (ViewModelFactory's kinds). */
public final class ModelStoreProducer extends ViewModelFactory {
    public ModelStoreProducer(Lazy owner, byte kind) {
        super(owner, kind);
    }
}
