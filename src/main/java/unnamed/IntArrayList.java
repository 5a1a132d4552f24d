/*
 * A growable list of primitive ints that keeps its values in elements[0..size). Only the first
 * size slots are live, and capacity can exceed size. Mutators first call ensureMutable from
 * GuardedList, and the structural ones also bump modCount. Boxed List methods unbox their
 * arguments, so a null or non-Integer argument throws.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

/** {@code int} primitive type specialized {@link List} implementation backed up by an expandable array. */
public final class IntArrayList extends GuardedList implements RandomAccess, CopyableList, PrimitiveCollection {
	public static final int[] EMPTY_ARRAY = {};
	/**
	 * A shared zero-length list built with usesVariation set to false, unlike the copies that
	 * mutableCopyWithCapacity makes.
	 */
	public static final IntArrayList EMPTY_LIST = new IntArrayList(IntArrayList.EMPTY_ARRAY, 0, false);

	public int[] elements;
	public int size;

	public IntArrayList(int[] elements, int size, boolean usesVariation) {
		super(usesVariation);
		this.elements = elements;
		this.size = size;
	}

	/**
	 * A valid index lies in 0..size-1, so an empty list rejects every index.
	 */
	public void ensureIndexInRange(int index) {
		if (index < 0 || index >= size) {
			TaggedDispatcher.throwIndexOutOfBounds(IndexMessages.format(size, index, (byte)13, "Index:", ", Size:"));
		}
	}

	@Override
	public int size() {
		return size;
	}

	@Override
	public boolean addAll(Collection collection) {
		ensureMutable();
		// Throws NullPointerException on a null collection before any work is done.
		collection.getClass();

		if (!(collection instanceof IntArrayList)) {
			return super.addAll(collection);
		}

		IntArrayList list = (IntArrayList)collection;

		int listsize = list.size;
		if (listsize == 0) {
			return false;
		}

		int dstSize = size;
		// Rejects sizes that cannot fit in an int: with size Integer.MAX_VALUE-1, adding 2 values
		// throws OutOfMemoryError.
		if (Integer.MAX_VALUE - dstSize < listsize) {
			throw new OutOfMemoryError();
		}
		int newSize = dstSize + listsize;

		int[] arr = elements;
		if (newSize > arr.length) {
			// Grows to exactly the combined size, with no spare room.
			elements = arr = Arrays.copyOf(arr, newSize);
		}

		System.arraycopy(list.elements, 0, arr, size, list.size);
		size = newSize;
		modCount++;
		return true;
	}

	@Override
	public boolean add(Object element) {
		Integer obj = (Integer)element;
		addInt(obj);
		return true;
	}

	public void addInt(int element) {
		ensureMutable();

		if (size == elements.length) {
			// The new capacity comes from StringSizes.growCapacity; the old values are copied into
			// it before the append.
			int[] arr = new int[StringSizes.growCapacity(elements.length, 3, 2, 1, 10)];
			System.arraycopy(elements, 0, arr, 0, size);
			elements = arr;
		}

		elements[size++] = element;
	}

	@Override
	public void add(int index, Object element) {
		int e = (int)(Integer)element;

		ensureMutable();

		// index == size is allowed and appends at the end.
		if (index < 0 || index > size) {
			TaggedDispatcher.throwIndexOutOfBounds(IndexMessages.format(size, index, (byte)13, "Index:", ", Size:"));
			return;
		}

		int[] arr = elements;
		if (size == arr.length) {
			// When the array is full, it copies into the larger array in two pieces, leaving a
			// one-slot gap at index so no second shift is needed.
			arr = new int[StringSizes.growCapacity(arr.length, 3, 2, 1, 10)];
			System.arraycopy(elements, 0, arr, 0, index);
			System.arraycopy(elements, index, arr, index + 1, size - index);
			this.elements = arr;
		} else {
			System.arraycopy(arr, index, arr, index + 1, size - index);
		}

		elements[index] = e;
		size++;
		modCount++;
	}

	@Override
	public Object remove(int index) {
		ensureMutable();
		ensureIndexInRange(index);

		int[] arr = elements;
		int result = arr[index];

		// Removing the last element needs no shift.
		if (index < size - 1) {
			System.arraycopy(arr, index + 1, arr, index, size - index - 1);
		}

		--size;
		++modCount;
		return result;
	}

	@Override
	public boolean contains(Object val) {
		return indexOf(val) != -1;
	}

	@Override
	public int indexOf(Object o) {
		if (!(o instanceof Integer)) {
			return -1;
		}
		int val = (int)(Integer)o;
		for (int i = 0, j = size; i < j; i++) {
			if (elements[i] == val) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object get(int index) {
		ensureIndexInRange(index);
		return elements[index];
	}

	public int getInt(int index) {
		ensureIndexInRange(index);
		return elements[index];
	}

	@Override
	public Object set(int index, Object element) {
		int e = (int)(Integer)element;

		ensureMutable();
		ensureIndexInRange(index);

		int[] arr = elements;
		// set replaces a value in place and does not change modCount.
		int prev = arr[index];
		arr[index] = e;
		return prev;
	}

	@Override
	public void removeRange(int start, int end) {
		ensureMutable();
		if (end >= start) {
			// Moves the tail down over the removed span: size 5, start 1, end 3 copies elements
			// 3..4 to 1..2 and leaves size 3.
			System.arraycopy(elements, end, elements, start, size - end);
			size -= end - start;
			++modCount;
		} else {
			TaggedDispatcher.throwIndexOutOfBounds("toIndex < fromIndex");
		}
	}

	@Override
	public IntArrayList mutableCopyWithCapacity(int capacity) {
		// A capacity below size cannot hold the values, so this path returns null.
		if (capacity < size) {
			Logger2.checkMutable();
			return null;
		}

		int[] elements;
		// Capacity 0 reuses the shared empty array.
		if (capacity == 0) {
			elements = EMPTY_ARRAY;
		} else {
			elements = Arrays.copyOf(this.elements, capacity);
		}

		return new IntArrayList(elements, size, true);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof IntArrayList)) {
			// Other list types are compared by the superclass.
			return super.equals(o);
		}

		IntArrayList list = (IntArrayList)o;
		if (size != list.size) {
			return false;
		}

		int[] values = list.elements;
		for (int i = 0; i < size; i++) {
			if (elements[i] != values[i]) {
				return false;
			}
		}

		return true;
	}

	@Override
	public int hashCode() {
		int result = 1;
		for (int i = 0; i < size; i++) {
			// This is the List.hashCode formula; Integer's hash is its own value, so [1, 2] gives
			// 31*(31*1+1)+2 = 994.
			result = (31 * result) + elements[i];
		}

		return result;
	}
}
