package unnamed;

/** A view model owner's supplier (ValueSupplier's kinds). */
public final class Initializer extends ValueSupplier {
    public Initializer(Object target, byte kind) {
        super(target, kind);
    }
}
