package unnamed;

/** A view model owner's supplier (ValueSupplier's kinds). */
public final class OwnerProducer extends ValueSupplier {
    public OwnerProducer(Object target, byte kind) {
        super(target, kind);
    }
}
