/*
 * Base of an immutable set family. It has a static factory that deduplicates an element array into
 * an open-addressed hash table, plus Set equality, a hashCode that sums element hashes, and a list
 * view cached after first use. construct picks a power-of-two table with chooseTableSize, probes
 * linearly and compacts unique elements to the front of the caller's array, which may become the
 * set's backing storage. It also passes the raw hash sum to HashedImmutableSet, and equals
 * compares hash codes of two such sets before comparing contents.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

public abstract class ImmutableSet extends ImmutableCollectionBase implements Set {
    public static final int DEFAULT_SEED = 0;
    /**
     * Built on the first asList() call and reused after. Being transient, it is not serialized and
     * is rebuilt on demand.
     */
    public transient ImmutableListBase asList;

    /**
     * Returns a power of two large enough that the elements fill less than 70% of it. For i=6,
     * highestOneBit(5)<<1 is 8, and 8*0.7=5.6 is under 6, so the result doubles to 16. Inputs
     * below 2 are treated as 2, which yields 4.
     */
    public static int chooseTableSize(int i) {
        int size = Math.max(i, 2);
        // The bound is about 0.7 times 2^30, so below it the loop stops at or before 2^30. From
        // the bound up to 2^30, the largest int power of two is returned even though the load then
        // exceeds 0.7.
        if (size < 751619276) {
            int tableSize = Integer.highestOneBit(size - 1) << 1;
            // grow until the table stays below a 0.7 load factor
            while (tableSize * 0.7 < size) {
                tableSize <<= 1;
            }
            return tableSize;
        }
        if (size < 1073741824) {
            return 1073741824;
        }
        // Sizes of 2^30 and above have no larger int power of two for a table, so they are
        // rejected as too large.
        TaggedDispatcher.throwIllegalArgument("collection too large");
        return 0;
    }

    /**
     * Modifies elements in place. The first n slots become the unique elements in first-seen
     * order, the rest up to n are nulled, and the array may become the set's backing storage.
     */
    public static ImmutableSet construct(Object[] elements, int n) {
        if (n == 0) {
            return HashedImmutableSet.EMPTY;
        }
        if (n == 1) {
            Object first = elements[0];
            Objects.requireNonNull(first);
            return new SingleElementSet(first);
        }
        int tableSize = chooseTableSize(n);
        Object[] table = new Object[tableSize];
        int mask = tableSize - 1;
        int uniqueCount = 0;
        int hashSum = 0;
        for (int index = 0; index < n; index++) {
            Object element = elements[index];
            if (element == null) {
                // A null element is rejected with its index in the message.
                TaggedDispatcher.throwNullPointer(HashUtils2.appendInt(index, "at index "));
                return null;
            }
            int hash = element.hashCode();
            // The mixed hash picks the start slot. The raw hash is what gets summed, which matches
            // hashCode's sum of element hashes.
            int probe = SdkUtils.mixHash(hash);
            // linear probing; duplicates are skipped and unique elements are compacted to the front
            while (true) {
                int slot = probe & mask;
                Object existing = table[slot];
                if (existing == null) {
                    elements[uniqueCount] = element;
                    table[slot] = element;
                    hashSum += hash;
                    uniqueCount++;
                    break;
                }
                if (existing.equals(element)) {
                    break;
                }
                // The mask wraps the probe around the table. The table always has more slots than
                // elements, so an empty slot is always reached.
                probe++;
            }
        }
        // Nulls the duplicate tail so the array keeps no stale references past uniqueCount.
        Arrays.fill(elements, uniqueCount, n, (Object) null);
        // Inputs whose elements are all equal, such as [a, a, a], collapse to a single-element
        // set.
        if (uniqueCount == 1) {
            Object only = elements[0];
            Objects.requireNonNull(only);
            return new SingleElementSet(only);
        }
        int halfTableSize = tableSize / 2;
        // Many duplicates leave the table oversized. For n=20 the table has 32 slots, but 5 unique
        // elements need only 8, which is under 16, so construction reruns on the compacted prefix.
        if (chooseTableSize(uniqueCount) < halfTableSize) {
            return construct(elements, uniqueCount);
        }
        Object[] stored = elements;
        // The array is trimmed only when unique elements fill less than three quarters of it. For
        // length 8, 6 or more unique elements keep the array as it is.
        if (uniqueCount < (elements.length >> 1) + (elements.length >> 2)) {
            stored = Arrays.copyOf(elements, uniqueCount);
        }
        return new HashedImmutableSet(hashSum, mask, uniqueCount, stored, table);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equal sets must have equal hash codes, so a mismatch here proves inequality without
        // scanning elements.
        if ((obj instanceof ImmutableSet) && (this instanceof HashedImmutableSet) && (obj instanceof HashedImmutableSet) && hashCode() != obj.hashCode()) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            try {
                if (size() == set.size()) {
                    return containsAll(set);
                }
                return false;
            } catch (NullPointerException | ClassCastException unused) {
                return false;
            }
        }
        return false;
    }

    @Override // java.util.Collection, java.util.Set
    public int hashCode() {
        // Sums element hashes, counting null as 0, which gives equal sets equal hash codes
        // regardless of order.
        int i = 0;
        for (Object obj : this) {
            i += obj != null ? obj.hashCode() : 0;
        }
        return i;
    }

    public ImmutableListBase createAsList() {
        // Snapshots the elements in iteration order into an array, which then backs the list.
        Object[] array = toArray(ImmutableCollectionBase.EMPTY_ARRAY);
        ReadOnlyListIterator emptyIterator = ImmutableListBase.EMPTY_ITERATOR;
        return ImmutableListBase.fromArray(array, array.length);
    }

    @Override
    public ImmutableListBase asList() {
        ImmutableListBase list = this.asList;
        if (list == null) {
            list = createAsList();
            this.asList = list;
        }
        return list;
    }
}
