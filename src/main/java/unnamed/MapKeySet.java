/*
 * Presents a map's keys as a set: iteration, the list view and array copies come from list, while
 * membership and size come from map, so both must hold the same keys.
 */
package unnamed;

import java.util.Iterator;

public final class MapKeySet extends FrozenSet {
	public final transient CompactMap map;
	public final transient ArraySeq list;

	public MapKeySet(CompactMap map, ArraySeq list) {
		this.map = map;
		this.list = list;
	}

	@Override
	public final int copyIntoArray(Object[] array) {
		return this.list.copyIntoArray(array);
	}

	@Override
	public final boolean contains(Object element) {
		// A key whose mapped value is null tests as absent.
		return this.map.get(element) != null;
	}

	@Override
	public final ImmutableSeq asList() {
		return this.list;
	}

	@Override
	public final Iterator iterator() {
		return this.list.listIterator(0);
	}

	@Override
	public final int size() {
		return this.map.size;
	}
}
