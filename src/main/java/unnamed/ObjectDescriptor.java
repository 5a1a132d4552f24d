/*
 * Describes a serializable type by name, kind, element count and, for each element, its name,
 * descriptor, annotations and optional flag, all taken into arrays from a SerialElementList at
 * construction. Lookups by index read those arrays, while lookup by name goes through
 * elementIndices, built from the name array. equals compares name, type arguments, element count
 * and each element descriptor's name and kind; hashCode reads a value from hashCodeLazy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObjectDescriptor implements Descriptor, NamedElements {
    public final String name;

    public final SerialKind kind;

    /**
     * Comes from the constructor argument, not from the lists; equals indexes elementDescriptors
     * up to it, so that array must hold at least elementCount entries.
     */
    public final int elementCount;

    public final List annotations;

    public final HashSet<String> elementNames;

    public final String[] elementNameArray;

    public final Descriptor[] elementDescriptors;

    public final List[] elementAnnotations;

    public final boolean[] elementOptional;

    /**
     * Maps element names to their indices; getElementIndex reads it.
     */
    public final Map<String, Integer> elementIndices;

    public final Descriptor[] typeArguments;

    public final LazyValue hashCodeLazy;

    public ObjectDescriptor(String name, SerialKind kind, int n, List typeArguments, SerialElementList elementList) {
        this.name = name;
        this.kind = kind;
        this.elementCount = n;
        this.annotations = elementList.annotations;
        final ArrayList elementNamesList = elementList.names;
        final Collection collection = elementNamesList;
        int n2 = CollectionUtils.sizeOrDefault(collection, 12);
        final HashSet set = new HashSet(MapUtils.mapCapacity(n2));
        final Set set2 = set;
        CollectionsUtil.toCollection(collection, set2);
        this.elementNames = set;
        this.elementNameArray = (String[])collection.toArray(new String[0]);
        this.elementDescriptors = BitmapUtils.toArray(elementList.descriptors);
        this.elementAnnotations = (List[])elementList.elementAnnotations.toArray(new List[0]);
        final List elementOptionalList = elementList.optionals;
        // Unboxes each optional flag, in list order, into a boolean array of the same length.
        final boolean[] elementOptionalArray = new boolean[elementOptionalList.size()];
        int i = 0;
        for (final Object next : elementOptionalList) {
            elementOptionalArray[i++] = (Boolean)next;
        }
        this.elementOptional = elementOptionalArray;
        final String[] str6 = this.elementNameArray;
        str6.getClass();
        // Walks the name array through IndexingIterable, turning each indexed value into a
        // FragmentEntry of name and index; MapUtils.toMap then builds elementIndices from these
        // entries.
        final IndexingIterable str8 = new IndexingIterable(new CompletionCallback(str6, (byte)1), (byte)0);
        final Iterator singleItemStream = str8.iterator();
        final Collection list = new ArrayList(CollectionUtils.sizeOrDefault(str8, 10));
        while (((IndexingIterator)singleItemStream).source.hasNext()) {
            final IndexedValue2 iterator = (IndexedValue2)((IndexingIterator)singleItemStream).next();
            list.add(new FragmentEntry(iterator.value, iterator.index));
        }
        this.elementIndices = MapUtils.toMap(list);
        this.typeArguments = BitmapUtils.toArray(typeArguments);
        this.hashCodeLazy = new LazyValue(new DescriptorFunction(this, (byte)2));
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Set getElementNames() {
        return this.elementNames;
    }

    @Override
    public final int getElementIndex(final String name) {
        // A null name throws NullPointerException; an unknown name returns -3 rather than
        // throwing.
        name.getClass();
        Integer put = this.elementIndices.get(name);
        if (put != null) {
            return put;
        }
        return -3;
    }

    @Override
    public final SerialKind getKind() {
        return this.kind;
    }

    /**
     * Element names from elementNameArray and annotations are not compared. The other object is
     * read through the Descriptor interface, except for its typeArguments.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof ObjectDescriptor)) {
                return false;
            }
            final Descriptor descriptor = (Descriptor)o;
            if (!this.name.equals(descriptor.getName())) {
                return false;
            }
            // Arrays.equals compares the type arguments pairwise with their equals, and the
            // lengths must match.
            if (!Arrays.equals(this.typeArguments, ((ObjectDescriptor)o).typeArguments)) {
                return false;
            }
            final int elementsCount = descriptor.getElementsCount();
            final int elementCount = this.elementCount;
            if (elementCount != elementsCount) {
                return false;
            }
            int i = 0;
            Descriptor[] elementDescriptors;
            while (true) {
                elementDescriptors = this.elementDescriptors;
                if (i >= elementCount) {
                    break;
                }
                final Descriptor descriptor2 = elementDescriptors[i];
                // Element descriptors are compared only by name and kind, with a null-safe
                // equality, not by their own equals, which keeps the check shallow.
                if (!Objects2.equalsNullSafe(descriptor2.getName(), descriptor.getElementDescriptor(i).getName())) {
                    return false;
                }
                if (!Objects2.equalsNullSafe(elementDescriptors[i].getKind(), descriptor.getElementDescriptor(i).getKind())) {
                    return false;
                }
                ++i;
            }
        }
        return true;
    }

    @Override
    public final int getElementsCount() {
        return this.elementCount;
    }

    /**
     * The indexed getters read the arrays directly, so an index outside 0 to length-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public final String getElementName(final int i) {
        return this.elementNameArray[i];
    }

    @Override
    public final List getAnnotations() {
        return this.annotations;
    }

    @Override
    public final int hashCode() {
        // The value comes from hashCodeLazy, built over a DescriptorFunction of this descriptor,
        // and must be a Number.
        return ((Number)this.hashCodeLazy.getValue()).intValue();
    }

    @Override
    public final List getElementAnnotations(final int i) {
        return this.elementAnnotations[i];
    }

    @Override
    public final Descriptor getElementDescriptor(final int i) {
        return this.elementDescriptors[i];
    }

    @Override
    public final boolean isElementOptional(final int i) {
        return this.elementOptional[i];
    }

    @Override
    public final String toString() {
        return CollectionsExt.describe(this);
    }
}
