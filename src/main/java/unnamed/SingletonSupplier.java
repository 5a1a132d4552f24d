/*
 * Supplies the value held by one shared Holder, which the constructor creates with a fresh
 * Producer.
 */
package unnamed;

public final class SingletonSupplier implements Supplier {
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();
    public final Holder holder;

    public SingletonSupplier() {
        Producer producer = new Producer();
        holder = new Holder(producer);
    }

    @Override
    public final Object get() {
        // The held value is cast to Producer, so a value of any other type throws
        // ClassCastException.
        return (Producer) this.holder.value;
    }
}
