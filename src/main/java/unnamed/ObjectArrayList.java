/*
 * Array-backed list built on GuardedList: elements keeps the items in slots 0 to size-1, with
 * spare capacity after them. Each mutator calls ensureMutable first and bumps modCount, and get,
 * set and remove check the index through ensureIndexInRange. When the array is full, both add
 * methods grow it to the size StringSizes.newCapacity returns. equals and hashCode go element by
 * element, calling the elements' own methods directly, so they expect no null elements.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

public final class ObjectArrayList
        extends GuardedList
        implements RandomAccess {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * Built frozen over the shared zero-length array, so any mutator on it stops at ensureMutable.
     */
    public static final ObjectArrayList EMPTY_LIST = new ObjectArrayList(ObjectArrayList.EMPTY_ARRAY, 0, false);
    public Object[] elements;
    /**
     * Number of live elements, never above elements.length; slots from size onward are spare
     * capacity.
     */
    public int size;

    public ObjectArrayList(Object[] elements, int size, boolean mutable) {
        super(mutable);
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final boolean add(Object element) {
        this.ensureMutable();
        int count = this.size;
        Object[] array = this.elements;
        int length = array.length;
        // Only a full array is replaced; otherwise the new element goes into the first spare slot.
        if (count == length) {
            count = StringSizes.newCapacity(length, 3, 2, 1, 10);
            array = Arrays.copyOf(this.elements, count);
            this.elements = array;
        }
        // Writes at the old size and then increments it, so for size 3 the element lands in slot 3
        // and size becomes 4.
        array[this.size++] = element;
        ++this.modCount;
        return true;
    }

    @Override
    public final MarkerBase mutableCopyWithCapacity(int capacity) {
        if (capacity >= this.size) {
            Object[] copy = capacity == 0 ? EMPTY_ARRAY : Arrays.copyOf(this.elements, capacity);
            return new ObjectArrayList(copy, this.size, true);
        }
        Logger2.reportError();
        return null;
    }

    @Override
    public final void add(int index, Object element) {
        this.ensureMutable();
        if (index >= 0) {
            int count = this.size;
            // index may equal size, which appends at the end.
            if (index <= count) {
                int next = index + 1;
                Object[] array = this.elements;
                int length = array.length;
                if (count < length) {
                    // Shifts the tail right by one in place; for size 3 and index 1, the elements
                    // in slots 1 and 2 move to slots 2 and 3.
                    System.arraycopy(array, index, array, next, count - index);
                } else {
                    // A full array is rebuilt around a gap at index, copying the head and the tail
                    // separately instead of copying first and shifting after.
                    Object[] grown = new Object[StringSizes.newCapacity(length, 3, 2, 1, 10)];
                    System.arraycopy(this.elements, 0, grown, 0, index);
                    System.arraycopy(this.elements, index, grown, next, this.size - index);
                    this.elements = grown;
                }
                this.elements[index] = element;
                this.size++;
                ++this.modCount;
                return;
            }
        }
        // Reached for a negative index or one above size.
        TaggedDispatcher.throwIndexOutOfBounds(HashUtils.indexOutOfBoundsMessage(index, this.size, "Index:", ", Size:"));
    }

    /**
     * Valid indices run from 0 to size-1, so an empty list rejects every index.
     */
    public final void ensureIndexInRange(int index) {
        if (index >= 0 && index < this.size) {
            return;
        }
        TaggedDispatcher.throwIndexOutOfBounds(HashUtils.indexOutOfBoundsMessage(index, this.size, "Index:", ", Size:"));
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof List)) {
            return false;
        }
        // Lists without RandomAccess fall back to GuardedList's equality.
        if (!(object instanceof RandomAccess)) {
            return super.equals(object);
        }
        List list = (List) object;
        int count = this.size;
        if (count != list.size()) {
            return false;
        }
        // Another ObjectArrayList is compared through its backing array, skipping get and its
        // index checks.
        if (object instanceof ObjectArrayList) {
            ObjectArrayList other = (ObjectArrayList) object;
            for (int i = 0; i < count; ++i) {
                if (!this.elements[i].equals(other.elements[i])) {
                    return false;
                }
            }
            return true;
        }
        for (int i = 0; i < count; ++i) {
            if (!this.elements[i].equals(list.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        this.ensureIndexInRange(index);
        return this.elements[index];
    }

    @Override
    public final int hashCode() {
        int count = this.size;
        int hash = 1;
        for (int i = 0; i < count; ++i) {
            hash = hash * 31 + this.elements[i].hashCode();
        }
        return hash;
    }

    @Override
    public final Object remove(int index) {
        this.ensureMutable();
        this.ensureIndexInRange(index);
        Object[] array = this.elements;
        Object removed = array[index];
        int count = this.size;
        // Removing the last element needs no shift; for size 4 and index 1, the two elements in
        // slots 2 and 3 move down to slots 1 and 2.
        if (index < count - 1) {
            System.arraycopy(array, index + 1, array, index, count - index - 1);
        }
        this.size--;
        ++this.modCount;
        return removed;
    }

    @Override
    public final Object set(int index, Object element) {
        this.ensureMutable();
        this.ensureIndexInRange(index);
        Object[] array = this.elements;
        Object previous = array[index];
        array[index] = element;
        // modCount is bumped here too, even though the size does not change.
        ++this.modCount;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
