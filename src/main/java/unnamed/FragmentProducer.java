package unnamed;

/** A view model owner's supplier (ValueSupplier's kinds). */
public final class FragmentProducer extends ValueSupplier {
    public FragmentProducer(Object target, byte kind) {
        super(target, kind);
    }
}
