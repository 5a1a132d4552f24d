/*
 * Holds two parallel arrays whose equal length is fixed at construction, plus an owner and a
 * counter that starts at zero.
 */
package unnamed;

public final class SlotBuffer {
    public final Owner cls;
    public int count;

    public final Object[] values;

    public final ContextElement[] elements;

    public SlotBuffer(int size, Owner owner) {
        this.cls = owner;
        this.values = new Object[size];
        this.elements = new ContextElement[size];
    }
}
